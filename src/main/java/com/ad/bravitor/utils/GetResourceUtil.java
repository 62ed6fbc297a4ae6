/*
 * Looks up resource ids by name in the calling app's package through Resources.getIdentifier, with
 * one helper per resource type, and maps the screen orientation to an ActivityInfo constant. A
 * missing name is logged and returns 0, except in getResourceString, which returns an empty
 * string.
 */
package com.ad.bravitor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;

public class GetResourceUtil {
    private static final String LOG_TAG = "GetResource";

    /**
     * getIdentifier returns 0 when no drawable has that name; the name is logged and 0 is
     * returned, so callers must check the id before using it. The other typed helpers below behave
     * the same way.
     */
    public static int getResourceDrawableID(Context context, String idString) {
        int id = context.getResources().getIdentifier(idString, "drawable", context.getPackageName());
        if (0 >= id) {
            Log.i(LOG_TAG, "getResourceDrawableID id  = " + idString);
        }
        return id;
    }

    public static int getResourceID(Context context, String idString) {
        int id = context.getResources().getIdentifier(idString, "id", context.getPackageName());
        if (0 >= id) {
            Log.i(LOG_TAG, "getResourceID id  = " + idString);
        }
        return id;
    }

    public static int getResourceLayoutID(Context context, String idString) {
        int id = context.getResources().getIdentifier(idString, "layout", context.getPackageName());
        if (0 >= id) {
            Log.i(LOG_TAG, "getResourceLayoutID id  = " + idString);
        }
        return id;
    }

    /**
     * Resolves the id first and then reads its text; for an unknown name it logs and returns an
     * empty string instead of throwing.
     */
    public static String getResourceString(Context context, String idString) {
        int id = context.getResources().getIdentifier(idString, "string", context.getPackageName());
        if (0 < id) {
            return context.getResources().getString(id);
        } else {
            Log.i(LOG_TAG, "getResourceString id  = " + idString);
        }
        return "";
    }

    public static int getResourceStringID(Context context, String idString) {
        int id = context.getResources().getIdentifier(idString, "string", context.getPackageName());
        if (0 >= id) {
            Log.i(LOG_TAG, "getResourceStringID id  = " + idString);
        }
        return id;
    }

    public static int getResourceColorID(Context context, String idString) {
        int id = context.getResources().getIdentifier(idString, "color", context.getPackageName());
        if (0 >= id) {
            Log.i(LOG_TAG, "getResourceColorID id  = " + idString);
        }
        return id;
    }

    public static int getResourceStyleID(Context context, String idString) {
        int id = context.getResources().getIdentifier(idString, "style", context.getPackageName());
        if (0 >= id) {
            Log.i(LOG_TAG, "getResourceStyleID id  = " + idString);
        }
        return id;
    }

    /**
     * Only ORIENTATION_LANDSCAPE maps to landscape; a portrait, square or undefined configuration
     * returns SCREEN_ORIENTATION_PORTRAIT.
     */
    public static int getScreenOrientation(Activity activity) {
        Configuration mConfiguration = activity.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }


}
