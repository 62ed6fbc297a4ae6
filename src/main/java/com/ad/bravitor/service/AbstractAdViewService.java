/*
 * Shared base for the ad view services. It reads request settings from the ad JSON and falls back
 * to defaults, builds window layout parameters for ads added through the WindowManager, and runs
 * the fallback chain when a load fails. On a retryable failure a subclass calls doFailToAd, which
 * looks up the ad id set stored in preferences, picks the entry after the failed one, and sends
 * the updated request through sendAdShow to the matching singleton service. A request that arrives
 * while a service's LOAD_FLAG is held is sent again ten seconds later. The static
 * SHOW_SMALL_BANNER flag links an interstitial being closed to a later small native banner.
 */
package com.ad.bravitor.service;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ad.bravitor.constants.ChannelConstant;
import com.ad.bravitor.enums.AdShowEnum;
import com.ad.bravitor.utils.GetResourceUtil;
import com.ad.bravitor.utils.GsonUtils;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.huawei.hms.ads.AppDownloadButton;
import com.huawei.hms.ads.AppDownloadButtonStyle;
import com.huawei.hms.ads.AppDownloadStatus;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;
import com.bravitor.ad.strategy.entity.AdBanner;
import com.bravitor.ad.strategy.entity.AdConfig;
import com.bravitor.ad.strategy.entity.AdInterstitial;
import com.bravitor.ad.strategy.util.PreferenceManagerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The banner and interstitial subclasses are lazily created singletons, so each LOAD_FLAG and
 * countdown timer belongs to one service for the app's lifetime, while SHOW_SMALL_BANNER is shared
 * by all of them.
 */
public abstract class AbstractAdViewService {

    /**
     * 是否正在加载
     */
    protected final AtomicBoolean LOAD_FLAG = new AtomicBoolean(false);

    /**
     * Banner 跳过 文本
     */
    protected TextView tvCountdown;

    /**
     * 用于切换 顶部小banner
     */
    public static AtomicBoolean SHOW_SMALL_BANNER = new AtomicBoolean(false);

    /**
     * 倒计时
     */
    private CountDownTimer countDownTimer;


    /**
     * 异步 主线程 Handler
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());


    // ----------------------------------------------------获取配置信息----------------------------------------------------

    /**
     * 销毁
     */
    public void adDestroyAll() {
        // Tears down the window-based banner, native banner and native interstitial views;
        // interstitial and reward ads are not touched. The load entry points call this before each
        // new load, so a new ad replaces whatever window ad was showing.
        ChannelBannerViewService.getInstance().destroyBanner();
        ChannelNativeBannerViewService.getInstance().destroy();
        ChannelNativeInterstitialViewService.getInstance().destroy();
    }

    /**
     * 销毁当前广告 view，由持有 window 的子类实现
     */
    public void destroy() {
    }


    /**
     * AppKey
     *
     * @param ydAdJson json配置
     * @return topOn AppKey
     */
    protected String getTopOnAppKey(YdAdJsonVo ydAdJson) {
        // Falls back to an empty id when the JSON or its id is null.
        return (ydAdJson != null) && (ydAdJson.getAdId() != null) ? ydAdJson.getAdId() : "";
    }

    /**
     * Interval handed to BannerView.setBannerRefresh; 60 is used when the JSON gives none.
     */
    protected int getRefreshTime(YdAdJsonVo ydAdJson) {
        Integer refreshTime = 60;
        return (ydAdJson != null) && (ydAdJson.getBannerRefreshTime() != null) ? ydAdJson.getBannerRefreshTime() : refreshTime;
    }

