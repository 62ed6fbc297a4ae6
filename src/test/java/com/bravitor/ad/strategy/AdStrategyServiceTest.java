/*
 * Seeds a strategy JSON in preferences and reads back what AdStrategyService.getStrategyJson makes
 * of it for one ad type. The tests check the chosen adId and adType, the null result when the type
 * is off or no id fits, and the risk keys that appear only when a6 is set. The last test calls
 * AdInterstitial.currentUseAdId directly to show how the percent picks an id.
 */
package com.bravitor.ad.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.bravitor.ad.strategy.entity.AdInterstitial;
import com.bravitor.ad.strategy.service.AdStrategyService;
import com.bravitor.ad.strategy.util.PreferenceManagerUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashSet;

/** The rules by which a stored strategy becomes the id and type of an ad request. */
@RunWith(RobolectricTestRunner.class)
public class AdStrategyServiceTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call overwrites the stored strategy, so one test can check several configurations in
     * turn.
     */
    private JsonObject strategyJson(String adType, String json) {
        PreferenceManagerUtil.getInstance(activity).putString(activity.getPackageName(), json.replace('\'', '"'));
        return AdStrategyService.getInstance().getStrategyJson(activity, adType);
    }

    @Test
    public void noNativeTakesOnlyTypeOneAndNativeBannerIdChangesType() {
        // The number after the colon is the id's type: 2 marks a native id and 1 a plain one. The
        // native id is listed first.
        String banner = "'a2':{'c1':['native1:2','plain1:1']}}";
        // b1 true skips type-2 ids, so the plain id is chosen even though it comes second.
        JsonObject noNative = strategyJson("BANNER_AD", "{'a1':{'b1':true,'b3':true}," + banner);
        assertEquals("plain1", noNative.get("adId").getAsString());
        assertEquals("BANNER_AD", noNative.get("adType").getAsString());
        // With b1 false the first id wins, and its type 2 turns BANNER_AD into NATIVE_BANNER_AD.
        JsonObject withNative = strategyJson("BANNER_AD", "{'a1':{'b1':false,'b3':true}," + banner);
        assertEquals("native1", withNative.get("adId").getAsString());
        assertEquals("NATIVE_BANNER_AD", withNative.get("adType").getAsString());
    }

    @Test
    public void switchedOffOrUnsetNoNativeGivesNull() {
        String banner = "'a2':{'c1':['plain1:1']}}";
        // b3 false turns banners off.
        assertNull(strategyJson("BANNER_AD", "{'a1':{'b1':false,'b3':false}," + banner));
        // An absent b1 also gives null, even with banners on.
        assertNull(strategyJson("BANNER_AD", "{'a1':{'b3':true}," + banner));
    }

    @Test
    public void noUsableIdGivesNull() {
        String noNative = "{'a1':{'b1':true,'b2':true,'b3':true,'b5':true},";
        // With b1 true, a list that holds only a type-2 id leaves nothing usable; an empty list
        // also gives null.
        assertNull(strategyJson("SPLASH_AD", noNative + "'a4':{'e1':['native1:2']}}"));
        assertNull(strategyJson("BANNER_AD", noNative + "'a2':{'c1':['native1:2']}}"));
        assertNull(strategyJson("REWARD_AD", noNative + "'a5':{'f1':[]}}"));
    }

    @Test
    public void riskKeysOnlyWhenRiskRuns() {
        // c7 and c9 come back as delayTime and bigCloseToSmall only when a6 is true; without a6
        // there is no delayTime key.
        String banner = "'a2':{'c1':['plain1:1'],'c7':3,'c9':false}";
        JsonObject noRisk = strategyJson("BANNER_AD", "{'a1':{'b1':false,'b3':true}," + banner + "}");
        assertFalse(noRisk.has("delayTime"));
        JsonObject risk = strategyJson("BANNER_AD", "{'a1':{'b1':false,'b3':true},'a6':true," + banner + "}");
        assertEquals(3, risk.get("delayTime").getAsInt());
        assertFalse(risk.get("bigCloseToSmall").getAsBoolean());
    }

    @Test
    public void interstitialPercentPicksPlainOrNative() {
        AdInterstitial adInterstitial = new AdInterstitial();
        adInterstitial.interstitialAdIdSet = new LinkedHashSet<>(Arrays.asList("native1:2", "plain1:1"));
        // The native id is first in the set, yet a percent of 0 yields the plain id and 100 the
        // native one.
        adInterstitial.nativeNumPercent = 0;
        assertEquals("plain1:1", adInterstitial.currentUseAdId());
        adInterstitial.nativeNumPercent = 100;
        assertEquals("native1:2", adInterstitial.currentUseAdId());
    }
}
