/*
 * Shows a native ad as a banner laid directly onto the Activity's window through WindowManager,
 * sized from the screen width, and reloads it on a timer. loadNativeBanner starts a load with the
 * ads kit's NativeAdLoader. Its loaded-ad callback hands the ad to initNativeAdView, which sizes
 * the window params and calls getNativeView to inflate and bind a template before adding it to the
 * window. The first success starts doNativeBannerRefresh, and that loop calls loadNativeBanner
 * again whenever the interstitial, banner and reward singletons hold no ad. destroy removes the
 * view, and the next loaded ad destroys the previous NativeAd before replacing it.
 */
package com.ad.bravitor.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ad.bravitor.constants.ChannelConstant;
import com.ad.bravitor.utils.DensityUtil;
import com.ad.bravitor.utils.GetResourceUtil;
import com.ad.bravitor.utils.YdListenerUtil;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.RewardAd;

/**
 * The single shared instance keeps the last Activity, view and ad passed through it in instance
 * fields, which is what this lint suppression covers; the Activity stays referenced until a later
 * load replaces it.
 */
@SuppressLint("StaticFieldLeak")
public class ChannelNativeBannerViewService extends AbstractAdViewService {

    /**
     * Set in initNativeAdView and cleared by destroy; destroy only removes the view while both
     * this and nativeView are non-null.
     */
    private WindowManager mWindowManager;
    private Activity activity;
    /**
     * The view currently added to the window, or null after destroy or before any ad has loaded.
     */
    private NativeView nativeView;
    /**
     * Kept so the next loaded ad can destroy it first; destroy does not touch it.
     */
    private NativeAd nativeAd;
    /**
     * Receives success, failure and close events through YdListenerUtil; it is overwritten on each
     * accepted load.
     */
    private Object ydAdListener;
    /**
     * Static so at most one refresh loop runs: the first successful load clears it, and it is set
     * back to true when the loop stops with its Activity.
     */
    private static boolean HAS_REFRESH = true;

    private static ChannelNativeBannerViewService channelNativeBannerViewService = null;

    /**
     * Lazily creates the one instance; synchronized so concurrent callers get the same object.
     */
    public static synchronized ChannelNativeBannerViewService getInstance() {
        if (channelNativeBannerViewService == null) {
            channelNativeBannerViewService = new ChannelNativeBannerViewService();
        }
        return channelNativeBannerViewService;
    }

