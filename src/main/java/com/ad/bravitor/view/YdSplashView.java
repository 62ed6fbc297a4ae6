/*
 * Runs a full-screen splash ad through the HMS ads SplashView. A caller runs adShow on an instance
 * to get the ad key from the ad data. The key and listener are stored in static fields, and this
 * class is then started as a new activity for result. That new instance's onCreate reads them back
 * and loads the ad. Load success, failure, dismissal and the timeout are reported to the listener
 * through YdListenerUtil, and every path except success ends in jump, which finishes the activity
 * at most once by way of the hasPaused flag.
 */
package com.ad.bravitor.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.ad.bravitor.constants.ChannelConstant;
import com.ad.bravitor.service.ChannelSplashViewService;
import com.ad.bravitor.utils.GetResourceUtil;
import com.ad.bravitor.utils.YdListenerUtil;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.splash.SplashAdDisplayListener;
import com.huawei.hms.ads.splash.SplashView;

public class YdSplashView extends Activity {
    /**
     * SplashView object.
     */
    private SplashView splashView;
    /**
     * Also serves as a one-shot guard: jump sets it before finishing, onStop sets it while hidden
     * so jump and the timeout do nothing, and onRestart clears it.
     */
    private boolean hasPaused = false;

    /**
     * Static so that the activity instance launched by jumpIntent can read the key stored by the
     * instance that ran adShow.
     */
    private static String topOnAppSplashKey;

    /**
     * Shared the same way through a static field, and overwritten by each adShow call, so only the
     * latest listener receives callbacks.
     */
    private static Object ydAdListener;

    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Acts only while the splash has focus and has not finished or stopped, so a timeout
            // that arrives while the user is elsewhere does nothing; returning false passes the
            // message on to the Handler's own empty handleMessage.
            if (hasWindowFocus() && !hasPaused) {
                YdListenerUtil.onAdClosed(ydAdListener);
                jump();
            }
            return false;
        }
    });

    public void adShow(YdAdJsonVo ydAdJsonVo, Activity activity, WindowManager.LayoutParams lp, final Object ydAdListener) {
        Log.i("hz", "huawei splash");
        YdSplashView.ydAdListener = ydAdListener;
        // The layout params are not used here.
        String mAppKey = new ChannelSplashViewService().adShowOnAppSplashKey(ydAdJsonVo);
        jumpIntent(mAppKey, activity);
    }

    public void jumpIntent(String mTopOnAppSplashKey, Activity activity) {
        Intent intent = new Intent(activity, YdSplashView.class);
        // Must be stored before the activity starts, because the new instance reads it in
        // onCreate.
        topOnAppSplashKey = mTopOnAppSplashKey;
        // Started for result with SPLASH_REQUEST_CODE, so the caller gets an onActivityResult with
        // that code when this activity finishes.
        activity.startActivityForResult(intent, ChannelConstant.SPLASH_REQUEST_CODE);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("hz", "huawei splash");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        /* 添加布局文件*/
        setContentView(GetResourceUtil.getResourceLayoutID(this,"activity_splash"));
        /*创建adParam，用于获取广告*/
        AdParam adParam = new AdParam.Builder().build();
        /*获取开屏广告View*/
        splashView = findViewById(GetResourceUtil.getResourceID(this,"splash_ad_view"));
        /*设置开屏广告的状态回调*/
        splashView.setAdDisplayListener(adDisplayListener);
        int orientation = GetResourceUtil.getScreenOrientation(this);
        /*设置开屏广告播放声音的音频焦点类型*/
        splashView.setAudioFocusType(AudioManager.AUDIOFOCUS_GAIN);
        /*加载开屏广告
         * adId  加载广告的id
         * orientation  加载开屏广告横屏或者是竖屏
         * adParam  获取广告参数
         * adLoadListener 加载广告的监听
         */
        String mTopOnAppSplashKey = "testq6zq98hecj";
        // A null or empty stored key falls back to the built-in key above.
        if (topOnAppSplashKey != null && topOnAppSplashKey.length() > 0) {
            mTopOnAppSplashKey = topOnAppSplashKey;
        }
        Log.i("hz", "TopOnAppSplashKey : " + mTopOnAppSplashKey);
        splashView.load(mTopOnAppSplashKey, orientation, adParam, splashAdLoadListener);
        // Clears any pending timeout before scheduling a new one, so that each creation queues
        // exactly one timeout.
        timeoutHandler.removeMessages(ChannelConstant.MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(ChannelConstant.MSG_AD_TIMEOUT, ChannelConstant.AD_TIMEOUT);
    }

    /**
     * Finishes the splash screen once, unless it is paused.
     */
    private void jump() {
        Log.i("hz", "Jump hasPaused: " + hasPaused);
        // A second call, from a later callback or the timeout, finds the flag set and does not
        // call finish again.
        if (!hasPaused) {
            hasPaused = true;
            Log.i("hz", "Jump into MainActivity");
            finish();
        }
    }

    @Override
    protected void onStop() {
        Log.i("hz", "SplashActivity onStop.");
        //移除handler消息
        timeoutHandler.removeMessages(ChannelConstant.MSG_AD_TIMEOUT);
        // Keeps jump and the timeout inactive while another activity covers this one.
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        Log.i("hz", "SplashActivity onRestart.");
        super.onRestart();
        // Clearing the flag first lets the next jump run, so returning to the splash finishes it
        // at once instead of waiting for the ad.
        hasPaused = false;
        //跳转广告到首页
        jump();
    }

    @Override
    protected void onDestroy() {
        Log.i("hz", "SplashActivity onDestroy.");
        super.onDestroy();
        //调用SplashView的destroyView
        if (splashView != null) {
            // Releases the SDK view together with the activity.
            splashView.destroyView();
        }
    }

    @Override
    protected void onPause() {
        Log.i("hz", "SplashActivity onPause.");
        super.onPause();
        //调用SplashView的pauseView
        if (splashView != null) {
            splashView.pauseView();
        }
    }

    @Override
    protected void onResume() {
        Log.i("hz", "SplashActivity onResume.");
        super.onResume();
        //调用SplashView的resumeView
        if (splashView != null) {
            splashView.resumeView();
        }
    }

    /**
     * Splash ad status callback.
     */
    private SplashView.SplashAdLoadListener splashAdLoadListener = new SplashView.SplashAdLoadListener() {
        @Override
        public void onAdLoaded() {
            Log.i("hz", "huawei SplashAdLoadListener onAdLoaded." + ydAdListener);
            // Success is only reported; finishing waits for dismissal, the timeout or a return via
            // onRestart.
            YdListenerUtil.onAdSuccess(ydAdListener);
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.i("hz", "huawei SplashAdLoadListener onAdFailedToLoad, errorCode: " + errorCode);
            // The int code is passed on as a string.
            YdListenerUtil.onAdFailed(ydAdListener, errorCode + "");
            jump();
        }

        @Override
        public void onAdDismissed() {
            Log.i("hz", "huawei SplashAdLoadListener onAdDismissed.");
            YdListenerUtil.onAdClosed(ydAdListener);
            // Dismissal reports closed and then finishes the splash.
            jump();
        }
    };

    /**
     * Splash ad display callback.
     */
    private SplashAdDisplayListener adDisplayListener = new SplashAdDisplayListener() {
        @Override
        public void onAdShowed() {
            // Display and click events are only logged; the listener is not told about them.
            Log.i("hz", "SplashAdDisplayListener onAdShowed.");
        }

        @Override
        public void onAdClick() {
            Log.i("hz", "SplashAdDisplayListener onAdClick.");
        }
    };
}
