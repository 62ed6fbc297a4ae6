/*
 * The first test runs the full start of AppActivity and waits until a strategy is stored under the
 * package name. It then checks that the stored strategy equals the server's file, that an update
 * check was logged, and that a back press opens the exit dialog. Finally it takes the activity
 * through teardown. The second test launches ProActivity with html and title extras. It checks the
 * shown title, the URL its WebView loaded, and that the close button finishes the activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bravitor.ad.strategy.scheduler.YdAds;
import com.bravitor.ad.strategy.server.AdConfigServer;
import com.bravitor.ad.strategy.util.PreferenceManagerUtil;
import com.google.gson.JsonParser;
import com.norlator.elsfk.R;
import com.sun.net.httpserver.HttpServer;

import org.cocos2dx.javascript.protocol.ProActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

/**
 * The app's start and its terms page. With -Dad.config.url the start uses a config server already
 * running there; otherwise it starts the stand-in server itself.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // The server is null when an outside server was named by the property; that property must
        // then be left in place.
        if (server != null) {
            server.stop(0);
            System.clearProperty(YdAds.CONFIG_URL_PROPERTY);
        }
    }

    @Test
    public void startStoresStrategyAndRunsUpdateCheck() throws Exception {
        if (System.getProperty(YdAds.CONFIG_URL_PROPERTY) == null) {
            // Port 0 takes any free port; the URL below uses the port actually bound.
            server = AdConfigServer.start(0, new File("stubs/strategy"));
            System.setProperty(YdAds.CONFIG_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + AdConfigServer.CONFIG_PATH);
        }
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();
        String stored = "";
        // Reads again after each 50 ms sleep, at most 100 times (5 s), until the stored value is
        // non-empty.
        for (int i = 0; i < 100 && stored.isEmpty(); i++) {
            Thread.sleep(50);
            stored = PreferenceManagerUtil.getInstance(activity).getString(activity.getPackageName(), "");
        }
        // The file name is the app's package, which is the name the server looks up.
        String file = new String(Files.readAllBytes(new File("stubs/strategy/com.norlator.elsfk.json").toPath()));
        // Comparing parsed JSON rather than raw strings keeps whitespace and layout differences
        // from failing the test.
        assertEquals(JsonParser.parseString(file), JsonParser.parseString(stored));
        assertTrue(ShadowLog.getLogsForTag("hz").stream().anyMatch(item -> item.msg.startsWith("onUpdateInfo status")));
        // The title must match the dialog text exactly.
        activity.onBackPressed();
        assertEquals("是否退出游戏", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Running pause, stop and destroy lets the activity's teardown code run within the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void termsPageShowsTitleLoadsUrlAndCloses() {
        // ProActivity reads these two extras for its page and its title.
        Intent intent = new Intent().putExtra("html", "https://terms.example/privacy.html").putExtra("title", "隐私政策");
        ProActivity activity = Robolectric.buildActivity(ProActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.text_privacy_title)).getText().toString());
        // The WebView is expected as the container's first child, since the layout only provides
        // the container.
        WebView webView = (WebView) ((FrameLayout) activity.findViewById(R.id.web_view_container)).getChildAt(0);
        // Robolectric's shadow records the last URL passed to the WebView; nothing is fetched.
        assertEquals("https://terms.example/privacy.html", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.imageButton).performClick();
        // isFinishing is true once the close button's handler has called finish().
        assertTrue(activity.isFinishing());
    }
}
