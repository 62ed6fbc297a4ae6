/*
 * Wraps Gson conversion so that callers get null instead of an exception: a null input to toJson,
 * or any exception in either method, is logged and yields null. A new Gson is created on each
 * call.
 */
package com.ad.bravitor.utils;

import android.util.Log;

import com.google.gson.Gson;

public class GsonUtils {
    public static String toJson(Object object) {
        try {
            if (object == null) {
                return null;
            }
            Gson gson = new Gson();
            return gson.toJson(object);
        } catch (Exception e) {
            Log.e("hz", "error : " + e);
            return null;
        }
    }

    public static <T> T toBean(String gsonString, Class<T> cls) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(gsonString, cls);
        } catch (Exception e) {
            Log.e("hz", "error : " + e);
            return null;
        }
    }
}
