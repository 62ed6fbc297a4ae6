/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

/** Shows the filled ad's id on a plain coloured strip. */
public class BannerView extends TextView {
    private String adId;
    private BannerAdSize bannerAdSize = BannerAdSize.BANNER_SIZE_360_57;
    private AdListener adListener = new AdListener();

    public BannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(255, 193, 7));
        setTextColor(Color.BLACK);
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setBannerAdSize(BannerAdSize bannerAdSize) {
        this.bannerAdSize = bannerAdSize;
    }

    /**
     * The interval is ignored here, unlike the kit, which refreshes the banner at it.
     */
    public void setBannerRefresh(long refresh) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        AdParam.answer(adId, () -> {
            setText("Banner ad " + adId);
            setHeight((int) (bannerAdSize.getHeight() * getResources().getDisplayMetrics().density));
            adListener.onAdLoaded();
        }, code -> adListener.onAdFailed(code));
    }

    /** Keeps no refresh timer, so there is nothing to stop. */
    public void destroy() {
    }
}
