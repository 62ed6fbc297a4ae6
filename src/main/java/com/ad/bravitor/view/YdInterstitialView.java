/*
 * Shows an interstitial through the shared interstitial service; the layout params are not passed
 * on, and adDestroy has an empty body.
 */
package com.ad.bravitor.view;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.ad.bravitor.vo.YdAdJsonVo;

public class YdInterstitialView extends AbstractAdView {
    @Override
    public void adShow(YdAdJsonVo ydAdJson, Activity activity, WindowManager.LayoutParams mWmParams, Object mCustomListener) {
        Log.i("hz", "huawei showInterstitial");
        channelInterstitialService.showInterstitial(ydAdJson, activity, mCustomListener);
    }

    @Override
    public void adDestroy() {

    }
}
