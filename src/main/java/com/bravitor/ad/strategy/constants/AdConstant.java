/*
 * Shared string constants: an ad-config endpoint, HTTP method names, the property keys the
 * strategy service writes into each per-ad JSON object, a log tag and a manager name.
 */
package com.bravitor.ad.strategy.constants;

public interface AdConstant {


    String AD_CONFIG_URL = "https://user.gameportal.example/api/v3/ad-config";

    String POST_METHOD = "POST";
    String GET_METHOD = "GET";
    String BANNER_REFRESH_TIME = "bannerRefreshTime";
    String BANNER_SIZE = "bannerSize";
    String ALPHA = "alpha";
    String BIG_CLOSE_TO_SMALL = "bigCloseToSmall";
    String BANNER_LOCATION = "bannerLocation";
    String DELAY_TIME = "delayTime";
    String MODAL_TO_LOAD = "modalToLoad";

    String TAG = "hz";

    String AD_ID = "adId";
    String AD_TYPE = "adType";

    String HTTP_TAG = "HTTP_TAG";

    String MANAGER_NAME = "ydStrategy";

}
