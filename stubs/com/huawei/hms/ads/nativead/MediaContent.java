/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads.nativead;

/** An image standing for the ad's media, named by its ad id; no video. */
public class MediaContent {
    private final String adId;

    MediaContent(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
