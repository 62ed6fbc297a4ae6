/* Stand-in for Huawei's ads kit (HMS Ads), which no registry here serves: only what this app calls. */
package com.huawei.hms.ads.reward;

/** The reward granted for watching an ad. */
public class Reward {
}
