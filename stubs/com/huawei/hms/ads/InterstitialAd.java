/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

public class InterstitialAd {
    private String adId;
    private AdListener adListener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam adParam) {
        AdParam.answer(adId, () -> {
            loaded = true;
            adListener.onAdLoaded();
        }, code -> adListener.onAdFailed(code));
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Puts up a plain full-screen dialog naming the ad; each load is shown once. */
    public void show(Activity activity) {
        loaded = false;
        showFullScreen(activity, "Interstitial ad " + adId, adListener::onAdOpened, adListener::onAdClosed);
    }

    /** Used by the reward ad too. */
    public static void showFullScreen(Activity activity, String text, Runnable opened, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView textView = new TextView(activity);
        textView.setText(text);
        dialog.setContentView(textView);
        dialog.setOnShowListener(d -> opened.run());
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
