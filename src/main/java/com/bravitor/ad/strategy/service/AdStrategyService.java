/*
 * Turns the ad strategy cached in shared preferences, under the app's package name, into a small
 * JSON request description for one ad kind. getStrategyJson reads and parses the cached string and
 * checks the per-kind switch. One of four builders then picks an ad id from the configured set and
 * adds kind-specific keys. Banner and interstitial results also pass through addRisk, which adds
 * display tweaks when the config allows it. A missing config, a disabled switch, a null no-native
 * flag or no usable id gives null. One lazily created instance is served through a synchronized
 * getter.
 */
package com.bravitor.ad.strategy.service;

import static com.bravitor.ad.strategy.constants.AdConstant.AD_ID;
import static com.bravitor.ad.strategy.constants.AdConstant.AD_TYPE;
import static com.bravitor.ad.strategy.constants.AdConstant.ALPHA;
import static com.bravitor.ad.strategy.constants.AdConstant.BANNER_LOCATION;
import static com.bravitor.ad.strategy.constants.AdConstant.BANNER_REFRESH_TIME;
import static com.bravitor.ad.strategy.constants.AdConstant.BANNER_SIZE;
import static com.bravitor.ad.strategy.constants.AdConstant.BIG_CLOSE_TO_SMALL;
import static com.bravitor.ad.strategy.constants.AdConstant.DELAY_TIME;
import static com.bravitor.ad.strategy.constants.AdConstant.MODAL_TO_LOAD;
import static com.bravitor.ad.strategy.constants.AdConstant.TAG;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.JsonObject;
import com.bravitor.ad.strategy.entity.AdBanner;
import com.bravitor.ad.strategy.entity.AdConfig;
import com.bravitor.ad.strategy.entity.AdInterstitial;
import com.bravitor.ad.strategy.entity.AdReward;
import com.bravitor.ad.strategy.entity.AdSplash;
import com.bravitor.ad.strategy.entity.AdSwitch;
import com.ad.bravitor.enums.AdShowEnum;
import com.ad.bravitor.utils.GsonUtils;
import com.bravitor.ad.strategy.util.PreferenceManagerUtil;

import java.util.Set;

public class AdStrategyService {

    private static AdStrategyService adStrategyService;

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance.
     */
    public static synchronized AdStrategyService getInstance() {
        if (adStrategyService == null) {
            adStrategyService = new AdStrategyService();
        }
        return adStrategyService;
    }

    /**
     * Private, so getInstance is the only way to obtain the service.
     */
    private AdStrategyService() {
    }

    /**
     * 根据本地缓存的广告策略构建指定广告类型的JSON
     */
    public JsonObject getStrategyJson(Activity context, String adType) {
        JsonObject jsonObject = buildStrategyJson(context, adType);
        return jsonObject;
    }

    private JsonObject buildStrategyJson(Activity context, String adType) {
        String packageName = context.getPackageName();
        // The strategy is stored under the package name; the empty default means nothing has been
        // stored yet.
        String strategyJson = PreferenceManagerUtil.getInstance(context).getString(packageName, "");
        if (null == strategyJson || strategyJson.isEmpty()) { //未取到时重试三次，每次间隔200ms
            // The retries sleep on the calling thread, so a miss can block it for up to 600 ms
            // (three waits of 200 ms).
            for (int i = 0; i < 3; i++) {
                try {
                    Thread.sleep(200);
                    strategyJson = PreferenceManagerUtil.getInstance(context).getString(packageName, "");
                    Log.i(TAG, "PreferenceManager strategyJson is : " + strategyJson + " adType is : " + adType + " i = " + i);
                    if (null != strategyJson && !strategyJson.isEmpty()) {
                        break;
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "strategyJson error e : " + e);
                    // An interrupt stops the retries early, and parsing goes on with whatever
                    // string was last read.
                    break;
                }
            }
        }
        AdConfig adConfig = GsonUtils.toBean(strategyJson, AdConfig.class);
        // A null config or a null switch block ends the build with null before any kind is
        // examined.
        if (null == adConfig) return null;
        AdSwitch adSwitch = adConfig.adSwitch;
        if (null == adSwitch) return null;
        JsonObject jsonObject = new JsonObject();

        // A name that is not an AdShowEnum constant gives null. For the native constants no case
        // matches, and an empty object is returned.
        AdShowEnum adShowEnum;
        try {
            adShowEnum = AdShowEnum.valueOf(adType);
        } catch (IllegalArgumentException e) {
            return null;
        }
        // Each builder may return null; that null replaces the empty object and is logged and
        // returned unchanged.
        switch (adShowEnum) {
            case SPLASH_AD://开屏
                jsonObject = splashJson(jsonObject, adSwitch, adConfig);
                break;
            case BANNER_AD://横幅
                jsonObject = bannerJson(jsonObject, adSwitch, adConfig);
                break;
            case INTERSTITIAL_AD://插页
                jsonObject = interstitialJson(jsonObject, adSwitch, adConfig);
                break;
            case REWARD_AD://视频
                jsonObject = rewardJson(jsonObject, adSwitch, adConfig);
                break;
        }
        Log.i(TAG, "jsonObject  is : " + jsonObject);
        return jsonObject;
    }