    protected int getScreenOrientation(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        // Returns 0 for landscape and 1 for every other orientation, including undefined; callers
        // compare against 0 to detect landscape.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Maps the JSON size code to an HMS banner size: only "2" selects 360x144, while null, empty,
     * "1" or any other value keeps 360x57.
     */
    protected BannerAdSize getBannerSize(YdAdJsonVo ydAdJson) {
        BannerAdSize bannerSize = BannerAdSize.BANNER_SIZE_360_57;
        if ((ydAdJson != null) && (ydAdJson.getBannerSize() != null)) {
            String bannerAdSize = ydAdJson.getBannerSize();
            if ((bannerAdSize != null) && !bannerAdSize.isEmpty()) {
                if (ChannelConstant.BANNER_SIZE_360_144.equals(bannerAdSize)) {
                    bannerSize = BannerAdSize.BANNER_SIZE_360_144;
                }
            }
        }
        return bannerSize;
    }

    /**
     * @param ydAdJson 自动播放配置
     * @return 自动播放配置 default all:1
     */
    protected int getAutoPlayNetwork(YdAdJsonVo ydAdJson) {
        // A null config or a null field yields 1.
        return (ydAdJson != null) && (ydAdJson.getRewardAutoPlayType() != null) ? ydAdJson.getRewardAutoPlayType() : 1;
    }

    /**
     * @param ydAdJson 是否静音播放
     * @return 初始化
     */
    protected boolean getRewardStartMuted(YdAdJsonVo ydAdJson) {
        // A null config or a null flag counts as not muted.
        return (ydAdJson != null) && (ydAdJson.getRewardStartMuted() != null) && ydAdJson.getRewardStartMuted();
    }

    /**
     * 获取 LayoutParams
     *
     * @param type params类型
     * @return WindowManager.LayoutParams
     */
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams params, int type) {
        // A null argument gets a fresh params object, whose defaults are then filled in by
        // buildLayoutParams.
        if (params == null) {
            params = new WindowManager.LayoutParams();
        }
        // The type is always overwritten with TYPE_APPLICATION, whatever the caller passed.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.buildLayoutParams(params, type);
        return params;
    }

