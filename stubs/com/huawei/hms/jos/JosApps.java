/* Stand-in for the app store's update service (HMS JOS / update SDK), which can't be had: it knows no newer version. */
package com.huawei.hms.jos;

import android.app.Activity;

public class JosApps {
    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
