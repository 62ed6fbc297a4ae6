/*
 * Exercises YDAccount through its singleton. setUp initialises it with a callback that collects
 * login result strings. The tests check messages logged under the tag hz, the dialogs the account
 * layer shows and the JSON passed to the callback.
 */
package com.bravitor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/** The account layer on the account SDK and app store stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class YDAccountTest {

    private final List<String> results = new ArrayList<>();
    private final YDAccount account = YDAccount.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // results::add serves as the YDCallBack, since that interface has only one method.
        account.init(activity, "appId", "openKey", results::add);
    }

    private static boolean logged(String text) {
        // True when any log line under the hz tag contains the text. The account layer reports the
        // SDK's answers by logging them.
        return ShadowLog.getLogsForTag("hz").stream().anyMatch(item -> item.msg.contains(text));
    }

    private AlertDialog login(String name, int button) {
        // login shows a name dialog, and the latest alert dialog is that one.
        account.login(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (name != null) {
            ((EditText) shadowOf(dialog).getView()).setText(name);
        }
        dialog.getButton(button).performClick();
        // Running the main looper lets the login result reach the callback before the test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void initRunsUpdateCheckAndUpdatePopShows() {
        // init in setUp has already started an update check, which shows up in the log.
        assertTrue(logged("onUpdateInfo status: 3"));
        // checkUpdatePop(true) shows an alert dialog.
        account.checkUpdatePop(true);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void loginGivesUidAndName() throws Exception {
        login("alice", DialogInterface.BUTTON_POSITIVE);
        // The key is the name that was typed and the uid is non-empty.
        JSONObject result = new JSONObject(results.get(0));
        assertEquals("alice", result.getString("key"));
        assertFalse(result.getString("uid").isEmpty());
        account.logout(activity);
    }

    @Test
    public void cancelAndEmptyNameGiveEmptyResult() {
        login(null, DialogInterface.BUTTON_NEGATIVE);
        // A name of only spaces is treated the same as cancel.
        login("  ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, results.size());
        for (String result : results) {
            assertEquals("{\"uid\":\"\",\"key\":\"\"}", result);
        }
    }

    @Test
    public void bothPayFormsReachSdkUnpaid() {
        // Two pay overloads, one with a user string and one with role and server. Both are logged
        // with order id, product and amount and end up unpaid.
        account.pay(activity, "order-1", "gem", "Gem", "a gem", 6, "user", "ext");
        account.pay(activity, "order-2", "gem", "Gem", "a gem", 6, "role", "server", "ext");
        assertTrue(logged("pay order order-1 for gem (6): unpaid"));
        assertTrue(logged("pay order order-2 for gem (6): unpaid"));
    }

    @Test
    public void roleChannelAndExit() {
        account.submitExtraData("{\"roleId\":\"r1\"}");
        assertTrue(logged("role event {\"roleId\":\"r1\"}"));
        // getChannelInfo returns the fixed channel name.
        assertEquals("huawei", account.getChannelInfo());
        account.exit();
        // exit shows a confirm dialog, and its positive button finishes the activity and kills the
        // process.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // ShadowProcess records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