    /**
     * 设置 LayoutParams 属性
     *
     * @param type params类型
     */
    protected void buildLayoutParams(WindowManager.LayoutParams params, int type) {
        // Each check below replaces a field only while it still holds its LayoutParams default
        // (OPAQUE format, zero flags, zero gravity, MATCH_PARENT height), so values a caller set
        // beforehand survive. RGBA_8888 lets rounded or translucent ad backgrounds show through.
        if (params.format == PixelFormat.OPAQUE) {
            params.format = PixelFormat.RGBA_8888;
        }

        if (params.flags == 0) {
            // Not focusable, so key input keeps going to the activity's window under the ad.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        // Types 1 and 2 both dock at the bottom center and type 3 centers horizontally; any other
        // type leaves gravity at 0.
        if (params.gravity == 0) {
            if (ChannelConstant.BANNER_GRAVITY == type) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            }
            if (ChannelConstant.NATIVE_BANNER_GRAVITY == type) {
                params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            }
            if (ChannelConstant.NATIVE_INTERSTITIAL_GRAVITY == type) {
                params.gravity = Gravity.CENTER_HORIZONTAL;
            }
        }

        if (params.height == WindowManager.LayoutParams.MATCH_PARENT) {
            // Width is left alone, so a fresh params object spans the full width while its height
            // wraps the ad.
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }


    /**
     * 自定义 layout 圆角矩形
     *
     * @param viewLayout view layout
     */
    protected void setStroke(View viewLayout) {
        // Replaces the view's background with a white fill that has a 32px corner radius; any
        // previous background is dropped.
        GradientDrawable gd = new GradientDrawable();
        //背景颜色
        gd.setColor(Color.WHITE);
        //自定义圆角
        gd.setCornerRadius(32f);
        viewLayout.setBackground(gd);

    }


    // ----------------------------------------------------服务失败 ----------------------------------------------------

    /**
     * 显示的广告，当前广告
     *
     * @param activity      Activity
     * @param ydAdListener  广告监听
     * @param ydAdJson      json
     * @param layoutParams  LayoutParams
     */
    protected void doFailToAd(Activity activity, YdAdJsonVo ydAdJson, WindowManager.LayoutParams layoutParams,
                            Object ydAdListener) {
        // ydAdJson must be non-null here, since its type and id are read for the log before
        // anything else.
        Log.i(ChannelConstant.TAG, "fail show : " + ydAdJson.getAdType() + " <===> " + ydAdJson.getAdId());
        // key获取当前广告
        Set<String> adIdSet = getAdIdSet(activity, ydAdJson);
        // No stored config, no matching set (reward and splash types give none) or an empty set
        // ends the fallback chain.
        if ((adIdSet == null) || adIdSet.isEmpty()) {
            return;
        }
        // The retry runs one second later on the main thread. The failed ad's listener has already
        // cleared LOAD_FLAG, so the retried load can take it.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                failToRetryAdId(adIdSet, activity, ydAdJson, layoutParams, ydAdListener);
            }
        }, 1000);
    }

    /**
     * 同步广告 如果是同步广告推送延迟10秒
     *
     * @param activity      Activity
     * @param ydAdListener  广告监听
     * @param ydAdJson      json
     * @param layoutParams  LayoutParams
     */
    protected void doSynchronizedAd(Activity activity, YdAdJsonVo ydAdJson, WindowManager.LayoutParams layoutParams,
                                  Object ydAdListener) {
        // Called when a service's LOAD_FLAG is held. The same request is dispatched again after
        // ten seconds, and if that service is still busy it defers again, so the request keeps
        // retrying every ten seconds until the flag is free.
        Log.e(ChannelConstant.TAG, ydAdJson.getAdType() + " synchronized");
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendAdShow(activity, ydAdJson, layoutParams, ydAdListener);
            }
        }, 10000);
    }

    /**
     * 获取 AdId Set
     *
     * @param activity  Activity
     * @param ydAdJson  json
     * @return  Set<String>
     */
    private Set<String> getAdIdSet(Activity activity, YdAdJsonVo ydAdJson) {
        // The ad config is a JSON string stored in preferences under the app's package name; a
        // missing entry reads as empty.
        String adConfigJson = PreferenceManagerUtil.getInstance(activity)
                .getString(activity.getPackageName(), "");

        if ((adConfigJson == null) || adConfigJson.isEmpty()) {
            return null;
        }

        // topOn 配置
        AdConfig adConfig = GsonUtils.toBean(adConfigJson, AdConfig.class);
        // 获取 fail 广告类型
        AdShowEnum showEnum = AdShowEnum.valueOf(ydAdJson.getAdType());

        // Stays null for REWARD_AD and SPLASH_AD, which have no fallback set. The valueOf above
        // throws IllegalArgumentException for a type string that names no constant.
        Set<String> adIdSet = null;

        // 广告 adId Set
        switch (showEnum) {
            // Plain and native banners share one id set, so a banner failure may fall back to
            // either kind.
            case BANNER_AD:
            case NATIVE_BANNER_AD:
                AdBanner adBanner = adConfig.adBanner;
                if (adBanner == null) {
                    return null;
                }
                // banner adId Set
                adIdSet = adBanner.bannerAdIdSet;
                break;
            // Both interstitial kinds likewise share the interstitial set.
            case INTERSTITIAL_AD:
            case NATIVE_INTERSTITIAL_AD:
                AdInterstitial adInterstitial = adConfig.adInterstitial;
                if (adInterstitial == null) {
                    return null;
                }
                // interstitial adId Set
                adIdSet = adInterstitial.interstitialAdIdSet;
                break;

            default:
                break;
        }

        return adIdSet;
    }

    /**
     * 循环寻找 当前 失败的广告位
     *
     * @param adIdSet       id set
     * @param activity      Activity
     * @param ydAdListener  广告监听
     * @param ydAdJson      json
     * @param layoutParams  LayoutParams
     */
    private void failToRetryAdId(Set<String> adIdSet, Activity activity, YdAdJsonVo ydAdJson,
                                 WindowManager.LayoutParams layoutParams,
                                 Object ydAdListener) {
        // 判断是否还有备用广告
        Log.i(ChannelConstant.TAG, "has adIdSet : " + adIdSet);

        // Set entries have the form "id:code", where code 1 is a plain ad and 2 a native one, so
        // the failed ad is rebuilt in that form to find its position. Example: id "a" of type
        // NATIVE_BANNER_AD is looked up as "a:2".
        String nextAdId = getNextAd(ydAdJson.getAdId() + ":" + (ydAdJson.getAdType().startsWith("NATIVE_") ? 2 : 1), adIdSet);

        // Null means no entry follows the failed one, which silently ends the chain; an entry
        // without a colon ends it the same way.
        if ((nextAdId != null) && nextAdId.contains(":")) {
            String[] splits = nextAdId.split(":");
            nextAdId = splits[0];
            String adTypeCode = splits[1];
            String adType = ydAdJson.getAdType();
            // 找到下一个替补广告位后设置 json
            ydAdJson.setAdId(nextAdId);
            // The ad category is kept and only the plain or native choice comes from the code,
            // with any code other than "1" meaning native. Example: a failed BANNER_AD followed by
            // "b:2" becomes NATIVE_BANNER_AD with id "b", and an interstitial followed by "c:1"
            // becomes INTERSTITIAL_AD.
            if ("1".equals(adTypeCode)) {
                // banner
                if (adType.equals(AdShowEnum.BANNER_AD.toString()) || adType.equals(AdShowEnum.NATIVE_BANNER_AD.toString())) {
                    ydAdJson.setAdType(AdShowEnum.BANNER_AD.toString());
                } else {
                    ydAdJson.setAdType(AdShowEnum.INTERSTITIAL_AD.toString());
                }
            } else {
                // native
                if (adType.equals(AdShowEnum.BANNER_AD.toString()) || adType.equals(AdShowEnum.NATIVE_BANNER_AD.toString())) {
                    ydAdJson.setAdType(AdShowEnum.NATIVE_BANNER_AD.toString());
                } else {
                    ydAdJson.setAdType(AdShowEnum.NATIVE_INTERSTITIAL_AD.toString());
                }
            }

            Log.e(ChannelConstant.TAG, "fail find Next AdId : " + ydAdJson.getAdType() + " <===> " + ydAdJson.getAdId());
            // 找到下一个替补广告位
            sendAdShow(activity, ydAdJson, layoutParams, ydAdListener);
        }
    }

    /**
     * 找到下一个替补广告位
     *
     * @param currentAdId   当前失败的广告
     * @param adIdSet       id set
     * @return              下一个替补广告位
     */
    private String getNextAd(String currentAdId, Set<String> adIdSet) {
        // Walks the set in its own iteration order. A null set or a set with one entry yields
        // null, since there is nothing to fall back to. If the current key is not found, the index
        // stays 0 and the second entry is returned. Example: entries [x:1, y:2, z:1] with current
        // "y:2" give "z:1", and current "z:1" gives null.
        String nextAd = null;
        if (adIdSet != null && adIdSet.size() != 1) {
            List<String> list = new ArrayList<>(adIdSet);
            int currentAdInt = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(currentAdId)) {
                    currentAdInt = i;
                    break;
                }
            }
            int nextAdInt = currentAdInt + 1;
            if (nextAdInt == list.size()) {
                // 没有下一个
                return null;
            }
            nextAd = list.get(nextAdInt);
        }
        return nextAd;
    }

    /**
     * 发送 替补广告 next show
     *
     * @param activity      Activity
     * @param ydAdListener  广告监听
     * @param ydAdJson      json
     * @param layoutParams  LayoutParams
     */
    private void sendAdShow(Activity activity, YdAdJsonVo ydAdJson, WindowManager.LayoutParams layoutParams,
                            Object ydAdListener) {
        // Dispatches on the current type to the matching singleton; SPLASH_AD or an unknown type
        // does nothing. Reward ads reach this only through doSynchronizedAd, since the fallback
        // never sets that type.
        if (AdShowEnum.BANNER_AD.toString().equals(ydAdJson.getAdType())) { // banner
            ChannelBannerViewService.getInstance().loadBanner(ydAdJson, activity, layoutParams, ydAdListener);
        } else if (AdShowEnum.NATIVE_BANNER_AD.toString().equals(ydAdJson.getAdType())) { // native banner
            ChannelNativeBannerViewService.getInstance().loadNativeBanner(activity, layoutParams, ydAdJson, ydAdListener);
        } else if (AdShowEnum.INTERSTITIAL_AD.toString().equals(ydAdJson.getAdType())) { // interstitial
            ChannelInterstitialService.getInstance().showInterstitial(ydAdJson, activity, ydAdListener);
        } else if (AdShowEnum.NATIVE_INTERSTITIAL_AD.toString().equals(ydAdJson.getAdType())) { // native interstitial
            ChannelNativeInterstitialViewService.getInstance().loadNativeInterstitial(activity, layoutParams, ydAdJson, ydAdListener);
        } else if (AdShowEnum.REWARD_AD.toString().equals(ydAdJson.getAdType())) { // reward
            ChannelRewardViewService.getInstance().showRewardVideo(ydAdJson, activity, ydAdListener);
        }
    }

    /**
     * 切换 Banner -> native banner
     *
     * @param ydAdJsonVo        json
     * @param activity          Activity
     */
    protected void closeBigBannerToSmallBanner(YdAdJsonVo ydAdJsonVo, Activity activity,
                                             Object ydAdListener) {
        // Reads the same preference-stored config as the fallback path.
        String adConfigJson = PreferenceManagerUtil.getInstance(activity)
                .getString(activity.getPackageName(), "");

        if ((adConfigJson == null) || adConfigJson.isEmpty()) {
            return;
        }

        // topOn 配置
        AdConfig adConfig = GsonUtils.toBean(adConfigJson, AdConfig.class);
        // The flag is cleared before loading, so each interstitial close (which sets it) triggers
        // at most one native banner.
        if (SHOW_SMALL_BANNER.get()) { // 展示小banner
            SHOW_SMALL_BANNER.set(false);
            // 获取新的 topOn Id 显示 native banner
            showNativeBanner(ydAdJsonVo, adConfig, ChannelConstant.BANNER_SIZE_360_57, activity, ydAdListener);
        }

    }

    /**
     * 展示 native banner
     *
     * @param ydAdJsonVo        json
     * @param adConfig          adConfig
     * @param smallBannerSize   小banner
     * @param activity          Activity
     */
    private void showNativeBanner(YdAdJsonVo ydAdJsonVo, AdConfig adConfig, String smallBannerSize,
                                  Activity activity, Object ydAdListener) {
        // Only the banner id set is searched.
        if ((adConfig == null) || (adConfig.adBanner == null)) {
            return;
        }

        Set<String> adIdSet = adConfig.adBanner.bannerAdIdSet;
        if ((adIdSet == null) || adIdSet.isEmpty()) {
            return;
        }
        // 获取小banner
        for (String idType : adIdSet) {
            // Picks the first entry, in set iteration order, whose code is "2" (native); the
            // constant compared here holds that same "2". Entries without a colon or with code 1
            // are skipped.
            if (!idType.contains(":")) {
                continue;
            }
            String[] splits = idType.split(":");
            String adId = splits[0];
            String adType = splits[1];
            // 1 banner , 2 native banner
            if (!ChannelConstant.BANNER_SIZE_360_144.equals(adType)) {
                continue;
            }
            // 找到新的 id 展示 native banner
            ydAdJsonVo.setAdId(adId);
            // Forces the small 360x57 size code and the native type onto the shared request, and
            // passes null layout params so the native banner service builds its own.
            ydAdJsonVo.setBannerSize(smallBannerSize);
            ydAdJsonVo.setAdType(AdShowEnum.NATIVE_BANNER_AD.toString());
            ChannelNativeBannerViewService.getInstance().loadNativeBanner(activity, null, ydAdJsonVo, ydAdListener);
            break;
        }
    }

    // ----------------------------------------------------原生广告监听----------------------------------------------------

    /**
     * 原生广告显示
     *
     * @param activity Activity
     * @param adView 广告
     * @param nativeAd 原生广告
     */
    protected void showDownView(Activity activity,NativeView adView, NativeAd nativeAd) {
        // 获取广告展示素材，创意形式
        final AppDownloadButton appDownloadBtn = adView.findViewById(GetResourceUtil.getResourceID(activity,"app_download_btn"));
        // Creative types 101 to 108 get the HMS download button in place of the call-to-action
        // view; any other type hides the button.
        int interactionType = nativeAd.getCreativeType();
        if ((interactionType >= 101) && (interactionType <= 108)) {
            // 隐藏“立即打开”按钮，显示“立即下载”按钮，关联自定义按钮样式，关联广告组件视图
            appDownloadBtn.setAppDownloadButtonStyle(new MyAppDownloadStyle(activity));
            boolean isRegistered = adView.register(appDownloadBtn);
            // If registration fails, the visibility of neither view is changed.
            if (isRegistered) {
                appDownloadBtn.setVisibility(View.VISIBLE);
                // 刷新应用状态，包括应用未下载、应用下载中和应用已安装
                appDownloadBtn.refreshAppStatus();
                adView.getCallToActionView().setVisibility(View.GONE);
            }
        } else {
            appDownloadBtn.setVisibility(View.GONE);
            adView.getCallToActionView().setVisibility(View.VISIBLE);
        }

        // Registered for every creative type. Any download status change destroys the native
        // banner service's current view, whichever service called this.
        appDownloadBtn.setOnDownloadStatusChangedListener(new AppDownloadButton.OnDownloadStatusChangedListener() {
            @Override
            public void onUserCancel(String s, String s1) {
                Log.i(ChannelConstant.TAG, "onUserCancel");
            }

            @Override
            public void onStatusChanged(AppDownloadStatus status) {
                // 下载状态变化时销毁原生 banner
                ChannelNativeBannerViewService.getInstance().destroy();
            }
        });

    }

    /**
     * 风控/展示 隐藏 及添加点击监听
     *
     * @param ydAdJson              json
     * @param countdownSwitch       显示/隐藏
     * @param wmParams              LayoutParams
     * @param adView                父 view
     */
    protected void bannerRunRiskView(YdAdJsonVo ydAdJson, Button countdownSwitch,
                                   WindowManager.LayoutParams wmParams, View adView) {

        // A positive delay, in seconds, hides the close button and reveals it after that delay; a
        // null button skips this, and the banner service passes null.
        int delayTime = ydAdJson.getDelayTime();
        if ((delayTime > 0) && (countdownSwitch != null)) {
            // 延时显示
            countdownSwitch.setVisibility(View.GONE);
            this.delayShow(countdownSwitch, delayTime);
        }

        // Alpha is applied to both the view and the window only when it lies in [0, 1); null, 1 or
        // any value outside that range leaves them as they were.
        Float alpha = ydAdJson.getAlpha();
        // 屏幕透明度
        if ((wmParams != null) && (adView != null) && (alpha != null)) {
            if ((alpha >= 0) && alpha < 1) {
                adView.setAlpha(alpha);
                wmParams.alpha = alpha;
            }
        }

        // Location 2 moves the window to top center, overriding the bottom gravity set by
        // buildLayoutParams, so this must run after that call and before the window is added.
        Integer location = ydAdJson.getBannerLocation();
        if ((wmParams != null) && (location != null) && (location == 2)) {
            // 居顶
            wmParams.gravity = Gravity.TOP | Gravity.CENTER;
        }
    }

    /**
     * banner跳过倒计时
     *
     * @param countdownSwitch   显示/隐藏
     * @param countdownTime     展示时间
     */
    protected void showCountDownTimer(Button countdownSwitch, int countdownTime) {
        // Any previous timer is cancelled first so that only one countdown drives tvCountdown,
        // which a subclass must set before this runs.
        this.closedCountDownTimer();
        countDownTimer = new CountDownTimer(1000L * countdownTime, 1000) {
            @Override
            public void onTick(long millis) {
                // Remaining time is truncated to whole seconds, so 4999 ms shows as 4. Reaching 0
                // finishes at once, revealing the button without waiting for the timer's own final
                // callback.
                int seconds = (int) (millis / 1000);
                if (seconds == 0) {
                    this.onFinish();
                }
                tvCountdown.setText(" 跳过 " + seconds);
            }

            @Override
            public void onFinish() {
                // Hides the countdown text, shows the button and fades it to full opacity over 500
                // ms; the fade is visible only if the button's alpha was below 1 beforehand.
                tvCountdown.setVisibility(View.GONE);
                countdownSwitch.setVisibility(View.VISIBLE);
                countdownSwitch.animate().alpha(1F).setDuration(500).start();
                closedCountDownTimer();
            }
        };
        countDownTimer.start();
    }

    /**
     * 清除
     */
    protected void closedCountDownTimer() {
        // Cancelling keeps the reference, so a later call simply cancels the same timer again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 延时打开
     *
     * @param view  view
     * @param time  seconds
     */
    protected void delayShow(View view, int time) {
        // time is in seconds and is converted to milliseconds for the delayed post on the view.
        view.postDelayed(() -> view.setVisibility(View.VISIBLE), (long) time * 1000);
    }


    /**
     * Download button style: white text on a drawable looked up by name before the download, black
     * text while downloading.
     */
    private static class MyAppDownloadStyle extends AppDownloadButtonStyle {

        public MyAppDownloadStyle(Context context) {
            super(context);
            // 下载前按钮样式
            normalStyle.setTextColor(Color.parseColor("#FFFFFF"));
            normalStyle.setBackground(context.getResources()
                    .getDrawable(GetResourceUtil.getResourceDrawableID(context,"native_button_rounded_corners_shape")));

            // 下载过程中按钮样式
            processingStyle.setTextColor(Color.parseColor("#000000"));
        }

    }

}
