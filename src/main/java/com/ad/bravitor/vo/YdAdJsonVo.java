/*
 * Data holder that GsonUtils.toBean fills from a strategy JSON object. Each field is bound from
 * the JSON key of the same name, and the class has only getters and setters.
 */
package com.ad.bravitor.vo;

public class YdAdJsonVo {
    private String adId;
    /**
     * For AdShowViewHandler to show anything, this must equal an AdShowEnum constant name; null or
     * empty makes it report onAdFailed.
     */
    private String adType;
    /**
     * A primitive int, so a JSON object without this key leaves it at 0 rather than null, unlike
     * the boxed fields below.
     */
    private int delayTime;//原生开屏广告延迟时间
    /**
     * These boxed types stay null when the JSON omits the key, so a reader can tell absent from
     * explicit. Any code that unboxes them must check for null first.
     */
    private Float alpha;//原生广告透明度
    private Integer bannerLocation;//banner广告位置
    private Integer bannerRefreshTime;//banner广告刷新时间
    private String bannerSize;//banner广告尺寸
    private Boolean bigCloseToSmall;//banner广告大变小
    private Boolean modalToLoad;//是否用模板加载
    private Boolean nativeTransparent;//原生广告是否透明
    private Integer rewardAutoPlayType;//激励广告是否自动播放
    private Boolean rewardStartMuted;//是否静音

    public String getAdId() {
        return this.adId;
    }

    public String getAdType() {
        return this.adType;
    }

    public Float getAlpha() {
        return this.alpha;
    }

    public Integer getBannerLocation() {
        return this.bannerLocation;
    }

    public Integer getBannerRefreshTime() {
        return this.bannerRefreshTime;
    }

    public String getBannerSize() {
        return this.bannerSize;
    }

    public Boolean getBigCloseToSmall() {
        return this.bigCloseToSmall;
    }

    /**
     * Returns 0 when the JSON had no delayTime key, since the field cannot be null.
     */
    public int getDelayTime() {
        return this.delayTime;
    }

    public Boolean getModalToLoad() {
        return this.modalToLoad;
    }

    public Boolean getNativeTransparent() {
        return this.nativeTransparent;
    }

    public Integer getRewardAutoPlayType() {
        return this.rewardAutoPlayType;
    }

    public Boolean getRewardStartMuted() {
        return this.rewardStartMuted;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAlpha(Float alpha) {
        this.alpha = alpha;
    }

    public void setBannerLocation(Integer bannerLocation) {
        this.bannerLocation = bannerLocation;
    }

    public void setBannerRefreshTime(Integer bannerRefreshTime) {
        this.bannerRefreshTime = bannerRefreshTime;
    }

    public void setBannerSize(String bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBigCloseToSmall(Boolean bigCloseToSmall) {
        this.bigCloseToSmall = bigCloseToSmall;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setModalToLoad(Boolean modalToLoad) {
        this.modalToLoad = modalToLoad;
    }

    public void setNativeTransparent(Boolean nativeTransparent) {
        this.nativeTransparent = nativeTransparent;
    }

    public void setRewardAutoPlayType(Integer rewardAutoPlayType) {
        this.rewardAutoPlayType = rewardAutoPlayType;
    }

    public void setRewardStartMuted(Boolean rewardStartMuted) {
        this.rewardStartMuted = rewardStartMuted;
    }
}
