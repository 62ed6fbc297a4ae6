/* Stand-in for the app store's update service (HMS JOS / update SDK), which can't be had: it knows no newer version. */
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** Status of a check that found no newer version. */
    public static final int NO_UPGRADE_INFO = 3;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        // Always reports no update at once, unlike the real store check.
        callBack.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE_INFO));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean isForce) {
        new AlertDialog.Builder(context)
                .setTitle("Update")
                .setMessage(info == null ? "No newer version" : "Version " + info.version)
                .setCancelable(!isForce)
                .setPositiveButton("OK", null)
                .show();
    }
}
