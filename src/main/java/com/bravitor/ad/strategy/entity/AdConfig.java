/*
 * Gson model of the ad strategy. Short JSON keys map to the switch section, to one section for
 * each ad format and to an optional risk flag.
 */
package com.bravitor.ad.strategy.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 广告策略
 */
public class AdConfig {

    /**
     * 广告开关
     */
    @SerializedName(value = "a1")
    public AdSwitch adSwitch;

    @SerializedName(value = "a2")
    public AdBanner adBanner;

    @SerializedName(value = "a3")
    public AdInterstitial adInterstitial;

    @SerializedName(value = "a4")
    public AdSplash adSplash;

    @SerializedName(value = "a5")
    public AdReward adReward;

    /**
     * 风控开关，未配置为关闭
     */
    @SerializedName(value = "a6")
    public Boolean runRisk;

    /**
     * An absent a6 key leaves runRisk null. The null check turns that into false and avoids the
     * NullPointerException that unboxing null would throw.
     */
    public boolean canRunRisk() {
        return null != runRisk && runRisk;
    }
}
