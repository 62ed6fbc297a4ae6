/*
 * Shows a native ad as an interstitial laid over the Activity's window through WindowManager.
 * loadNativeInterstitial starts a load with the ads kit's NativeAdLoader. Its loaded-ad callback
 * passes the ad to initNativeAdView, which takes params from getLayoutParams, sizes them in
 * setNativeInterstitialLayout and adds the view built by getNativeView. The template depends on
 * screen orientation and the ModalToLoad setting. nativeView and mWindowManager are public, and
 * the banner refresh loop reads nativeView to skip loading while an interstitial is on screen; the
 * close button removes the view and sets SHOW_SMALL_BANNER to true.
 */
package com.ad.bravitor.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ad.bravitor.constants.ChannelConstant;
import com.ad.bravitor.utils.DensityUtil;
import com.ad.bravitor.utils.GetResourceUtil;
import com.ad.bravitor.utils.YdListenerUtil;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

/**
 * The single instance keeps the last Activity passed to a load in an instance field, which this
 * lint suppression covers.
 */
@SuppressLint("StaticFieldLeak")
public class ChannelNativeInterstitialViewService extends AbstractAdViewService {

    /**
     * Public, and cleared by destroy together with nativeView.
     */
    public WindowManager mWindowManager;
    private Activity activity;
    /**
     * Non-null while an interstitial is added to the window; ChannelNativeBannerViewService's
     * refresh loop skips its load while this is set.
     */
    public NativeView nativeView;
    /**
     * Destroyed when the next ad arrives; destroy does not touch it.
     */
    private NativeAd nativeAd;
    private Object ydAdListener;

    private static ChannelNativeInterstitialViewService instance = null;

    /**
     * Lazily creates the one instance under the class lock.
     */
    public static synchronized ChannelNativeInterstitialViewService getInstance() {
        if (instance == null) {
            instance = new ChannelNativeInterstitialViewService();
        }
        return instance;
    }

