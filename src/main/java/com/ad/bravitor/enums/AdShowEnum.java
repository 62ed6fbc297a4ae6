package com.ad.bravitor.enums;

/**
 * 广告类型
 *
 */
public enum AdShowEnum {

    /**
     * banner广告
     */
    BANNER_AD,
    /**
     * 原生banner广告
     */
    NATIVE_BANNER_AD,
    /**
     * 插屏ad
     */
    INTERSTITIAL_AD,
    /**
     * 原生插屏广告
     */
    NATIVE_INTERSTITIAL_AD,
    /**
     * 激励ad
     */
    REWARD_AD,
    /**
     * 开屏广告
     */
    SPLASH_AD;
}
