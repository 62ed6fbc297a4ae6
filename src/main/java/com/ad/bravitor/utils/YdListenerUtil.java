/*
 * Delivers ad results to a listener of any type by looking up its public methods by name through
 * reflection. The listener only needs to declare onAdSuccess(), onAdFailed(int, String) and
 * onAdClosed(). Any exception, including one from a null listener, is caught and logged.
 */
package com.ad.bravitor.utils;

import android.util.Log;

import com.ad.bravitor.constants.ChannelConstant;

import java.lang.reflect.Method;

public class YdListenerUtil {

    public static void onAdSuccess(Object mCustomListener){
        try {
            Method method = mCustomListener.getClass().getMethod("onAdSuccess");
            method.invoke(mCustomListener);
        } catch (Exception e) {
            Log.e("hz", "onAdSuccess exception : " + e);
        }
    }

    public static void onAdFailed(Object mCustomListener, String msg){
        try {
            // The int argument is always ChannelConstant.FAIL_CODE; the specific reason is carried
            // only in msg.
            Method method = mCustomListener.getClass().getMethod("onAdFailed", int.class,String.class);
            method.invoke(mCustomListener,ChannelConstant.FAIL_CODE,msg);
        } catch (Exception e) {
            Log.e("hz", "onAdFailed exception : " + e);
        }
    }

    public static void onAdClosed(Object mCustomListener){
        try {
            Method method = mCustomListener.getClass().getMethod("onAdClosed");
            method.invoke(mCustomListener);
        } catch (Exception e) {
            Log.e("hz", "onAdFailed onAdClosed : " + e);
        }
    }
}
