/*
 * Shows a rewarded video through the HMS reward ad API, using one lazily created instance of this
 * class. showRewardVideo claims the shared LOAD_FLAG, loads the ad, and in the load callback
 * applies a video configuration and shows the ad. Every final callback clears the flag so that the
 * next request can run. Results go back to an untyped listener object through YdListenerUtil.
 */
package com.ad.bravitor.service;

import android.app.Activity;
import android.util.Log;

import com.ad.bravitor.utils.YdListenerUtil;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

public class ChannelRewardViewService extends AbstractAdViewService {

    private static ChannelRewardViewService instance = null;

    /**
     * Reused while non-null; set to null on close or failed show, so the next call builds a new
     * RewardAd.
     */
    public RewardAd rewardAd;

    public static synchronized ChannelRewardViewService getInstance() {
        if (instance == null) {
            instance = new ChannelRewardViewService();
        }
        return instance;
    }

    private ChannelRewardViewService() {
    }

    public void showRewardVideo(final YdAdJsonVo ydAdJson, final Activity activity, final Object ydAdListener) {
        // Only the caller that flips the flag from false to true starts a load; a request that
        // arrives while one is in flight goes to doSynchronizedAd instead.
        if (!LOAD_FLAG.compareAndSet(false, true)) {
            doSynchronizedAd(activity, ydAdJson, null, ydAdListener);
            return;
        }
        adDestroyAll();

        Log.i("hz", "huawei reward");

        // The key is read on every call but is used only when a new RewardAd is built; a reused ad
        // keeps the key it was created with.
        String topOnAppKey = getTopOnAppKey(ydAdJson);

        if (rewardAd == null) {
            rewardAd = new RewardAd(activity, topOnAppKey);
        }
        // The listener keeps its own ad, since a close of an earlier show sets the field to null.
        final RewardAd loadingAd = rewardAd;
        RewardAdLoadListener listener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // Shows the ad only when isLoaded() is true; otherwise the flag is released and the
                // listener gets onAdFailed.
                if (loadingAd.isLoaded()) {
                    // Built just before show, so the auto-play network and mute settings come from
                    // the current request's json, not from the request that created the ad.
                    final VideoConfiguration.Builder builder = buildVideo(ydAdJson);
                    loadingAd.setVideoConfiguration(builder.build());
                    loadingAd.show(activity, new RewardAdStatusListener() {
                        @Override
                        public void onRewardAdOpened() {
                            // The flag is released when the ad opens, so a new request may start
                            // while this video is still on screen.
                            LOAD_FLAG.set(false);
                        }

                        @Override
                        public void onRewardAdFailedToShow(int errorCode) {
                            LOAD_FLAG.set(false);
                            Log.i("hz", "reward ad failed code :" + errorCode);
                            rewardAd = null;
                            YdListenerUtil.onAdFailed(ydAdListener, "" + errorCode);
                        }

                        @Override
                        public void onRewardAdClosed() {
                            LOAD_FLAG.set(false);
                            Log.i("hz", "onRewardAdClosed");
                            rewardAd = null;
                            YdListenerUtil.onAdClosed(ydAdListener);
                        }

                        @Override
                        public void onRewarded(Reward reward) {
                            LOAD_FLAG.set(false);
                            Log.i("hz", "Reward 下发奖励 ");
                            YdListenerUtil.onAdSuccess(ydAdListener);
                        }
                    });
                } else {
                    LOAD_FLAG.set(false);
                    YdListenerUtil.onAdFailed(ydAdListener, "reward ad not loaded");
                }
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // A load failure leaves rewardAd set, so the next call reloads the same instance.
                LOAD_FLAG.set(false);
                Log.i("hz", "onRewardAdFailedToLoad: " + errorCode);
                YdListenerUtil.onAdFailed(ydAdListener, "" + errorCode);
            }
        };
        loadingAd.loadAd(new AdParam.Builder().build(), listener);
    }

    private VideoConfiguration.Builder buildVideo(YdAdJsonVo ydAdJson) {
        VideoConfiguration.Builder builder = new VideoConfiguration.Builder();
        int autoPlayNetwork = getAutoPlayNetwork(ydAdJson);
        builder.setAutoPlayNetwork(autoPlayNetwork);

        boolean isStartMuted = getRewardStartMuted(ydAdJson);
        builder.setStartMuted(isStartMuted);
        return builder;
    }

}
