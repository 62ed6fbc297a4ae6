/* Stand-in for the app store's update service (HMS JOS / update SDK), which can't be had: it knows no newer version. */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** A newer version of the app on the store. */
public class ApkUpgradeInfo implements Serializable {
    public String version;
}
