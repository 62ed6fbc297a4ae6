package com.bravitor.ad.strategy.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * 闪屏
 */
public class AdSplash {

    /**
     * 广告id集合
     */
    @SerializedName(value = "e1")
    public Set<String> splashAdIdSet;

    /**
     * 是否不使用网盟
     */
    @SerializedName(value = "e2")
    public Boolean splashNoNative = false;

}