    /**
     * Writes AD_TYPE first, then at most one AD_ID. With noNative set, only type "1" entries
     * count. Otherwise the first entry of any type wins, and a type "2" entry for a banner
     * switches AD_TYPE to the native banner kind. Example: the set {"a:2"} for BANNER_AD without
     * noNative gives adType NATIVE_BANNER_AD and adId "a".
     */
    private JsonObject getJsonBySet(String adType, JsonObject jsonObject, AdSwitch adSwitch, Set<String> adIdAndTypeSet) {
        jsonObject.addProperty(AD_TYPE, adType);
        // The first usable entry in set iteration order wins. Entries without ":" are ignored. If
        // nothing matches, the object holds only AD_TYPE, so callers check for an id.
        for (String adIdAndAdType : adIdAndTypeSet) {
            if (!adIdAndAdType.contains(":")) {
                continue;
            }
            // "a:2" splits to ["a","2"]; for "a:2:x" the type is "2" and the extra part is
            // ignored.
            String[] adIdAndTypeArr = adIdAndAdType.split(":");
            String adNetType = adIdAndTypeArr[1];
            // noNative is unboxed here; every caller has already returned null when it is null.
            if (adSwitch.noNative) { //不允许网盟 只取类型1
                if ("1".equals(adNetType)) {
                    jsonObject.addProperty(AD_ID, adIdAndTypeArr[0]);
                    break;
                }
            } else {
                //网盟横幅特殊处理
                if ("2".equals(adNetType) && adType.equals(AdShowEnum.BANNER_AD.toString())) {
                    jsonObject.addProperty(AD_TYPE, AdShowEnum.NATIVE_BANNER_AD.toString());
                }
                jsonObject.addProperty(AD_ID, adIdAndTypeArr[0]);
                break;
            }
        }
        return jsonObject;
    }

    /**
     * Adds the optional display keys only when canRunRisk allows it. Each key is written only when
     * its value differs from the default: a delay above 0, an alpha below 1, bigCloseToSmall
     * false, or a location other than 1. Settings left at their defaults therefore add no keys.
     */
    private JsonObject addRisk(AdConfig adConfig, JsonObject jsonObject, AdBanner adBanner, AdInterstitial adInterstitial) {
        if (adConfig.canRunRisk()) {
            // Every builder sets AD_TYPE before calling here, so this lookup always finds a value.
            String adType = jsonObject.get(AD_TYPE).getAsString();
            Log.i(TAG, "add risk adType is : " + adType);
            //adBanner风控
            if (null != adBanner) {
                //游戏打开button可被点击的时间，单位秒。0表示不延迟
                if (adBanner.bannerLazyClose > 0) {
                    jsonObject.addProperty(DELAY_TIME, adBanner.bannerLazyClose);
                }
                //透明度。1不透明。0透明。在0~1之间
                if (adBanner.nativeAlpha >= 0f && adBanner.nativeAlpha < 1f) {
                    jsonObject.addProperty(ALPHA, adBanner.nativeAlpha);
                }
                //大变小 false大变小 true可以上下滑动，调整按钮位置
                if (!adBanner.bigCloseToSmall) {
                    jsonObject.addProperty(BIG_CLOSE_TO_SMALL, adBanner.bigCloseToSmall);
                }
                //按钮默认位置。1左上。2中上。3右上。4左下。5中下。6右下
                if (adBanner.bannerLocation != 1) {
                    jsonObject.addProperty(BANNER_LOCATION, adBanner.bannerLocation);
                }

            }
            //adInterstitial风控，仅对原生插页生效
            if (null != adInterstitial && AdShowEnum.NATIVE_INTERSTITIAL_AD.toString().equals(adType)) {
                //游戏打开x秒后才允许点击Close按钮
                if (null != adInterstitial.interstitialLazyClose && adInterstitial.interstitialLazyClose > 0) {
                    // Shares the DELAY_TIME key with the banner delay. Only one of the two blocks
                    // can run, because each caller passes null for the other config.
                    jsonObject.addProperty(DELAY_TIME, adInterstitial.interstitialLazyClose);
                }
                //强制点击
                if (null != adInterstitial.modalToLoad && adInterstitial.modalToLoad) {
                    jsonObject.addProperty(MODAL_TO_LOAD, adInterstitial.modalToLoad);
                }
            }

        }
        return jsonObject;
    }

