/*
 * Gson model of the per-format switches. noNative is a Boolean, so an absent key stays null and
 * can be told apart from false; the four format switches are primitives and read as false when
 * absent.
 */
package com.bravitor.ad.strategy.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 广告开关
 */
public class AdSwitch {

    /**
     * 不允许网盟 true只取类型1，未配置时不展示广告
     */
    @SerializedName(value = "b1")
    public Boolean noNative;

    @SerializedName(value = "b2")
    public boolean splash;

    @SerializedName(value = "b3")
    public boolean banner;

    @SerializedName(value = "b4")
    public boolean interstitial;

    @SerializedName(value = "b5")
    public boolean reward;
}
