/*
 * Shows a banner by passing the json, activity, layout params and listener to the shared banner
 * service; adDestroy destroys that same banner.
 */
package com.ad.bravitor.view;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.ad.bravitor.vo.YdAdJsonVo;

public class YdBannerView extends AbstractAdView {
    @Override
    public void adShow(YdAdJsonVo ydAdJson, Activity activity, WindowManager.LayoutParams mWmParams, Object mCustomListener) {
        Log.i("hz", "huawei showBanner");
        channelBannerViewService.loadBanner(ydAdJson, activity, mWmParams, mCustomListener);
    }

    @Override
    public void adDestroy() {
        channelBannerViewService.destroyBanner();
    }
}