    public void loadNativeInterstitial(final Activity activity, final WindowManager.LayoutParams layoutParams, final YdAdJsonVo ydAdJson, final Object ydAdListener) {
        // If a load is already flagged, the request goes to doSynchronizedAd and nothing here
        // changes. The flag is cleared in onAdLoaded or onAdFailed.
        if (!LOAD_FLAG.compareAndSet(false, true)) {
            doSynchronizedAd(activity, ydAdJson, layoutParams, ydAdListener);
            return;
        }
        // Called before the activity and listener fields are replaced.
        adDestroyAll();
        Log.i("hz", "huawei NativeInterstitial");
        this.activity = activity;
        this.ydAdListener = ydAdListener;

        String topAppKey = getTopOnAppKey(ydAdJson);
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, topAppKey);
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // The view is built and shown from this callback; onAdLoaded only clears the flag
                // and reports success.
                initNativeAdView(nativeAd, layoutParams, ydAdJson);
                nativeAd.setDislikeAdListener(new DislikeAdListener() {
                    @Override
                    public void onAdDisliked() {
                    }
                });
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Unlike the banner, success here starts no refresh loop.
                LOAD_FLAG.set(false);
                Log.i("hz", "huawei NativeInterstitial success");
                YdListenerUtil.onAdSuccess(ydAdListener);
            }

            @Override
            public void onAdFailed(int errorCode) {
                LOAD_FLAG.set(false);
                Log.i("hz", "huawei NativeInterstitial fail code : " + errorCode);
                YdListenerUtil.onAdFailed(ydAdListener, errorCode + "");
                // Codes 1, 3 and 4 go on to doFailToAd; other codes stop after the failure report.
                if (errorCode == 3 || errorCode == 4 || errorCode == 1) {
                    doFailToAd(activity, ydAdJson, layoutParams, ydAdListener);
                }
            }
        });
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT).build();
        builder.setNativeAdOptions(adConfiguration);
        NativeAdLoader adLoader = builder.build();

        AdParam adParam = new AdParam.Builder().build();
        // Returns at once; the result comes through the listeners above.
        adLoader.loadAd(adParam);
    }

    private void initNativeAdView(NativeAd nativeAd, WindowManager.LayoutParams layoutParams, YdAdJsonVo ydAdJson) {
        // Only one NativeAd is held: the previous one is destroyed before the reference moves.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;
        // Must be set before setNativeInterstitialLayout, which reads display metrics from it; it
        // is also kept for destroy.
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // Uses the native interstitial layout type in getLayoutParams, then resizes unless a modal
        // layout is requested.
        WindowManager.LayoutParams lp = getLayoutParams(layoutParams, ChannelConstant.NATIVE_INTERSTITIAL_GRAVITY);
        // Adjusts lp in place; in modal mode it returns early with only the gravity changed.
        setNativeInterstitialLayout(lp, ydAdJson);
        nativeView = getNativeView(nativeAd, ydAdJson);
        mWindowManager.addView(nativeView, lp);
    }

    private NativeView getNativeView(final NativeAd nativeAd, YdAdJsonVo ydAdJson) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);

        // A null ModalToLoad counts as false and selects a non-modal template.
        Boolean modalToLoad = ydAdJson.getModalToLoad();
        //判断是否是横屏
        int screenOrientation = getScreenOrientation(activity);
        // Chooses one of four templates: orientation value 0 picks a horizontal one, and the modal
        // flag picks its modal variant. Only the horizontal branch fills the title text, and it
        // does so without registering a title view with NativeView.
        if (screenOrientation == 0) {
            //横屏
            if (modalToLoad != null && modalToLoad) {
                nativeView = (NativeView) layoutInflater.inflate(GetResourceUtil.getResourceLayoutID(activity, "native_video_horizontal_modal_template"), null);
            } else {
                nativeView = (NativeView) layoutInflater.inflate(GetResourceUtil.getResourceLayoutID(activity, "native_video_horizontal_template"), null);
            }
            ((TextView) nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_title"))).setText(nativeAd.getTitle());
        } else {
            //竖屏
            if (modalToLoad != null && modalToLoad) {
                nativeView = (NativeView) layoutInflater.inflate(GetResourceUtil.getResourceLayoutID(activity, "native_video_modal_template"), null);
            } else {
                nativeView = (NativeView) layoutInflater.inflate(GetResourceUtil.getResourceLayoutID(activity, "native_video_template"), null);
            }
        }

        // Only media and call-to-action views are registered with NativeView. Every id looked up
        // from here on must exist in all four templates.
        nativeView.setMediaView(nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_media")));
        nativeView.setCallToActionView(nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_call_to_action")));

        TextView textView = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_app_name"));
        textView.setText(nativeAd.getAppInfo().getAppName());

        textView = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_app_version"));
        // The version name is shown after a fixed label.
        textView.setText("版本 " + nativeAd.getAppInfo().getVersionName());

        textView = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_developerName"));
        textView.setText(nativeAd.getAppInfo().getDeveloperName());

        // Hidden for a while by runRiskView when a positive delay is configured.
        final Button buttonClose = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_close"));
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hz", "huawei nativeInterstitialView close");
                YdListenerUtil.onAdClosed(ydAdListener);
                // Removes the view first, then sets SHOW_SMALL_BANNER, which makes the next banner
                // built by ChannelNativeBannerViewService use the 360x144 size.
                destroy();
                SHOW_SMALL_BANNER.set(true);
            }
        });
        nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_permission")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("hz", "native nativeInterstitialView permission");
                        // Each handler uses the nativeAd captured when the view was built.
                        nativeAd.getAppInfo().showPermissionPage(activity);
                    }
                });
        nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_privacy")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hz", "native nativeInterstitialView privacy");
                nativeAd.getAppInfo().showPrivacyPolicy(activity);
            }
        });
        nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_detail")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hz", "native nativeInterstitialView detail");
                nativeAd.showAppDetailPage(activity);
            }
        });

        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        if (nativeAd.getCallToAction() != null) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.INVISIBLE);

        VideoOperator videoOperator = nativeAd.getVideoOperator();
        // The lifecycle listener is attached only to video ads.
        if (videoOperator.hasVideo()) {
            videoOperator.setVideoLifecycleListener(videoLifecycleListener);
        }

        // Applies setStroke to the template's ad_background container.
        LinearLayout adBackground = nativeView.findViewById(GetResourceUtil.getResourceID(activity, "ad_background"));
        setStroke(adBackground);

        runRiskView(ydAdJson, buttonClose);

        // Binds the ad after every view has been registered and filled.
        nativeView.setNativeAd(nativeAd);

        showDownView(activity, nativeView, nativeAd);

        return nativeView;
    }


    /**
     * All callbacks are empty, so video events are not reported to ydAdListener.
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
    private ChannelNativeInterstitialViewService() {
    }

    @Override
    public void destroy() {
        // Both references are cleared together, so repeated calls, or a call before any ad was
        // shown, do nothing.
        if (mWindowManager != null && nativeView != null) {
            mWindowManager.removeView(nativeView);
            nativeView = null;
            mWindowManager = null;
        }
    }

    /**
     * 设置插屏默认大小
     *
     * @param lp
     */
    private void setNativeInterstitialLayout(WindowManager.LayoutParams lp, YdAdJsonVo ydAdJson) {
        // Reads the full display size, which is then reduced by fixed dp margins unless the modal
        // layout is requested.
        DisplayMetrics metric = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;
        // Gravity is set even on the modal path that returns below.
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        Boolean modalToLoad = ydAdJson.getModalToLoad();
        // The modal layout keeps the width and height from getLayoutParams unchanged.
        if (modalToLoad != null && modalToLoad) {
            Log.i("hz", "height : " + lp.height + " width : " + lp.width + " gravity : " + lp.gravity);
            return;
        }
        //无模态加载判断是否为横屏
        int screenOrientation = getScreenOrientation(activity);
        // Portrait margins take 120 dp off the width and 200 dp off the height; for example, if
        // dp2px gives 360 and 600 for those on a 1080x2340 screen, the window becomes 720x1740.
        lp.width = width - DensityUtil.dp2px(activity, 120);
        lp.height = height - DensityUtil.dp2px(activity, 200);
        // Landscape replaces those values with 250 dp off the width and 100 dp off the height.
        if (screenOrientation == 0) {
            //横屏
            lp.width = width - DensityUtil.dp2px(activity, 250);
            lp.height = height - DensityUtil.dp2px(activity, 100);
        }
        Log.i("hz", "height : " + lp.height + " width : " + lp.width + " gravity : " + lp.gravity);

    }

    private void runRiskView(YdAdJsonVo ydAdJson, final Button buttonClose) {
        int delayTime = ydAdJson.getDelayTime();
        // A delay of zero or less leaves the close button visible at once; a positive delay hides
        // it and passes the same value to delayShow.
        if (delayTime > 0) {
            buttonClose.setVisibility(View.GONE);
            delayShow(buttonClose, delayTime);
        }
    }
}
