package com.bravitor.account;

/**
 * 游戏侧回调，登录结果为 {"uid","key"} 的 JSON
 */
public interface YDCallBack {

    /**
     * On cancel, or when the typed name is blank, uid and key are both empty strings.
     */
    void onLoginResult(String result);
}
