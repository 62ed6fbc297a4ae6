/*
 * Displays a native ad in a floating window overlay held as a singleton. getInstance creates the
 * instance once, adds an empty LinearLayout to the window manager and starts an ad load. When the
 * SDK delivers an ad, checkNativeAd destroys any previous ad, builds a view for the new one by
 * creative type and swaps it into the layout. destroy removes the overlay and clears the
 * singleton, so a later getInstance starts over.
 */
package com.ad.bravitor.view;

import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;

public class YdNativeAdView implements View.OnClickListener {

    /**
     * The current ad; it is destroyed when a new ad arrives and when the overlay is torn down.
     */
    private NativeAd globalNativeAd;
    /**
     * Root view attached to the window; ad views are swapped inside it instead of being added to
     * the window directly.
     */
    private LinearLayout mContentLayout;
    public View nativeView;
    public static YdNativeAdView mNativeAdViewInstance = null;
    /**
     * Static and overwritten by every getInstance call, but read only when the overlay is first
     * created, so params passed to an existing instance have no effect.
     */
    private static WindowManager.LayoutParams mWmParams;
    private WindowManager mWindowManager;

    public static synchronized YdNativeAdView getInstance(Context context, String TopOnAppNativeKey, WindowManager.LayoutParams mWmParams) {
        Log.i("hz", "NativeAdView getInstance");
        YdNativeAdView.mWmParams = mWmParams;
        if (null == mNativeAdViewInstance) {
            mNativeAdViewInstance = new YdNativeAdView();
            // 代码初始化悬浮窗
            mNativeAdViewInstance.initNativeAd(context, TopOnAppNativeKey);
        }
        return mNativeAdViewInstance;
    }

    private void initNativeAd(Context context, String TopOnAppNativeKey) {
        Log.i("hz", "initNativeAd adid = " + TopOnAppNativeKey);
        mWindowManager = (WindowManager) context.getSystemService(Service.WINDOW_SERVICE);

        mContentLayout = new LinearLayout(context);
        // With no params from the caller, the overlay defaults to an application window that does
        // not take focus, centred horizontally and sized to its content; these defaults are stored
        // in the static field.
        if (mWmParams == null) {
            mWmParams = new WindowManager.LayoutParams();
            mWmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            mWmParams.format = PixelFormat.RGBA_8888;
            mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            mWmParams.gravity = Gravity.CENTER_HORIZONTAL;
            mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        // The empty layout is attached before the load starts, so the ad view can be dropped into
        // it when the load callback fires.
        mWindowManager.addView(mContentLayout, mWmParams);


        // 代码加载广告


        loadAd(context, TopOnAppNativeKey);
    }

    @Override
    public void onClick(View v) {

    }

    private void loadAd(Context context, String TopOnAppNativeKey) {
        Log.i("hz", "TopOnAppNativeKey: " + TopOnAppNativeKey);
        // The key given to the first getInstance call is the only one used; later calls do not
        // reload.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, TopOnAppNativeKey);

        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Call this method when an ad is successfully loaded.
                Log.i("hz", "Ad loading state: loaded successfully.");
                // Rendering happens only here; the AdListener below only logs, so a failed load
                // leaves the overlay empty.
                checkNativeAd(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int error) {
                // Call this method when an ad fails to be loaded.
                Log.i("hz", " Ad loading state: failed to be loaded. Error code:" + error);
            }

            @Override
            public void onAdLoaded() {
                Log.i("hz", " Ad loading state: loaded finish.");
            }
        });

        // Set video parameters.
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                /*
                 Whether to mute a video when playing the video.
                 */
                .setStartMuted(true).
                build();

        // Set the parameters of the native ad.
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()

                .setChoicesPosition(NativeAdConfiguration.ChoicesPosition.BOTTOM_RIGHT)

                .setVideoConfiguration(videoConfiguration)

                .setAdSize(new AdSize(200, 200))

                .setRequestMultiImages(true)

                .build();

        // Requests 200 by 200 ads, with video muted at start, the choices icon at the bottom
        // right, and multiple images.
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();

        AdParam adParam = new AdParam.Builder().build();
        nativeAdLoader.loadAd(adParam);

        Log.i("hz", "Ad loading state: being loaded.");
    }

    private void checkNativeAd(NativeAd nativeAd) {
        // destroy old ad
        if (globalNativeAd != null) {
            Log.i("hz", "globalNativeAd.destroy()");
            globalNativeAd.destroy();
        }

        // create new ad view
        globalNativeAd = nativeAd;
        Log.i("hz", "globalNativeAd = nativeAd");

        if (nativeAd == null) {
            Log.i("hz", "nativeAd == null");
        }

        if (mContentLayout == null) {
            Log.i("hz", "mContentLayout == null");
        }

        // A null view means no layout matched the creative type; the layout is then left as it
        // was.
        nativeView = createNativeView(globalNativeAd, mContentLayout);

        if (null != nativeView) {
            Log.i("hz", "nativeView Width = " + nativeView.getWidth());
            Log.i("hz", "nativeView Height = " + nativeView.getHeight());

            // Disliking removes only the ad view; the overlay window stays attached until destroy
            // runs.
            globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
                @Override
                public void onAdDisliked() {
                    Log.i("hz", "Ad is closed");
                    mContentLayout.removeView(nativeView);
                }
            });

            // The layout is cleared first, so it never holds more than one ad view.
            mContentLayout.removeAllViews();
            mContentLayout.addView(nativeView);
        }
    }

    /**
     * Maps creative type codes in pairs to factory methods, e.g. 102 gives the image-only view and
     * 107 the small image view; any other code returns null.
     */
    private View createNativeView(NativeAd nativeAd, ViewGroup viewGroup) {
        int creativeType = nativeAd.getCreativeType();
        Log.i("hz", "Native ad creativeType is " + creativeType);
        View adView = null;
        // Pick the view layout by the ad's creative type code
        switch (creativeType) {
            case 2:
            case 102: {
                Log.i("hz", "createImageOnlyAdView");
                adView = YdNativeViewFactory.createImageOnlyAdView(nativeAd, viewGroup);
                break;
            }
            case 3:
            case 6: {
                Log.i("hz", "createMediumAdView");
                adView = YdNativeViewFactory.createMediumAdView(nativeAd, viewGroup);
                break;
            }
            case 7:
            case 107: {
                Log.i("hz", "createSmallImageAdView");
                adView = YdNativeViewFactory.createSmallImageAdView(nativeAd, viewGroup);
                break;
            }
            case 8:
            case 108: {
                Log.i("hz", "createThreeImagesAdView");
                adView = YdNativeViewFactory.createThreeImagesAdView(nativeAd, viewGroup);
                break;
            }
            case 103:
            case 106: {
                Log.i("hz", "createAppDownloadButtonAdView");
                adView = YdNativeViewFactory.createAppDownloadButtonAdView(nativeAd, viewGroup);
                break;
            }
            default: {
                Log.i("hz", "createImageOnlyAdView  null");
                break;
            }
        }
        return adView;
    }

    /**
     * Detaches the window, destroys the loaded NativeAd and resets the singleton so the next
     * getInstance creates a new overlay.
     */
    public void destroy() {
        if (null != mWindowManager && null != mContentLayout) {
            mWindowManager.removeView(mContentLayout);
            if (globalNativeAd != null) {
                globalNativeAd.destroy();
            }
            mNativeAdViewInstance = null;
        }
    }


}
