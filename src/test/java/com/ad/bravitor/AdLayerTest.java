/*
 * Robolectric tests that seed a strategy JSON in preferences, ask AdShowViewHandler for an ad of
 * one type, and check the listener's event list along with the windows, dialogs or activities the
 * ad layer creates. Helpers store the strategy, advance the main looper by virtual time and list
 * the views added to the WindowManager. The services are reached through getInstance and keep
 * their state between calls, so tearDown destroys the shown ads and clears the small-banner
 * switch.
 */
package com.ad.bravitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ad.bravitor.service.AbstractAdViewService;
import com.ad.bravitor.service.ChannelBannerViewService;
import com.ad.bravitor.service.ChannelNativeBannerViewService;
import com.ad.bravitor.service.ChannelNativeInterstitialViewService;
import com.ad.bravitor.service.ChannelRewardViewService;
import com.ad.bravitor.view.YdNativeAdView;
import com.ad.bravitor.view.YdSplashView;
import com.ad.bravitor.view.handle.AdShowViewHandler;
import com.ad.bravitor.vo.YdAdJsonVo;
import com.bravitor.ad.strategy.util.PreferenceManagerUtil;
import com.huawei.hms.ads.nativead.NativeView;
import com.norlator.elsfk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ads as the game asks for them through AdShowViewHandler, on a stored strategy. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    /** The game's listener, called by name through reflection. */
    public static class Listener {
        /**
         * Events are recorded in call order as success, failed:<msg> and closed, so a test can
         * compare the whole sequence at once.
         */
        public final List<String> events = new ArrayList<>();

        public void onAdSuccess() {
            events.add("success");
        }

        public void onAdFailed(int code, String msg) {
            events.add("failed:" + msg);
        }

        public void onAdClosed() {
            events.add("closed");
        }
    }

    private final AdShowViewHandler handler = new AdShowViewHandler();
    private final Listener listener = new Listener();
    private Activity activity;

    @Before
    public void setUp() {
        // setup takes the activity through create, start and resume, so it can host windows and
        // dialogs.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the shown ads and SHOW_SMALL_BANNER here stops one test's ad or switch from
        // reaching the next test.
        handler.adDestroy();
        AbstractAdViewService.SHOW_SMALL_BANNER.set(false);
    }

    private void store(String sections) {
        // Every format switch is on and b1 is false, so both type-1 and type-2 ids may be chosen.
        // Callers add the per-format sections.
        storeJson("{'a1':{'b1':false,'b2':true,'b3':true,'b4':true,'b5':true}," + sections + "}");
    }

    private void storeJson(String json) {
        // Single quotes are swapped for double quotes so the JSON can be written inside Java
        // strings. The key is the package name, which is where the strategy is read from.
        PreferenceManagerUtil.getInstance(activity).putString(activity.getPackageName(), json.replace('\'', '"'));
    }

    private void show(String adKey) {
        handler.showAdView(adKey, activity, null, listener);
        // 20 ms of virtual time lets the posted loads and callbacks run before the test checks
        // events.
        idle(20);
    }

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then, so
        // delays in the code take no real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<View> windows() {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // The shadow lists the views added through this WindowManager, which is how banner and
        // native ads are put on screen.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private NativeView nativeWindow() {
        for (View view : windows()) {
            if (view instanceof NativeView) {
                return (NativeView) view;
            }
        }
        return null;
    }

    private Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing; a test later dismisses it to close the ad.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void bannerIsAddedAsWindow() {
        // A single type-1 id in the banner section, so a plain banner is expected.
        store("'a2':{'c1':['testw6vs28auh3:1']}");
        show("BANNER_AD");
        assertEquals(Arrays.asList("success"), listener.events);
        View banner = ChannelBannerViewService.getInstance().bannerView;
        // The banner view sits inside a container, and it is the container that is added as a
        // window.
        assertTrue(windows().contains((View) banner.getParent()));
    }

    @Test
    public void nativeBannerClosesToSmallBannerAndRefreshes() {
        // A type-2 id in the banner section turns the request into a native banner.
        store("'a2':{'c1':['testb65czjivt9:2']}");
        show("BANNER_AD");
        NativeView big = nativeWindow();
        // Both the title and the media content description carry the ad id, which shows which id
        // was bound.
        assertEquals("Native ad testb65czjivt9", ((TextView) big.getTitleView()).getText().toString());
        assertEquals("testb65czjivt9", big.getMediaView().getContentDescription());
        // As after a closed interstitial: closing the big banner brings the small one.
        AbstractAdViewService.SHOW_SMALL_BANNER.set(true);
        // The click removes the big window at once. The small banner appears only after the looper
        // runs.
        big.findViewById(R.id.ad_close).performClick();
        assertFalse(windows().contains(big));
        idle(20);
        // The close event comes before the small banner's success, and showing the small banner
        // sets the switch back to false.
        assertEquals(Arrays.asList("success", "closed", "success"), listener.events);
        assertNotNull(nativeWindow());
        assertFalse(AbstractAdViewService.SHOW_SMALL_BANNER.get());

        YdAdJsonVo refresh = new YdAdJsonVo();
        refresh.setAdId("testb65czjivt9");
        // With a refresh time of 5, idling 5100 ms allows exactly one more load, so the list grows
        // from 3 to 4 events.
        refresh.setBannerRefreshTime(5);
        ChannelNativeBannerViewService.getInstance().doNativeBannerRefresh(activity, null, refresh, listener);
        idle(5100);
        assertEquals(4, listener.events.size());
        assertEquals("success", listener.events.get(3));
        // The refresh stops with its activity.
        activity.finish();
        // Another 5100 ms after finish adds no event, so the refresh did not fire again.
        idle(5100);
        assertEquals(4, listener.events.size());
    }

    @Test
    public void interstitialShowsAndCloseSetsSmallBannerSwitch() {
        // One type-1 and one type-2 id; d2 is 0 here and 100 in the next test, and that choice
        // picks the plain or the native interstitial. The plain one is shown as a dialog.
        store("'a3':{'d1':['testb4znbuh3n2:1','testy63txaom86:2'],'d2':0}");
        show("INTERSTITIAL_AD");
        // Dismissing the dialog counts as closing the ad, and the close arrives once the looper
        // runs.
        shownDialog().dismiss();
        idle(10);
        assertEquals(Arrays.asList("success", "closed"), listener.events);
        // A closed interstitial sets the switch that the native banner test depends on.
        assertTrue(AbstractAdViewService.SHOW_SMALL_BANNER.get());
    }

    @Test
    public void nativeInterstitialShowsAndCloses() {
        // The same ids with d2 at 100 make the native interstitial, which is shown as a window
        // instead of a dialog.
        store("'a3':{'d1':['testb4znbuh3n2:1','testy63txaom86:2'],'d2':100}");
        show("INTERSTITIAL_AD");
        NativeView window = ChannelNativeInterstitialViewService.getInstance().nativeView;
        assertTrue(windows().contains(window));
        // The bound media carries the type-2 id.
        assertEquals("testy63txaom86", window.getMediaView().getContentDescription());
        // The close click is handled synchronously: the events and the window removal are checked
        // without idling.
        window.findViewById(R.id.ad_close).performClick();
        assertEquals(Arrays.asList("success", "closed"), listener.events);
        assertFalse(windows().contains(window));
        assertTrue(AbstractAdViewService.SHOW_SMALL_BANNER.get());
    }

    @Test
    public void rewardVideoRewardsThenCloses() {
        store("'a5':{'f1':['testx9dtjwj8hp']}");
        show("REWARD_AD");
        assertEquals(Arrays.asList("success"), listener.events);
        // Dismissing the first reward dialog posts its close; no looper time passes before the
        // next request.
        shownDialog().dismiss();
        // The next request comes before the first ad's close has arrived.
        YdAdJsonVo next = new YdAdJsonVo();
        next.setAdType("REWARD_AD");
        next.setAdId("testx9dtjwj8hp");
        // The service is called directly, bypassing the handler, with a request built by hand.
        ChannelRewardViewService.getInstance().showRewardVideo(next, activity, listener);
        idle(10);
        // Even though the second request came first, the first ad's close is reported before the
        // second ad's success.
        assertEquals(Arrays.asList("success", "closed", "success"), listener.events);
        shownDialog().dismiss();
        idle(10);
        assertEquals(Arrays.asList("success", "closed", "success", "closed"), listener.events);
    }

    @Test
    public void splashStartsLoadsAndFinishes() {
        store("'a4':{'e1':['testq6zq98hecj:1']}");
        show("SPLASH_AD");
        // The splash is a separate activity started for result. Robolectric only records the
        // start, so the test builds the activity itself from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(YdSplashView.class.getName(), started.intent.getComponent().getClassName());
        ActivityController<YdSplashView> splash = Robolectric.buildActivity(YdSplashView.class, started.intent).setup();
        idle(10);
        assertEquals(Arrays.asList("success"), listener.events);
        // In a further 3000 ms of virtual time the splash reports closed and finishes itself.
        idle(3000);
        assertEquals(Arrays.asList("success", "closed"), listener.events);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashFailureFinishes() {
        // An id made of a single space fails to load.
        store("'a4':{'e1':[' :1']}");
        show("SPLASH_AD");
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<YdSplashView> splash = Robolectric.buildActivity(YdSplashView.class, intent).setup();
        idle(10);
        // The failure is reported as failed:1 with no close event, and the splash activity
        // finishes anyway.
        assertEquals(Arrays.asList("failed:1"), listener.events);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void switchedOffTypeFindsNoAd() {
        // b5 is false, so reward ads are off even though f1 lists an id.
        storeJson("{'a1':{'b1':false,'b2':true,'b3':true,'b4':true,'b5':false},'a5':{'f1':['testx9dtjwj8hp']}}");
        handler.showAdView("REWARD_AD", activity, null, listener);
        handler.showAdView("reward_ad", activity, null, listener);
        // Both calls fail at once, without any looper time, with the same message; the lower-case
        // key gets the same answer.
        assertEquals(Arrays.asList("failed:no ad find", "failed:no ad find"), listener.events);
    }

    @Test
    public void failedIdFallsBackToNextId() {
        // The first id in the list fails and the second is a working type-1 id.
        store("'a2':{'c1':[':1','testw6vs28auh3:1']}");
        show("BANNER_AD");
        assertEquals(Arrays.asList("failed:1"), listener.events);
        // About a second after the failure, the next id in the list is tried and succeeds.
        idle(1000);
        assertEquals(Arrays.asList("failed:1", "success"), listener.events);
    }

    @Test
    public void fallbackChainEndsAfterLastId() {
        // Both ids in the list fail to load.
        store("'a3':{'d1':[':1',' :1'],'d4':true}");
        show("INTERSTITIAL_AD");
        idle(1000);
        assertEquals(Arrays.asList("failed:1", "failed:1"), listener.events);
        // After the second failure nothing more is tried, even 15 seconds later.
        idle(15000);
        assertEquals(2, listener.events.size());
    }

    @Test
    public void adDestroyRemovesBannerAndNativeWindows() {
        store("'a2':{'c1':['testw6vs28auh3:1']}");
        show("BANNER_AD");
        View banner = ChannelBannerViewService.getInstance().bannerView;
        View container = (View) banner.getParent();
        // adDestroy detaches the banner from its container, removes the container's window and
        // clears the service's bannerView.
        handler.adDestroy();
        assertNull(banner.getParent());
        assertFalse(windows().contains(container));
        assertNull(ChannelBannerViewService.getInstance().bannerView);

        // Storing a new strategy and asking again checks the same cleanup for a native banner
        // window.
        store("'a2':{'c1':['testb65czjivt9:2']}");
        show("BANNER_AD");
        assertNotNull(nativeWindow());
        handler.adDestroy();
        assertNull(nativeWindow());
    }

    @Test
    public void nativeOverlayShowsAdAndDestroys() {
        // getInstance loads the ad asynchronously, and 10 ms of looper time lets it bind.
        YdNativeAdView overlay = YdNativeAdView.getInstance(activity, "testb65czjivt9", null);
        idle(10);
        NativeView adView = (NativeView) overlay.nativeView;
        assertEquals("Native ad testb65czjivt9", ((TextView) adView.getTitleView()).getText().toString());
        View window = (View) adView.getParent();
        assertTrue(windows().contains(window));
        // destroy removes the overlay's window.
        overlay.destroy();
        assertFalse(windows().contains(window));
        // destroy also clears the static instance, so the next getInstance builds a new overlay.
        assertNull(YdNativeAdView.mNativeAdViewInstance);
    }
}
