/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;

public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam adParam, RewardAdLoadListener listener) {
        AdParam.answer(adId, () -> {
            loaded = true;
            listener.onRewardedLoaded();
        }, listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setVideoConfiguration(VideoConfiguration videoConfiguration) {
    }

    /** A plain full-screen dialog names the ad; opening it reports the reward as well. */
    public void show(Activity activity, RewardAdStatusListener listener) {
        loaded = false;
        InterstitialAd.showFullScreen(activity, "Reward ad " + adId, () -> {
            listener.onRewardAdOpened();
            // Reports the reward as soon as the ad opens; HMS rewards only after the video is
            // watched.
            listener.onRewarded(new Reward());
        }, listener::onRewardAdClosed);
    }
}
