/*
 * Routes show and destroy to the shared native banner service, passing the activity, layout
 * params, json and listener through unchanged.
 */
package com.ad.bravitor.view;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.ad.bravitor.vo.YdAdJsonVo;

public class YdNativeBannerView extends AbstractAdView {

    @Override
    public void adShow(YdAdJsonVo ydAdJson, Activity activity, WindowManager.LayoutParams mWmParams, Object mCustomListener) {
        nativeBannerViewService.loadNativeBanner(activity,mWmParams,ydAdJson,mCustomListener);
    }

    @Override
    public void adDestroy() {
        Log.i("hz","cp destroy native banner");
        nativeBannerViewService.destroy();
    }
}
