package com.bravitor.ad.strategy.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * 横幅
 */
public class AdBanner {

    /**
     * 广告id集合
     */
    @SerializedName(value = "c1")
    public Set<String> bannerAdIdSet;

    /**
     * 刷新时间
     */
    @SerializedName(value = "c2")
    public Integer bannerRefreshTime = 60;

    /**
     * 尺寸
     */
    @SerializedName(value = "c3")
    public Integer bannerSize = 1;

    /**
     * 不允许网盟  false允许 true不允许
     */
    @SerializedName(value = "c4")
    public Boolean bannerNoNative = false;

    /**
     * 是否允许自定义关闭 false允许玩家自定义关闭 true不允许
     */
    @SerializedName(value = "c5")
    public Boolean bannerNoClose = false;

    /**
     * 网盟广告透明背景
     */
    @SerializedName(value = "c6")
    public Boolean nativeTransparent = false;

    /**
     * 游戏打开button可被点击的时间，单位秒。0表示不延迟
     */
    @SerializedName(value = "c7")
    public int bannerLazyClose = 0;

    /**
     * 透明度。1不透明。0透明。在0~1之间
     */
    @SerializedName(value = "c8")
    public Float nativeAlpha = 1f;

    /**
     * 大变小 false大变小 true可以上下滑动，调整按钮位置
     */
    @SerializedName(value = "c9")
    public Boolean bigCloseToSmall = true;

    /**
     * 按钮默认位置。1左上。2中上。3右上。4左下。5中下。6右下
     */
    @SerializedName(value = "c10")
    public int bannerLocation = 1;

}