    /**
     * 开屏广告
     * <p>
     * 广告id格式 <ADID>:<ADTYPE> 广告ID:平台类型
     */
    private JsonObject splashJson(JsonObject jsonObject, AdSwitch adSwitch, AdConfig adConfig) {
        AdSplash adSplash = adConfig.adSplash;
        if (null == adSplash || !adSwitch.splash || adSwitch.noNative == null) {
            return null;
        }
        Set<String> adIdAndTypeSet = adSplash.splashAdIdSet;
        if (null == adIdAndTypeSet) {
            return null;
        }
        jsonObject = getJsonBySet(AdShowEnum.SPLASH_AD.toString(), jsonObject, adSwitch, adIdAndTypeSet);
        // Null when no entry matched, for example when noNative is true but the set holds only
        // type "2" entries.
        return (null == jsonObject || !jsonObject.has(AD_ID)) ? null : jsonObject;
    }

    /**
     * 横幅广告
     * <p>
     * 广告id格式 <ADID>:<ADTYPE> 广告ID:平台类型
     */
    private JsonObject bannerJson(JsonObject jsonObject, AdSwitch adSwitch, AdConfig adConfig) {
        AdBanner adBanner = adConfig.adBanner;
        if (null == adBanner || !adSwitch.banner || adSwitch.noNative == null) {
            return null;
        }
        Set<String> adIdAndTypeSet = adBanner.bannerAdIdSet;
        if (null == adIdAndTypeSet) {
            return null;
        }
        jsonObject = getJsonBySet(AdShowEnum.BANNER_AD.toString(), jsonObject, adSwitch, adIdAndTypeSet);
        if (null == jsonObject || !jsonObject.has(AD_ID)) {
            return null;
        }
        //刷新几秒
        if (null != adBanner.bannerRefreshTime) {
            jsonObject.addProperty(BANNER_REFRESH_TIME, adBanner.bannerRefreshTime);
        }
        //尺寸
        if (null != adBanner.bannerSize) {
            jsonObject.addProperty(BANNER_SIZE, adBanner.bannerSize);
        }
        // Passes null for the interstitial, so only banner risk keys can be added.
        return addRisk(adConfig, jsonObject, adBanner, null);
    }

    /**
     * 插页广告
     * <p>
     * 广告id格式 <ADID>:<ADTYPE> 广告ID:平台类型
     */
    private JsonObject interstitialJson(JsonObject jsonObject, AdSwitch adSwitch, AdConfig adConfig) {
        AdInterstitial adInterstitial = adConfig.adInterstitial;
        if (null == adInterstitial || !adSwitch.interstitial || adSwitch.noNative == null) { //无网盟开关
            return null;
        }
        Set<String> adIdAndTypeSet = adInterstitial.interstitialAdIdSet;
        if (null == adIdAndTypeSet) {
            return null;
        }
        // With noNative set, the first type "1" entry is used and the percentage draw in
        // currentUseAdId is skipped; otherwise that draw picks the entry.
        if (adSwitch.noNative) {//无网盟 直接getJsonBySet
            jsonObject = getJsonBySet(AdShowEnum.INTERSTITIAL_AD.toString(), jsonObject, adSwitch, adIdAndTypeSet);
            if (null == jsonObject || !jsonObject.has(AD_ID)) {
                return null;
            }
        } else {
            jsonObject = getJsonByAdInterstitial(jsonObject, adInterstitial);
            if (null == jsonObject) {
                return null;
            }
        }
        return addRisk(adConfig, jsonObject, null, adInterstitial);

    }

