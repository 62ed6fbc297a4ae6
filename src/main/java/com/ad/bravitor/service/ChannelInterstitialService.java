/*
 * Loads and shows an HMS interstitial ad, one request at a time, guarded by the inherited
 * LOAD_FLAG. An ad still loaded from an earlier request is shown straight away. Otherwise a new
 * InterstitialAd is created, its listener is attached and loading starts, and the ad is shown from
 * onAdLoaded. Failures with codes 1, 3 and 4 enter the base class fallback chain with no layout
 * params, and closing the ad raises SHOW_SMALL_BANNER for the small native banner switch.
 */
package com.ad.bravitor.service;

import android.app.Activity;
import android.util.Log;

import com.ad.bravitor.constants.ChannelConstant;
import com.ad.bravitor.utils.YdListenerUtil;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

public class ChannelInterstitialService extends AbstractAdViewService {

    /**
     * Kept between calls; each new request first checks whether this ad is already loaded.
     */
    private InterstitialAd interstitialAd;

    private static ChannelInterstitialService instance;

    private ChannelInterstitialService() {
    }

    public static synchronized ChannelInterstitialService getInstance() {
        if (instance == null) {
            instance = new ChannelInterstitialService();
        }
        return instance;
    }

    /**
     * 显示 插屏
     *
     * @param ydAdJson      配置信息
     * @param activity      Activity
     * @param ydAdListener  广告回调
     */
    public void showInterstitial(YdAdJsonVo ydAdJson, Activity activity, Object ydAdListener) {
        if (this.LOAD_FLAG.compareAndSet(false, true)) {
            // Removes window-based banners and native ads before the interstitial appears.
            this.adDestroyAll();

            // An already loaded ad is shown at once. No load callback follows in that path, so
            // LOAD_FLAG is released here.
            if ((interstitialAd != null) && interstitialAd.isLoaded()) {
                // 之前已经加载成功
                LOAD_FLAG.set(false);
                interstitialAd.show(activity);
            } else {
                // 获取 id
                String topOnAppKey = this.getTopOnAppKey(ydAdJson);

                // 创建InterstitialAd，传入广告位ID，开始加载广告。
                interstitialAd = new InterstitialAd(activity);
                // 设置广告位ID。
                interstitialAd.setAdId(topOnAppKey);
                // 调用setAdListener方法，设置监听器。
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdOpened() {
                        // 广告打开时的回调。
                    }

                    @Override
                    public void onAdLoaded() {
                        // Delegates to the private helpers below, which use the interstitialAd,
                        // activity and listener captured by this anonymous class.
                        this.onAdSuccess();
                    }

                    @Override
                    public void onAdFailed(int errorCode) {
                        this.onAdFail(errorCode);
                    }

                    @Override
                    public void onAdClicked() {
                        // 广告点击时的回调。
                    }

                    @Override
                    public void onAdLeave() {
                        // 广告离开应用时的回调。
                    }

                    @Override
                    public void onAdClosed() {
                        Log.i(ChannelConstant.TAG, "huawei onInterstitialAdClose");
                        // Raising SHOW_SMALL_BANNER is all that happens here; the switch to a
                        // small native banner occurs only when closeBigBannerToSmallBanner is
                        // called later.
                        YdListenerUtil.onAdClosed(ydAdListener);
                        // 关闭当前页面显示 顶部 size banner ads
                        SHOW_SMALL_BANNER.set(true);
                    }

                    /**
                     * 成功
                     */
                    private void onAdSuccess() {
                        // The flag is released before show, so a new request is accepted while
                        // this ad is on screen.
                        LOAD_FLAG.set(false);
                        Log.i(ChannelConstant.TAG, "huawei interstitialAd onAdLoaded");
                        // 栈顶 插屏展示
                        interstitialAd.show(activity);
                        // Success is reported right after show is called.
                        YdListenerUtil.onAdSuccess(ydAdListener);

                    }

                    /**
                     * 失败
                     *
                     * @param errorCode     代码
                     */
                    private void onAdFail(int errorCode) {
                        // Released before the fallback so that the retried showInterstitial can
                        // take the flag.
                        LOAD_FLAG.set(false);
                        Log.i(ChannelConstant.TAG, "huawei interstitialAd onAdFailed: " + errorCode);
                        YdListenerUtil.onAdFailed(ydAdListener, "" + errorCode);
                        // 可重试的错误码，切换替补广告位
                        if ((errorCode == 3) || (errorCode == 4) || (errorCode == 1)) {
                            // Layout params are null because the interstitial is not added through
                            // the WindowManager.
                            doFailToAd(activity, ydAdJson,  null, ydAdListener);
                        }

                    }
                });

                // 创建AdParam，用于传入请求广告的必要信息。
                AdParam adParam = new AdParam.Builder().build();
                // 请求广告。
                interstitialAd.loadAd(adParam);
            }
        } else {
            // 主线程 记录未处理的广告
            doSynchronizedAd(activity, ydAdJson, null, ydAdListener);
        }
    }

}
