/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads;

import android.content.Context;

/** The advertised app's info, made from the ad id; its pages open nothing. */
public class AppInfo {
    private final String adId;

    public AppInfo(String adId) {
        this.adId = adId;
    }

    public String getAppName() {
        return "App " + adId;
    }

    public String getVersionName() {
        return "1." + adId.length();
    }

    public String getDeveloperName() {
        return "Developer of " + adId;
    }

    public void showPermissionPage(Context context) {
    }

    public void showPrivacyPolicy(Context context) {
    }
}
