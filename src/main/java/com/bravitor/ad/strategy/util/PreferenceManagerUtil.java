/*
 * Thin wrapper over one private SharedPreferences file that holds strings, such as the strategy
 * JSON keyed by package name.
 */
package com.bravitor.ad.strategy.util;

import static com.bravitor.ad.strategy.constants.AdConstant.MANAGER_NAME;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 广告策略本地缓存，SharedPreferences 名称为 AdConstant.MANAGER_NAME
 */
public class PreferenceManagerUtil {

    private final SharedPreferences preferences;

    private PreferenceManagerUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(MANAGER_NAME, Context.MODE_PRIVATE);
    }

    /**
     * SharedPreferences 由 Context 缓存，这里不再持有 Context
     */
    public static PreferenceManagerUtil getInstance(Context context) {
        // Each call builds a new wrapper rather than returning a shared one. The wrapper keeps
        // only the preferences, so holding it does not keep the context alive.
        return new PreferenceManagerUtil(context);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after this call sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