    public void loadNativeBanner(final Activity activity, final WindowManager.LayoutParams layoutParams, final YdAdJsonVo ydAdJson, final Object ydAdListener) {
        // Only one load runs at a time. If LOAD_FLAG was already true, the request goes to
        // doSynchronizedAd and none of this instance's fields change; the flag is cleared again
        // only in onAdLoaded or onAdFailed.
        if (!LOAD_FLAG.compareAndSet(false, true)) {
            doSynchronizedAd(activity, ydAdJson, layoutParams, ydAdListener);
            return;
        }
        // Runs before the fields below are overwritten, so it acts on what was showing before this
        // request.
        adDestroyAll();
        Log.i("hz", "huawei NativeBanner");
        // Stored because initNativeAdView, getNativeView and the click handlers read the activity
        // and listener from these fields rather than from parameters.
        this.activity = activity;
        this.ydAdListener = ydAdListener;

        // The key from getTopOnAppKey is passed to the loader builder as the ad unit id.
        String topAppKey = getTopOnAppKey(ydAdJson);
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, topAppKey);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The view is built and attached here; the flag reset and success report happen
                // separately in onAdLoaded.
                initNativeAdView(nativeAd, layoutParams, ydAdJson);
                // The dislike callback is empty, so a dislike takes no action in this class.
                nativeAd.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                    }
                });
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Cleared before reporting, so the next loadNativeBanner call is accepted instead
                // of being diverted to doSynchronizedAd.
                LOAD_FLAG.set(false);
                Log.i("hz", "huawei NativeBanner success");
                YdListenerUtil.onAdSuccess(ydAdListener);
                // Loads made by the refresh loop also reach this callback, but they find the flag
                // false and start no second timer.
                if (HAS_REFRESH) {
                    Log.i("hz", "yd native banner refresh start");
                    HAS_REFRESH = false;
                    doNativeBannerRefresh(activity, layoutParams, ydAdJson, ydAdListener);
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                LOAD_FLAG.set(false);
                Log.i("hz", "huawei NativeBanner fail code : " + errorCode);
                YdListenerUtil.onAdFailed(ydAdListener, errorCode + "");
                // Only codes 1, 3 and 4 go on to doFailToAd; any other code ends with the failure
                // callback, and a running refresh loop tries again on its next tick.
                if (errorCode == 3 || errorCode == 4 || errorCode == 1) {
                    doFailToAd(activity, ydAdJson, layoutParams, ydAdListener);
                }
            }
        });
        // Places the ad choices icon at the bottom right of the ad view.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT).build();
        builder.setNativeAdOptions(adConfiguration);
        NativeAdLoader adLoader = builder.build();

        AdParam adParam = new AdParam.Builder().build();
        // Asynchronous: the result arrives later through the two listeners set above.
        adLoader.loadAd(adParam);
    }

    private void initNativeAdView(NativeAd nativeAd, WindowManager.LayoutParams layoutParams, YdAdJsonVo ydAdJson) {
        // Destroys the previous ad before the reference moves, so only one NativeAd is held at a
        // time.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        // While SHOW_SMALL_BANNER is true, the size is forced to 360x144 on the shared YdAdJsonVo.
        // That also makes getNativeView choose the big template, and the change stays on that
        // object for later refreshes.
        if (SHOW_SMALL_BANNER.get()) {
            ydAdJson.setBannerSize(ChannelConstant.BANNER_SIZE_360_144);
        }
        // Kept in the field so destroy removes the view from the same WindowManager that added it.
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams lp = getLayoutParams(layoutParams, ChannelConstant.NATIVE_BANNER_GRAVITY);
        int widthPixels = DensityUtil.getWidthPixels(mWindowManager);
        // Height keeps a 57:360 ratio to the screen width; for example, 1080 px wide gives
        // 1080*57/360 = 171 px, with integer division truncating.
        lp.height = widthPixels * 57 / 360;
        // The 360x144 size gives 1080*144/360 = 432 px for the same width.
        if (ChannelConstant.BANNER_SIZE_360_144.equals(ydAdJson.getBannerSize())) {
            lp.height = widthPixels * 144 / 360;
        }
        int screenOrientation = getScreenOrientation(activity);
        // Both sides are halved in this branch; for example, widthPixels 2340 gives width 1170 and
        // height 2340*57/360 = 370, then 185.
        if (screenOrientation == 0) {
            //横屏
            lp.width = widthPixels / 2;
            lp.height = lp.height / 2;
            Log.i("hz", "screen width : " + lp.width + " height : " + lp.height);
        }
        // Inflated and fully bound before addView, so the window shows it with its content.
        nativeView = getNativeView(nativeAd, lp, ydAdJson);
        mWindowManager.addView(nativeView, lp);
    }

    @SuppressLint("SetTextI18n")
    private NativeView getNativeView(final NativeAd nativeAd, final WindowManager.LayoutParams layoutParams, final YdAdJsonVo ydAdJson) {

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The small template is always inflated first and is then replaced when the 360x144 size
        // applies.
        nativeView = (NativeView) layoutInflater.inflate(GetResourceUtil.getResourceLayoutID(activity, "native_small_template"), null);
        if (ChannelConstant.BANNER_SIZE_360_144.equals(ydAdJson.getBannerSize())) {
            //大横幅
            nativeView = (NativeView) layoutInflater.inflate(GetResourceUtil.getResourceLayoutID(activity, "native_big_banner_template"), null);
        }
        // Registers which children are the title, media, source and action views; setNativeAd
        // further down must come after these registrations. Every id looked up here must exist in
        // both templates.
        nativeView.setTitleView(nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_title")));
        nativeView.setMediaView(nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_media")));
        nativeView.setAdSourceView(nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_source")));
        nativeView.setCallToActionView(nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_call_to_action")));

        TextView textView = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_app_name"));
        textView.setText(nativeAd.getAppInfo().getAppName());

        textView = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_app_version"));
        // The version name is shown after a fixed label.
        textView.setText("版本 " + nativeAd.getAppInfo().getVersionName());

        textView = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_developerName"));
        textView.setText(nativeAd.getAppInfo().getDeveloperName());

        final Button buttonClose = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_close"));
        // Reports the close, removes the view, and then either switches to a small banner or turns
        // SHOW_SMALL_BANNER off.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hz", "native bannerView close");
                YdListenerUtil.onAdClosed(ydAdListener);
                destroy();
                // A missing BigCloseToSmall setting counts as true, so only an explicit false
                // skips closeBigBannerToSmallBanner.
                if (ydAdJson.getBigCloseToSmall() == null || ydAdJson.getBigCloseToSmall()) {
                    closeBigBannerToSmallBanner(ydAdJson, activity, ydAdListener);
                } else {
                    // With the flag off, the next initNativeAdView no longer forces the 360x144
                    // size.
                    SHOW_SMALL_BANNER.set(false);
                }

            }
        });
        nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_permission")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("hz", "native bannerView permission");
                        // Each handler captures the nativeAd parameter, so it opens pages for the
                        // ad it was built with, not whatever this.nativeAd holds later.
                        nativeAd.getAppInfo().showPermissionPage(activity);
                    }
                });
        nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_privacy")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hz", "native bannerView privacy");
                nativeAd.getAppInfo().showPrivacyPolicy(activity);
            }
        });
        nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_detail")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hz", "native bannerView detail");
                nativeAd.showAppDetailPage(activity);
            }
        });

        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());

        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getAdSource() != null) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE keeps the source slot's space in the layout when the ad has
        // no source text.
        nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);

        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The call-to-action button follows the same rule.
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);

        VideoOperator videoOperator = nativeAd.getVideoOperator();
        // The lifecycle listener is attached only to video ads.
        if (videoOperator.hasVideo()) {
            videoOperator.setVideoLifecycleListener(videoLifecycleListener);
        }

        // Receives the close button, the window params and the view after all text and media are
        // bound.
        bannerRunRiskView(ydAdJson, buttonClose, layoutParams, nativeView);

        // Binds the ad only after every child view has been registered and filled.
        nativeView.setNativeAd(nativeAd);

        // Called last, with the fully bound view and its ad.
        showDownView(activity, nativeView, nativeAd);

        return nativeView;
    }


    /**
     * Shared by every ad this instance shows; all three callbacks are empty, so video events reach
     * no listener.
     */
    private VideoOperator.VideoLifecycleListener videoLifecycleListener = new VideoOperator.VideoLifecycleListener() {
        @Override
        public void onVideoEnd() {
        }

        @Override
        public void onVideoPlay() {
        }

        @Override
        public void onVideoStart() {
        }
    };


    /**
     * Private, so instances come only from getInstance.
     */
    private ChannelNativeBannerViewService() {
    }

    @Override
    public void destroy() {
        // Both references are cleared together, so a second call, or a call before any ad was
        // shown, does nothing.
        if (mWindowManager != null && nativeView != null) {
            mWindowManager.removeView(nativeView);
            nativeView = null;
            mWindowManager = null;
        }
    }

    /**
     * Reschedules itself every BannerRefreshTime seconds until its Activity is finishing or
     * destroyed.
     */
    public void doNativeBannerRefresh(final Activity activity, final WindowManager.LayoutParams layoutParams, final YdAdJsonVo ydAdJsonVo, final Object ydAdListener) {
        // Each run schedules the next one, so the loop continues until the finishing check
        // returns. The delay is BannerRefreshTime seconds converted to ms, and the long literal
        // keeps the product in long; for example, 30 gives 30000 ms.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting HAS_REFRESH lets the next successful load start a new loop, for
                // example for a new Activity.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    HAS_REFRESH = true;
                    return;
                }
                // Reads the public ad fields of the other three singletons. While any of them
                // holds an ad, this tick skips the load; this service's own banner is not checked,
                // so it is simply replaced.
                ChannelNativeInterstitialViewService nativeInterstitialViewService = ChannelNativeInterstitialViewService.getInstance();
                NativeView nativeView = nativeInterstitialViewService.nativeView;
                ChannelBannerViewService bannerViewService = ChannelBannerViewService.getInstance();
                BannerView bannerView = bannerViewService.bannerView;
                ChannelRewardViewService rewardViewService = ChannelRewardViewService.getInstance();
                RewardAd rewardAd = rewardViewService.rewardAd;
                if (nativeView == null && bannerView == null && rewardAd == null) {
                    loadNativeBanner(activity, layoutParams, ydAdJsonVo, ydAdListener);
                }
                // Rescheduled whether or not a load happened on this tick.
                doNativeBannerRefresh(activity, layoutParams, ydAdJsonVo, ydAdListener);
            }
        }, ydAdJsonVo.getBannerRefreshTime() * 1000L);
    }
}
