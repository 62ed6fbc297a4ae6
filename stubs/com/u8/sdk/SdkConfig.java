/* Stand-in for the channel SDK's build settings, which can't be had: this build's channel. */
package com.u8.sdk;

public class SdkConfig {
    public static final String CHANNEL = "huawei";
}
