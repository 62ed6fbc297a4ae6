/*
 * Turns an ad key into a shown ad. The key's strategy JSON comes from AdStrategyService, Gson
 * parses it into a YdAdJsonVo, and its adType picks the view class that shows it. Splash ads are
 * shown at once on the caller's thread. The five other listed types are posted to the main looper
 * after a 10 ms delay. Failures found before a view is chosen go to YdListenerUtil.onAdFailed.
 * adInit and adDestroy pass straight through to YdAds and a banner view.
 */
package com.ad.bravitor.view.handle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;

import com.ad.bravitor.enums.AdShowEnum;
import com.ad.bravitor.utils.GsonUtils;
import com.ad.bravitor.utils.YdListenerUtil;
import com.ad.bravitor.view.AbstractAdView;
import com.ad.bravitor.view.YdBannerView;
import com.ad.bravitor.view.YdInterstitialView;
import com.ad.bravitor.view.YdNativeBannerView;
import com.ad.bravitor.view.YdNativeInterstitialView;
import com.ad.bravitor.view.YdRewardView;
import com.ad.bravitor.view.YdSplashView;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.google.gson.JsonObject;
import com.bravitor.ad.strategy.scheduler.YdAds;
import com.bravitor.ad.strategy.service.AdStrategyService;

public class AdShowViewHandler {
    /**
     * Tied to the main looper, so every non-splash show runs on the UI thread whichever thread
     * calls showAdView.
     */
    private final Handler adShowMainHandler = new Handler(Looper.getMainLooper());

    public void showAdView(String adKey, Activity activity, WindowManager.LayoutParams layoutParams, Object ydAdListener) {
        Log.i("hz", "huawei showAdView");
        YdAdJsonVo ydAdJsonVo = getYdAdJson(activity, adKey);
        // The listener gets onAdFailed when no strategy exists or it has no adType.
        if (ydAdJsonVo == null || ydAdJsonVo.getAdType() == null || ydAdJsonVo.getAdType().isEmpty()) {
            Log.e("hz", "adType is null");
            YdListenerUtil.onAdFailed(ydAdListener, "no ad find");
            return;
        }
        // adType must exactly match an AdShowEnum constant name, such as "BANNER_AD"; any other
        // name gets onAdFailed.
        AdShowEnum adShowEnum;
        try {
            adShowEnum = AdShowEnum.valueOf(ydAdJsonVo.getAdType());
        } catch (IllegalArgumentException e) {
            YdListenerUtil.onAdFailed(ydAdListener, "no ad find");
            return;
        }
        // Splash is handled before the switch and runs synchronously on the calling thread,
        // without the delayed main-thread post the other types get.
        if (adShowEnum.equals(AdShowEnum.SPLASH_AD)) {
            new YdSplashView().adShow(ydAdJsonVo, activity, layoutParams, ydAdListener);
            return;
        }
        final AbstractAdView abstractAdView;
        switch (adShowEnum) {
            case BANNER_AD:
                abstractAdView = new YdBannerView();
                break;
            case NATIVE_BANNER_AD:
                abstractAdView = new YdNativeBannerView();
                break;
            case REWARD_AD:
                abstractAdView = new YdRewardView();
                break;
            case INTERSTITIAL_AD:
                abstractAdView = new YdInterstitialView();
                break;
            case NATIVE_INTERSTITIAL_AD:
                abstractAdView = new YdNativeInterstitialView();
                break;
            default:
                abstractAdView = null;
                break;
        }
        // Reached only if AdShowEnum has a constant not listed in the switch; the method then
        // returns without calling the listener, unlike the earlier failure paths.
        if (abstractAdView == null) {
            return;
        }
        showAdHandler(abstractAdView, activity, layoutParams, ydAdJsonVo, ydAdListener);
    }

    /**
     * A new YdBannerView serves only as the entry point for adDestroyAll; this handler keeps no
     * view between shows.
     */
    public void adDestroy() {
        YdBannerView bannerView = new YdBannerView();
        bannerView.adDestroyAll();
    }

    /**
     * Returns null in three cases: no strategy, an empty JSON object, or GsonUtils.toBean
     * returning null. showAdView treats all three alike. The JsonObject is turned back into a
     * string because toBean binds from text.
     */
    private YdAdJsonVo getYdAdJson(Activity activity, String adKey) {
        JsonObject jsonObject = AdStrategyService.getInstance().getStrategyJson(activity, adKey);
        if (jsonObject == null || jsonObject.size() == 0) {
            Log.e("hz", "getStrategyJson is null");
            return null;
        }
        YdAdJsonVo ydAdJsonVo = GsonUtils.toBean(jsonObject.toString(), YdAdJsonVo.class);
        if (ydAdJsonVo == null) {
            Log.e("hz", "ydAdJsonVo is null");
            return null;
        }
        return ydAdJsonVo;
    }

    /**
     * The 10 ms delay makes the show run on the UI thread after the current message finishes. The
     * parameters are final because the anonymous Runnable captures them. Each call queues its own
     * post.
     */
    private void showAdHandler(final AbstractAdView abstractAdView, final Activity activity, final WindowManager.LayoutParams layoutParams, final YdAdJsonVo ydAdJsonVo, final Object ydAdListener) {
        adShowMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                abstractAdView.adShow(ydAdJsonVo, activity, layoutParams, ydAdListener);
            }
        },10);
    }

    /**
     * Passes the context straight to YdAds.init; this handler keeps no reference to it.
     */
    public void adInit(Context context){
        YdAds.init(context);
    }

}