    /**
     * 视频广告
     * <p>
     * rewardAdIdSet f1 广告ID
     */
    private JsonObject rewardJson(JsonObject jsonObject, AdSwitch adSwitch, AdConfig adConfig) {
        AdReward adReward = adConfig.adReward;
        if (null == adReward || !adSwitch.reward || adSwitch.noNative == null) {
            return null;
        }
        // Reward ids are plain ids rather than "id:type" pairs, and noNative does not filter them.
        Set<String> adIdSet = adReward.rewardAdIdSet;
        if (null == adIdSet) {
            return null;
        }
        jsonObject.addProperty(AD_TYPE, AdShowEnum.REWARD_AD.toString());
        // Every non-empty id overwrites AD_ID, so the last one in iteration order is sent. Without
        // one, null is returned.
        for (String adId : adIdSet) {
            if (null == adId || adId.isEmpty()) {
                continue;
            }
            jsonObject.addProperty(AD_ID, adId);
        }
        return jsonObject.has(AD_ID) ? jsonObject : null;
    }

    /**
     * 根据插页配置选出本次使用的广告id，平台类型1为插页，其余为原生插页
     */
    private JsonObject getJsonByAdInterstitial(JsonObject jsonObject, AdInterstitial adInterstitial) {
        String adIdAndAdType = adInterstitial.currentUseAdId();
        if (null == adIdAndAdType || adIdAndAdType.isEmpty()) {
            return null;
        }
        if (!adIdAndAdType.contains(":")) {
            return null;
        }
        String[] adIdAndAdTypeArr = adIdAndAdType.split(":");
        String adId = adIdAndAdTypeArr[0];
        String adNetType = adIdAndAdTypeArr[1];
        jsonObject.addProperty(AD_ID, adId);
        // Type "1" maps to the plain interstitial. The only other type currentUseAdId returns is
        // "2", which maps to the native kind and so makes its risk keys possible in addRisk.
        if ("1".equals(adNetType)) {
            jsonObject.addProperty(AD_TYPE, AdShowEnum.INTERSTITIAL_AD.toString());
        } else {
            jsonObject.addProperty(AD_TYPE, AdShowEnum.NATIVE_INTERSTITIAL_AD.toString());
        }
        return jsonObject;
    }

    private JsonObject buildJson(Context context) {
        getStringMetaData(context, "TopOnAppSplashKey");
        return null;
    }

    /**
     * Reads a string from the application's manifest meta-data. Any exception, including one from
     * a missing meta-data bundle, is printed and gives an empty string. A bundle without the key
     * gives null.
     */
    private static String getStringMetaData(Context ctx, String key) {
        try {
            ApplicationInfo ai = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);

            return ai.metaData.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds a fixed object with a preset id for each listed kind. Banners also get size "1" as a
     * string, whereas bannerJson writes the size as a number. Unlike buildStrategyJson, this does
     * not catch an unknown name, so valueOf throws.
     */
    private JsonObject defaultJson(String adType) {
        JsonObject jsonObject = new JsonObject();
        AdShowEnum adShowEnum = AdShowEnum.valueOf(adType);
        switch (adShowEnum) {
            case SPLASH_AD:
                jsonObject.addProperty(AD_TYPE, AdShowEnum.SPLASH_AD.toString());
                jsonObject.addProperty(AD_ID, "testq6zq98hecj");
                break;
            case BANNER_AD:
                jsonObject.addProperty(AD_TYPE, AdShowEnum.BANNER_AD.toString());
                jsonObject.addProperty(AD_ID, "testw6vs28auh3");
                jsonObject.addProperty(BANNER_SIZE, "1");
                break;
            case INTERSTITIAL_AD:
                jsonObject.addProperty(AD_TYPE, AdShowEnum.INTERSTITIAL_AD.toString());
                jsonObject.addProperty(AD_ID, "testb4znbuh3n2");
                break;
            case REWARD_AD:
                jsonObject.addProperty(AD_TYPE, AdShowEnum.REWARD_AD.toString());
                jsonObject.addProperty(AD_ID, "testx9dtjwj8hp");
                break;
            case NATIVE_BANNER_AD:
                jsonObject.addProperty(AD_TYPE, AdShowEnum.NATIVE_BANNER_AD.toString());
                jsonObject.addProperty(AD_ID, "testb65czjivt9");
                break;
            case NATIVE_INTERSTITIAL_AD:
                jsonObject.addProperty(AD_TYPE, AdShowEnum.NATIVE_INTERSTITIAL_AD.toString());
                jsonObject.addProperty(AD_ID, "testy63txaom86");

                break;
        }
        return jsonObject;
    }
}
