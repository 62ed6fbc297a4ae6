/*
 * Account facade. init stores the game's activity, app id, open key and callback in static fields,
 * starts an app update check, and initialises the BraviTorSDK singleton. Login, payment, role
 * data, permission results and activity results are then forwarded to that singleton. Login
 * outcomes return through mYDAccountCallback, which hands the stored YDCallBack a JSON string with
 * uid and key. exit, checkUpdate and the login callback read the static fields, so init must run
 * first. initDataEye, initTouTiaoData and initReYun only log, and several lifecycle hooks are
 * empty.
 */
package com.bravitor.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.jos.JosApps;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.u8.sdk.SdkConfig;
import com.bravitor.account.listener.YDAccountCallback;
import com.bravitor.account.listener.YDAccountModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class YDAccount {
    private YDAccount() {
    }

    private static YDAccount instance;

    /**
     * Creates the single instance lazily on the first call; the account state itself lives in
     * static fields, not in the instance.
     */
    public static YDAccount getInstance() {
        if (null == instance) {
            instance = new YDAccount();
        }
        return instance;
    }

    /**
     * Set by init and shared by every caller and by the static UpdateCallBack. It stays null until
     * init runs, which is why exit checks it.
     */
    public static Activity ydActivity;
    public static String ydAppId;
    public static String ydOpenKey;
    public static YDCallBack mYDCallBack;
    public static ApkUpgradeInfo apkUpgradeInfo;

    /**
     * Passed to BraviTorSDK.login. Each outcome calls mYDCallBack.onLoginResult, so the game
     * always gets the same shape. Success sends uid and accountName, for example
     * {"uid":"123","key":"name"}; cancel and error send empty strings for both.
     */
    YDAccountCallback mYDAccountCallback = new YDAccountCallback() {
        @Override
        public void onSuccess(int i, YDAccountModel ydAccountModel) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", ydAccountModel.uid);
                jsonObject.put("key", ydAccountModel.accountName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("hz", "onLoginResult:" + jsonObject.toString());
            mYDCallBack.onLoginResult(jsonObject.toString());


        }

        @Override
        public void onCancel() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", "");
                jsonObject.put("key", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mYDCallBack.onLoginResult(jsonObject.toString());
        }

        @Override
        public void onError(int i, int i1, String s) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uid", "");
                jsonObject.put("key", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mYDCallBack.onLoginResult(jsonObject.toString());
        }
    };


    /**
     * Shows the confirm dialog only after init has stored an activity; otherwise it just logs.
     */
    public void exit() {
        if (null != ydActivity) {
            exitDialog();
        } else {
            Log.e("hz", "ydActivity = null ");
        }
    }

    /**
     * Default for getIntExtra in UpdateCallBack, so a missing status or failcause extra reads as
     * -1.
     */
    private static final int DEFAULT_VALUE = -1;

    public String getChannelInfo() {
        Log.e("hz", "getChannelInfo :" + SdkConfig.CHANNEL);
        return SdkConfig.CHANNEL;
    }

    /**
     * Ignores the context and returns the same build-time channel value as the no-argument
     * overload.
     */
    public String getChannelInfo(Context context) {
        Log.e("hz", "getChannelInfo :" + SdkConfig.CHANNEL);
        return SdkConfig.CHANNEL;
    }

    /**
     * Order matters here. The static fields are set before checkUpdate, which reads ydActivity,
     * and before initSDK receives the activity and callback. The assignments go through this but
     * write static fields, so a later init replaces them for all users.
     */
    public void init(Activity ydActivity, String ydAppId, String ydOpenKey, YDCallBack mYDCallBack) {
        this.mYDCallBack = mYDCallBack;
        this.ydActivity = ydActivity;
        this.ydAppId = ydAppId;
        this.ydOpenKey = ydOpenKey;
        checkUpdate();
        BraviTorSDK.getInstance().initSDK(this.ydActivity, this.mYDCallBack);
    }

    public void initDataEye(Activity ydActivity, String dataEyeId) {
        Log.e("hz", "dataEyeId = " + dataEyeId);
    }

    public void initTouTiaoData(Activity ydActivity, int touTiaoId) {
        Log.e("hz", "touTiaoId = " + touTiaoId);
    }

    public boolean bindGameUserId(String userId) {
        return false;
    }

    /**
     * Confirm finishes the activity and then kills the process at once, so later lifecycle
     * callbacks may not run. The negative button's empty listener still lets the dialog close on
     * click.
     */
    public void exitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ydActivity);
        builder.setTitle("是否退出游戏");
        builder.setMessage("大佬再玩一会吧 ~~~");
        builder.setPositiveButton("确定退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ydActivity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
        builder.setNegativeButton("再玩一会", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    public void submitExtraData(String info) {
        Log.e("hz", "userInfo:" + info);
        BraviTorSDK.getInstance().onEventCreateRole(info);
    }

    public void login(Activity activity) {
        BraviTorSDK.getInstance().login(mYDAccountCallback);
    }

    /**
     * This overload drops context and ext and passes userId as the SDK's last argument.
     */
    public void pay(Context context, String orderID, String productId, String productName, String productDesc, int price, String userId, String ext) {
        BraviTorSDK.getInstance().pay(orderID, productId, productName, productDesc, price, userId);
    }

    /**
     * Unlike the other overload, this one forwards ext after roleId; context and serviceId are
     * dropped.
     */
    public void pay(Context context, String orderID, String productId, String productName, String productDesc, int money, String roleId, String serviceId, String ext) {
        BraviTorSDK.getInstance().pay(orderID, productId, productName, productDesc, money, roleId, ext);
    }

    public void goRealName(Activity activity) {

    }

    public void logout(Activity activity) {
        BraviTorSDK.getInstance().loginOut();
    }

    public void initReYun(Activity activity, String reYunAppKey) {
        Log.e("hz", "reYunAppKey: " + reYunAppKey);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BraviTorSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * Hides the SDK float view while paused, and onResume shows it again, so the two calls must
     * stay paired.
     */
    public void onPause(Activity activity) {
        BraviTorSDK.getInstance().onPauseHideFloat();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BraviTorSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onRestart() {
    }

    public void onResume(Activity activity) {
        BraviTorSDK.getInstance().onResumeShowFloat();
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /**
     * Runs the JosApps update check for the activity stored by init; the results arrive in
     * UpdateCallBack.
     */
    public void checkUpdate() {
        JosApps.getAppUpdateClient(ydActivity).checkAppUpdate(ydActivity, new UpdateCallBack(ydActivity));
    }

    /**
     * Shows the update dialog for whatever the static apkUpgradeInfo holds, passing isForce
     * through.
     */
    public void checkUpdatePop(boolean isForce) {
        JosApps.getAppUpdateClient(ydActivity).showUpdateDialog(ydActivity, apkUpgradeInfo, isForce);
        Log.e("hz","checkUpdatePop success");
    }

    /**
     * Static nested class, so it holds no YDAccount reference; the dialog it opens uses the static
     * ydActivity.
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {

        private Activity apiActivity;

        private UpdateCallBack(Activity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            // A null intent is ignored. If the update-info extra is an ApkUpgradeInfo, the dialog
            // opens at once with force set to true. status, failcause and failreason are read only
            // for the log line.
            if (intent != null) {
                int status = intent.getIntExtra("status", DEFAULT_VALUE);
                int rtnCode = intent.getIntExtra("failcause", DEFAULT_VALUE);
                String rtnMessage = intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    JosApps.getAppUpdateClient(ydActivity).showUpdateDialog(ydActivity, (ApkUpgradeInfo) info, true);
                    Log.e("hz", "checkUpdatePop success");
                }
                Log.e("hz", "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
            }
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            Log.e("hz", "info not instanceof ApkUpgradeInfo");
            Log.e("hz", "check update failed");
        }

        @Override
        public void onMarketStoreError(int i) {
            Log.e("hz", "check update failed");
        }

        @Override
        public void onUpdateStoreError(int i) {
            Log.e("hz", "check update failed");
        }
    }

}
