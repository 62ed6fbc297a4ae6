/*
 * Shows a reward video by passing the ad data, host activity and listener straight to the
 * inherited channelRewardViewService; the layout params are not passed on.
 */
package com.ad.bravitor.view;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import com.ad.bravitor.vo.YdAdJsonVo;

public class YdRewardView extends AbstractAdView {
    @Override
    public void adShow(YdAdJsonVo ydAdJsonVo, Activity activity, WindowManager.LayoutParams lp, final Object ydAdListener) {
        Log.i("hz", "huawei showRewardAd");
        channelRewardViewService.showRewardVideo(ydAdJsonVo, activity, ydAdListener);
    }

    @Override
    public void adDestroy() {

    }
}
