/* Stand-in for the maker's account and payment SDK, which can't be had: a plain sign-in dialog, and payment that always answers unpaid. */
package com.bravitor.account.listener;

public class YDAccountModel {
    public String uid;
    public String accountName;

    public YDAccountModel(String uid, String accountName) {
        this.uid = uid;
        this.accountName = accountName;
    }
}
