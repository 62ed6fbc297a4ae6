/*
 * Routes show and destroy to the shared native interstitial service, passing the activity, layout
 * params, json and listener through unchanged.
 */
package com.ad.bravitor.view;

import android.app.Activity;
import android.view.WindowManager;

import com.ad.bravitor.vo.YdAdJsonVo;

public class YdNativeInterstitialView extends AbstractAdView {

    @Override
    public void adShow(YdAdJsonVo ydAdJson, Activity activity, WindowManager.LayoutParams mWmParams, Object mCustomListener) {
        nativeInterstitialViewService.loadNativeInterstitial(activity,mWmParams,ydAdJson,mCustomListener);
    }

    @Override
    public void adDestroy() {
        nativeInterstitialViewService.destroy();
    }
}
