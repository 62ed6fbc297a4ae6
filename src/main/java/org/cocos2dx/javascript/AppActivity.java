/*
 * Entry activity. It initialises the account layer with its id, its key and a login callback that
 * only logs the result, then starts ad setup. Activity results, pause, resume and permission
 * results are forwarded to the YDAccount singleton. A back press goes to the account layer's exit
 * instead of finishing the activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ad.bravitor.view.handle.AdShowViewHandler;
import com.bravitor.account.YDAccount;
import com.bravitor.account.YDCallBack;

/**
 * 游戏主界面（游戏引擎不在本工程内）：初始化账号与广告策略，转发生命周期
 */
public class AppActivity extends Activity {

    /**
     * 渠道分配的 appId 与 openKey，本工程未提供
     */
    private static final String YD_APP_ID = "";
    private static final String YD_OPEN_KEY = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YDAccount.getInstance().init(this, YD_APP_ID, YD_OPEN_KEY, new YDCallBack() {
            @Override
            public void onLoginResult(String result) {
                // The result is a JSON string holding uid and key. YDAccountTest shows both are
                // empty when login is cancelled or the entered name is blank.
                Log.i("hz", "login result : " + result);
            }
        });
        // A new handler is created for this call, and this activity is passed to its adInit.
        new AdShowViewHandler().adInit(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YDAccount.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        YDAccount.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        YDAccount.getInstance().onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        YDAccount.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity on its own.
        // YDAccountTest shows exit asking for confirmation and then finishing the activity and
        // killing the process.
        YDAccount.getInstance().exit();
    }
}
