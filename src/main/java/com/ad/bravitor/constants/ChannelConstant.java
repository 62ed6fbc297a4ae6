package com.ad.bravitor.constants;

/**
 * Shared ad constants. The three listener names are method names called on a listener object. The
 * gravity codes select the layout defaults applied in buildLayoutParams.
 */
public interface ChannelConstant {

    /**
     * 5000 ms
     */
    int AD_TIMEOUT = 5000;
    /**
     * 超时消息
     */
    int MSG_AD_TIMEOUT = 1001;

    /**
     * Banner 格式样式
     */
    String BANNER_SIZE_360_57 = "1";

    /**
     * Banner 格式样式
     */
    String BANNER_SIZE_360_144 = "2";

    /**
     * banner 显示位置
     */
    int BANNER_GRAVITY = 1;

    /**
     * native banner 显示位置
     */
    int NATIVE_BANNER_GRAVITY = 2;

    /**
     * native interstitial 显示位置
     */
    int NATIVE_INTERSTITIAL_GRAVITY = 3;

    /**
     * 成功状态码
     */
    int SUCCESS_CODE = 200;
    /**
     * Status codes that sit alongside SUCCESS_CODE.
     */
    int FAIL_CODE = 500;
    int CLOSE_CODE = 400;
    String TAG = "hz";

    /**
     * successLister 方法名
     */
    String LISTENER_SUCCESS = "onAdSuccess";
    /**
     * failLister 方法名
     */
    String LISTENER_FAIL = "onAdFailed";

    /**
     * closedLister 方法名
     */
    String LISTENER_CLOSED = "onAdClosed";

    /**
     * 开屏requestCode
     */
    int SPLASH_REQUEST_CODE = 99_202_588;
}
