/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdParam {
    /** Error code of a refused request: the ad id is blank. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /**
     * The stand-in's load: it answers later on the main looper, as the kit does; a blank ad id is
     * refused with error code 1 and any other id is filled.
     */
    public static void answer(String adId, Runnable filled, IntConsumer failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId != null && !adId.trim().isEmpty()) {
                filled.run();
            } else {
                failed.accept(ERROR_CODE_INVALID_REQUEST);
            }
        });
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
