/*
 * Base for the ad view types. Each view fetches the five channel service singletons when it is
 * constructed, and its subclass routes adShow and adDestroy to one of them. The state lives in the
 * services, so all view instances work with the same ad objects.
 */
package com.ad.bravitor.view;

import android.app.Activity;
import android.view.WindowManager;

import com.ad.bravitor.service.ChannelBannerViewService;
import com.ad.bravitor.service.ChannelInterstitialService;
import com.ad.bravitor.service.ChannelNativeBannerViewService;
import com.ad.bravitor.service.ChannelNativeInterstitialViewService;
import com.ad.bravitor.service.ChannelRewardViewService;
import com.ad.bravitor.vo.YdAdJsonVo;

public abstract class AbstractAdView {

    protected final ChannelBannerViewService channelBannerViewService;
    protected final ChannelInterstitialService channelInterstitialService;
    protected final ChannelNativeBannerViewService nativeBannerViewService;
    protected final ChannelNativeInterstitialViewService nativeInterstitialViewService;
    protected final ChannelRewardViewService channelRewardViewService;

    public AbstractAdView() {
        channelBannerViewService = ChannelBannerViewService.getInstance();
        channelInterstitialService = ChannelInterstitialService.getInstance();
        nativeBannerViewService = ChannelNativeBannerViewService.getInstance();
        nativeInterstitialViewService = ChannelNativeInterstitialViewService.getInstance();
        channelRewardViewService = ChannelRewardViewService.getInstance();
    }

    public abstract void adShow(YdAdJsonVo ydAdJson, Activity activity, WindowManager.LayoutParams mWmParams, Object mCustomListener);

    public abstract void adDestroy();

    /**
     * Tears down the banner, native banner and native interstitial services; the interstitial and
     * reward services are not touched.
     */
    public void adDestroyAll() {
        channelBannerViewService.destroyBanner();
        nativeBannerViewService.destroy();
        nativeInterstitialViewService.destroy();
    }


}
