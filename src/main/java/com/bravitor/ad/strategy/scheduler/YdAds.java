/*
 * Fetches the ad strategy for the running app with a GET request that carries its package name.
 * The raw response text is stored in preferences under that package name, which is the key the
 * tests seed and the strategy service reads. A failed request is only logged, and any strategy
 * stored earlier stays in place.
 */
package com.bravitor.ad.strategy.scheduler;

import static com.bravitor.ad.strategy.constants.AdConstant.AD_CONFIG_URL;
import static com.bravitor.ad.strategy.constants.AdConstant.TAG;

import android.content.Context;
import android.util.Log;

import com.bravitor.ad.strategy.service.interfaces.ResponseListener;
import com.bravitor.ad.strategy.util.HttpClientUtil;
import com.bravitor.ad.strategy.util.HttpConfig;
import com.bravitor.ad.strategy.util.PreferenceManagerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 拉取广告策略，按包名缓存
 */
public class YdAds {

    /**
     * 配置服务地址，可用系统属性 ad.config.url 指定
     */
    public static final String CONFIG_URL_PROPERTY = "ad.config.url";

    public static void init(Context context) {
        // The callback keeps the application context rather than the one passed in, so a pending
        // request does not hold on to an activity.
        final Context appContext = context.getApplicationContext();
        final String packageName = appContext.getPackageName();
        Map<String, Object> params = new HashMap<>();
        params.put("packageName", packageName);
        // System.getProperty falls back to AD_CONFIG_URL when the property is not set.
        HttpConfig httpConfig = new HttpConfig()
                .url(System.getProperty(CONFIG_URL_PROPERTY, AD_CONFIG_URL))
                .map(params);
        HttpClientUtil.get(httpConfig, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                Log.i(TAG, "ad strategy : " + response);
                // The response is stored without parsing and replaces the previous strategy for
                // this package.
                PreferenceManagerUtil.getInstance(appContext).putString(packageName, response);
            }

            @Override
            public void onFail(int code, String message) {
                Log.e(TAG, "ad strategy fail code : " + code + " msg : " + message);
            }
        });
    }
}
