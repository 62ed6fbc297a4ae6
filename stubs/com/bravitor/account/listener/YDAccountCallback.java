/* Stand-in for the maker's account and payment SDK, which can't be had: a plain sign-in dialog, and payment that always answers unpaid. */
package com.bravitor.account.listener;

public interface YDAccountCallback {
    void onSuccess(int code, YDAccountModel ydAccountModel);

    void onCancel();

    void onError(int code, int subCode, String message);
}
