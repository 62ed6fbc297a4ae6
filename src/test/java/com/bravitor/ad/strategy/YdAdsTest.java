package com.bravitor.ad.strategy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ad.bravitor.view.handle.AdShowViewHandler;
import com.bravitor.ad.strategy.scheduler.YdAds;
import com.bravitor.ad.strategy.server.AdConfigServer;
import com.bravitor.ad.strategy.service.AdStrategyService;
import com.bravitor.ad.strategy.util.PreferenceManagerUtil;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** adInit fetches the strategy from the config server and stores it under the package name. */
@RunWith(RobolectricTestRunner.class)
public class YdAdsTest {

    /**
     * A fresh empty directory per test, so the server finds no strategy file for any package.
     */
    @Rule
    public TemporaryFolder emptyDir = new TemporaryFolder();

    private HttpServer server;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Clearing the property matters beyond this class: AppActivityTest starts its own server
        // only when the property is unset.
        server.stop(0);
        System.clearProperty(YdAds.CONFIG_URL_PROPERTY);
    }

    private String adInitAgainst(File strategyDir) throws Exception {
        server = AdConfigServer.start(0, strategyDir);
        // The port is the one actually bound, since port 0 lets the system pick any free port.
        System.setProperty(YdAds.CONFIG_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + AdConfigServer.CONFIG_PATH);
        new AdShowViewHandler().adInit(activity);
        // Polls the hz log for up to 100 × 50 ms = 5 s and stops as soon as a message starting
        // with "ad strategy" appears. Running out of time is not a failure here; the caller's
        // assertions decide.
        for (int i = 0; i < 100 && !ShadowLog.getLogsForTag("hz").stream().anyMatch(item -> item.msg.startsWith("ad strategy")); i++) {
            Thread.sleep(50);
        }
        // The "" default is what a test sees when nothing was stored.
        return PreferenceManagerUtil.getInstance(activity).getString(activity.getPackageName(), "");
    }

    @Test
    public void adInitStoresStrategyThatBuildsBanner() throws Exception {
        adInitAgainst(new File("stubs/strategy"));
        JsonObject banner = AdStrategyService.getInstance().getStrategyJson(activity, "BANNER_AD");
        assertEquals("BANNER_AD", banner.get("adType").getAsString());
        // The expected id is the one in the strategy file that the server returns for this
        // package.
        assertEquals("testw6vs28auh3", banner.get("adId").getAsString());
    }

    @Test
    public void unknownPackageStoresNothing() throws Exception {
        // The empty directory makes the server answer 404, so nothing is stored and the default ""
        // comes back.
        assertEquals("", adInitAgainst(emptyDir.getRoot()));
    }
}
