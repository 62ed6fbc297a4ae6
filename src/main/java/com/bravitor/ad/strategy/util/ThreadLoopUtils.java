/*
 * Lazily creates one shared cached thread pool on which network requests run.
 */
package com.bravitor.ad.strategy.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池，请求不在主线程执行
 */
public class ThreadLoopUtils {

    private static ExecutorService requestExecutorService;

    /**
     * synchronized makes the null check and the creation atomic, so concurrent first calls still
     * get the same pool. The cached pool starts threads on demand and reuses idle ones.
     */
    public static synchronized ExecutorService getRequestExecutorService() {
        if (requestExecutorService == null) {
            requestExecutorService = Executors.newCachedThreadPool();
        }
        return requestExecutorService;
    }
}
