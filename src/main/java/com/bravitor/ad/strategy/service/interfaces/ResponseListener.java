/*
 * Callback for HttpClientUtil requests. onSuccess gets the response body; onFail gets a status
 * code and message, with -1 for connection errors, as HttpClientUtilTest shows.
 */
package com.bravitor.ad.strategy.service.interfaces;

/**
 * 网络请求回调
 */
public interface ResponseListener {

    void onSuccess(String response);

    void onFail(int code, String message);
}
