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

    NativeAd(String adId) {
        this.adId = adId;
        this.appInfo = new AppInfo(adId);
    }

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

    public MediaContent getMediaContent() {
        return new MediaContent(adId);
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    public void setDislikeAdListener(DislikeAdListener dislikeAdListener) {
    }

    /** The detail page opens nothing. */
    public void showAppDetailPage(Context context) {
    }

    /** Holds no resources, so there is nothing to free. */
    public void destroy() {
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
