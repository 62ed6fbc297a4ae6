/*
 * Interstitial ad settings that Gson fills from the short keys d1 to d7, plus a picker that
 * chooses one entry of the id set for a single request. Entries have the form "id:type".
 * currentUseAdId groups them by type, then uses the no-native flag and the native percentage to
 * choose between the type "2" group and the type "1" group. It returns the only entry, the first
 * entry or a random entry of that group.
 */
package com.bravitor.ad.strategy.entity;

import static com.bravitor.ad.strategy.constants.AdConstant.TAG;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 插页
 */
public class AdInterstitial {

    /**
     * 广告id集合
     */
    @SerializedName(value = "d1")
    public Set<String> interstitialAdIdSet;

    /**
     * 原生频率 百分比
     */
    @SerializedName(value = "d2")
    public Integer nativeNumPercent = 50;

    /**
     * 相同类型使用规则
     */
    @SerializedName(value = "d3")
    public Integer sameTypeUseRule = 1;

    @SerializedName(value = "d4")
    public Boolean interstitialNoNative = false;

    /**
     * 是否允许自定义关闭 false允许玩家自定义关闭 true不允许
     */
    @SerializedName(value = "d5")
    public Boolean interstitialNoSkip = false;

    @SerializedName(value = "d6")
    public Integer interstitialLazyClose = 0;

    /**
     * 强制点击
     */
    @SerializedName(value = "d7")
    public Boolean modalToLoad = false;

    /**
     * 获取当前某次广告请求使用的adId（格式 广告ID:平台类型）
     */
    public String currentUseAdId() {
        //按平台类型对广告id分组
        Map<String, List<String>> adIdAndAdTypeMap = new HashMap<>();
        // The id set must be non-null here; interstitialJson in the strategy service checks this
        // before it calls.
        for (String adIdAndAdType : interstitialAdIdSet) {
            String[] adIdAndAdTypeArr = adIdAndAdType.split(":");
            // Entries with no type part are skipped: "abc" splits to length 1, and so does "abc:",
            // because split drops trailing empty strings.
            if (adIdAndAdTypeArr.length <= 1) {
                continue;
            }
            String type = adIdAndAdTypeArr[1].trim();
            List<String> adIds = adIdAndAdTypeMap.get(type);
            if (null == adIds) {
                adIds = new ArrayList<>();
            }
            // The whole "id:type" string is kept, not just the id, so the caller can split it
            // again to learn the type.
            adIds.add(adIdAndAdType);
            adIdAndAdTypeMap.put(type, adIds);
        }

        int random = 0;
        if (null != interstitialNoNative && interstitialNoNative) { //没有原生 直接大广告
            random = -1;
        } else if (nativeNumPercent == null || nativeNumPercent <= 0) { //没有配置 直接大广告
            random = -1;
        } else if (nativeNumPercent >= 100) { //配置百分百 原生 直接原生广告
            random = 1;
        } else {
            // The draw is 0 to 99. With nativeNumPercent 30, draws 0 to 29 pick native, so 30 out
            // of 100 draws.
            random = ThreadLocalRandom.current().nextInt(100);
            random = (random >= nativeNumPercent) ? -1 : 1;
        }
        //最终拿到的id list
        List<String> list = random == 1 ? adIdAndAdTypeMap.get("2") : adIdAndAdTypeMap.get("1");
        // If the chosen type has no entries, null is returned and the other type is not tried.
        if (null == list || list.isEmpty()) {
            Log.e(TAG, "没有获取到广告配置");
            return null;
        } else if (list.size() == 1) {
            return list.get(0);
        }
        //规则为1时取第一个，否则随机取一个id
        int index = sameTypeUseRule == 1 ? 0 : ThreadLocalRandom.current().nextInt(list.size());
        return list.get(index);
    }

}
