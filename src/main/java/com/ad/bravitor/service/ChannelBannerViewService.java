/*
 * Shows an HMS banner ad in its own window, added through the activity's WindowManager, one load
 * at a time. loadBanner takes the inherited LOAD_FLAG, tears down existing window ads, builds and
 * loads the BannerView, then wraps it in a container window and attaches a listener. The listener
 * releases the flag on load or failure and, for error codes 1, 3 and 4, hands off to the base
 * class fallback chain. A request that arrives while a load is in flight is deferred ten seconds
 * instead.
 */
package com.ad.bravitor.service;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ad.bravitor.constants.ChannelConstant;
import com.ad.bravitor.utils.DensityUtil;
import com.ad.bravitor.utils.YdListenerUtil;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

public class ChannelBannerViewService extends AbstractAdViewService {

    public BannerView bannerView;
    /**
     * Captured in showWindowManager and reused by destroyBanner to remove the same container.
     */
    private WindowManager mWindowManager;

    private static ChannelBannerViewService instance;

    private ChannelBannerViewService() {

    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ChannelBannerViewService getInstance() {
        if (instance == null) {
            instance = new ChannelBannerViewService();
        }
        return instance;
    }

    /**
     * banner 显示
     *
     * @param ydAdJson     配置信息
     * @param activity      Activity
     */
    public void loadBanner(YdAdJsonVo ydAdJson, Activity activity, WindowManager.LayoutParams wmParams,
                           Object ydAdListener) {
        // Only one caller wins the flag; it stays held until the listener's onAdLoaded or
        // onAdFailed clears it.
        if (this.LOAD_FLAG.compareAndSet(false, true)) {
            // adDestroyAll also calls destroyBanner on this same instance, so the previous
            // banner's window is removed before bannerView is replaced.
            this.adDestroyAll();
            bannerView = this.showBanner(activity, ydAdJson);
            // 监听
            this.showListener(ydAdJson, activity, bannerView, wmParams, ydAdListener);
        } else {
            // 主线程 记录未处理的广告
            doSynchronizedAd(activity, ydAdJson, wmParams, ydAdListener);
        }
    }

    /**
     * banner ads
     *
     * @param activity Activity
     * @param ydAdJson json配置
     */
    private BannerView showBanner(Activity activity, YdAdJsonVo ydAdJson) {
        bannerView = new BannerView(activity);
        String topOnAppKey = this.getTopOnAppKey(ydAdJson);
        bannerView.setAdId(topOnAppKey);
        // 广告尺寸
        BannerAdSize bannerSize = this.getBannerSize(ydAdJson);
        bannerView.setBannerAdSize(bannerSize);
        // 刷新时间
        int refreshTime = this.getRefreshTime(ydAdJson);
        // Refresh interval in seconds, 60 by default.
        bannerView.setBannerRefresh(refreshTime);
        AdParam adParam = new AdParam.Builder().build();
        // Loading starts before the view is attached; showListener adds the window right after
        // this returns.
        bannerView.loadAd(adParam);
        return bannerView;
    }

    /**
     * show banner -> Listener
     *
     * @param activity      Activity
     * @param ydAdJson      配置
     * @param wmParams      wmParams
     */
    public void showListener(YdAdJsonVo ydAdJson, Activity activity, BannerView bannerView,
                             WindowManager.LayoutParams wmParams, Object ydAdListener) {
        // 广告自定义界面
        this.showWindowManager(ydAdJson, activity, bannerView, wmParams);

        // 广告监听
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                // 广告打开时的回调。
            }

            @Override
            public void onAdClicked() {
                // 广告被点击时的回调。
            }

            @Override
            public void onAdLeave() {
                // 用户离开应用时的回调。
            }

            @Override
            public void onAdClosed() {
                // 广告关闭时的回调。
                Log.i(ChannelConstant.TAG, "huawei onAdClosed banner");
                YdListenerUtil.onAdClosed(ydAdListener);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // 广告加载失败时的回调。
                Log.e(ChannelConstant.TAG, "huawei onAdFailed banner: " + errorCode);
                // The flag is released before the fallback so that the retried loadBanner can take
                // it instead of being deferred.
                LOAD_FLAG.set(false);
                YdListenerUtil.onAdFailed(ydAdListener, "" + errorCode);
                // 可重试的错误码，切换替补广告位
                if ((errorCode == 3) || (errorCode == 4) || (errorCode == 1)) {
                    // Only error codes 1, 3 and 4 move on to the next fallback id; other codes
                    // stop after the failure is reported.
                    doFailToAd(activity, ydAdJson, wmParams, ydAdListener);
                }

            }

            @Override
            public void onAdImpression() {
                // 广告曝光时的回调。
            }

            @Override
            public void onAdLoaded() {
                // 广告加载成功时的回调。
                Log.i(ChannelConstant.TAG, "huawei onAdLoaded banner");
                LOAD_FLAG.set(false);
                YdListenerUtil.onAdSuccess(ydAdListener);
            }
        });

    }

    /**
     *  风控，展示window manager banner ads
     *
     * @param ydAdJson      配置
     * @param activity      Activity
     * @param bannerView    bannerView
     */
    private void showWindowManager(YdAdJsonVo ydAdJson, Activity activity, BannerView bannerView,
                                   WindowManager.LayoutParams wmParams) {
        // window manager LayoutParams
        mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // A null params object is replaced locally; the caller's reference is not updated.
        if (wmParams == null) {
            wmParams = new WindowManager.LayoutParams();
        }
        this.buildLayoutParams(wmParams, ChannelConstant.BANNER_GRAVITY);

        // 动态宽度
        if (this.getScreenOrientation(activity) == 0) {
            // In landscape the window takes half the screen width, so 2400 px gives 1200 px; in
            // portrait the width keeps its default or the caller's value.
            int widthPixels = DensityUtil.getWidthPixels(mWindowManager);
            Log.i(ChannelConstant.TAG,"screen width : " + widthPixels);

            wmParams.width = widthPixels / 2;
        }

        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.addView(bannerView);
        // Runs after buildLayoutParams so that a top location from the JSON overrides the default
        // bottom gravity; null is passed because banners have no skip button.
        this.bannerRunRiskView(ydAdJson, null, wmParams, bannerView);
        // destroyBanner detaches the banner and removes this container from the window manager.
        mWindowManager.addView(relativeLayout, wmParams);
    }

    /**
     * 销毁
     */
    public void destroyBanner() {
        // Acts only while the banner is attached. Its parent is the RelativeLayout window added in
        // showWindowManager, so removing that parent also removes the window.
        if ((bannerView != null) && (bannerView.getParent() != null)) {
            ViewGroup container = (ViewGroup) bannerView.getParent();
            container.removeView(bannerView);
            mWindowManager.removeView(container);
            bannerView.destroy();
            bannerView = null;
        }
    }
}
