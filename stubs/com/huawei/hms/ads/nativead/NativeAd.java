/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AppInfo;
import com.huawei.hms.ads.VideoOperator;

/** A filled native ad whose texts are made from its id; an app-download creative, no video. */
public class NativeAd {
    /** Creative type of a small image with an app download button. */
    public static final int CREATIVE_TYPE_APP_DOWNLOAD = 103;

    private final String adId;
    private final AppInfo appInfo;
    private final VideoOperator videoOperator = new VideoOperator();
    private MediaContent mediaContent;

    NativeAd(String adId) {
        this.adId = adId;
        this.appInfo = new AppInfo(adId);
        this.mediaContent = new MediaContent(adId);
    }

    /**
     * Always the app-download type here; the kit gives the loaded ad's own type.
     */
    public int getCreativeType() {
        return CREATIVE_TYPE_APP_DOWNLOAD;
    }

    public String getTitle() {
        return "Native ad " + adId;
    }

    public String getAdSource() {
        return "Source " + adId;
    }

    public String getCallToAction() {
        return "Open";
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** Null once the ad is destroyed. */
    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
    }

    /** The detail page opens nothing. */
    public void showAppDetailPage(Context context) {
    }

    /** Frees the ad's media. */
    public void destroy() {
        mediaContent = null;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
