/* Stand-in for the maker's account and payment SDK, which can't be had: a plain sign-in dialog, and payment that always answers unpaid. */
package com.bravitor.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.bravitor.account.listener.YDAccountCallback;
import com.bravitor.account.listener.YDAccountModel;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class BraviTorSDK {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_EMPTY_NAME = 1;

    private static BraviTorSDK instance;

    private Activity activity;
    private YDAccountModel account;

    public static synchronized BraviTorSDK getInstance() {
        if (instance == null) {
            instance = new BraviTorSDK();
        }
        return instance;
    }

    public void initSDK(Activity activity, YDCallBack callBack) {
        this.activity = activity;
        Log.i("hz", "BraviTorSDK init");
    }

    /** A dialog asks for an account name; its uid is made from the name. */
    public void login(YDAccountCallback callback) {
        EditText nameInput = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(nameInput)
                .setPositiveButton("OK", (dialog, which) -> {
                    String name = nameInput.getText().toString().trim();
                    if (name.isEmpty()) {
                        callback.onError(CODE_EMPTY_NAME, CODE_EMPTY_NAME, "empty account name");
                        return;
                    }
                    String uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
                    account = new YDAccountModel(uid, name);
                    callback.onSuccess(CODE_SUCCESS, account);
                })
                .setNegativeButton("Cancel", (dialog, which) -> callback.onCancel())
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    public void loginOut() {
        account = null;
    }

    public void pay(String orderId, String productId, String productName, String productDesc, int price, String userId) {
        order(orderId, productId, price);
    }

    public void pay(String orderId, String productId, String productName, String productDesc, int money, String roleId, String ext) {
        order(orderId, productId, money);
    }

    /** Nothing is ever charged: every order answers unpaid. */
    private void order(String orderId, String productId, int price) {
        Log.i("hz", "pay order " + orderId + " for " + productId + " (" + price + "): unpaid");
    }

    public void onEventCreateRole(String roleInfo) {
        Log.i("hz", "role event " + roleInfo);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPauseHideFloat() {
    }

    public void onResumeShowFloat() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
