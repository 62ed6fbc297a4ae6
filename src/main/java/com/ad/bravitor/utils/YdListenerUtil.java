package com.ad.bravitor.utils;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * Calls callbacks by name through reflection, so a listener of any type works; a missing method or
 * a null listener is only logged.
 */
public class YdListenerUtil {

    public static void onAdSuccess(Object mCustomListener){
        try {
            Method saveConfig = mCustomListener.getClass().getMethod("onAdSuccess");
            saveConfig.invoke(mCustomListener);
        } catch (Exception e) {
            Log.e("hz", "onAdSuccess exception : " + e);
        }
    }

    public static void onAdFailed(Object mCustomListener, String msg){
        try {
            Method saveConfig = mCustomListener.getClass().getMethod("onAdFailed", int.class,String.class);
            // The failure code passed is always 500; the actual reason travels in msg.
            saveConfig.invoke(mCustomListener,500,msg);
        } catch (Exception e) {
            Log.e("hz", "onAdFailed exception : " + e);
        }
    }

    public static void onAdClosed(Object mCustomListener){
        try {
            Method saveConfig = mCustomListener.getClass().getMethod("onAdClosed");
            saveConfig.invoke(mCustomListener);
        } catch (Exception e) {
            Log.e("hz", "onAdFailed onAdClosed : " + e);
        }
    }
}
