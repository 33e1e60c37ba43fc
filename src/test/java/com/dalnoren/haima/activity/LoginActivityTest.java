/*
 * Robolectric tests of LoginActivity's fragment flow against the shared backend server. Before
 * each test the server is started or reused and all stored app data is cleared. The helpers open
 * the activity, type into fields, and click views while idling the main looper, so fragment
 * changes and posted work have run before each check. The server records the last request's
 * parameters and headers and hands out the SMS codes it sent, which lets tests prove what was sent
 * or never sent. The tests cover entry navigation, password and SMS login, input rules, invite
 * registration, password reset, and the headers and 401 handling at start-up.
 */
package com.dalnoren.haima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.fragment.login.Login2Frag;
import com.dalnoren.haima.fragment.login.Register1Frag;
import com.dalnoren.haima.fragment.login.Register2Frag;
import com.dalnoren.haima.fragment.login.Register3Frag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Must match the key under which the app and TestBackend.login store the login token.
     */
    private static final String TOKEN_KEY = "com.dalnoren.tiankongtiyutoken";

    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Clears any token or data saved by an earlier test, so each test starts logged out.
        Global.clearAllData(RuntimeEnvironment.getApplication());
    }

    private void open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Idling after the click lets queued fragment transactions and other main-thread work run
     * before the next lookup.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * setText fires the field's text watchers at once, which some screens use to start requests
     * without a button.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The fragment currently shown in the login container, used to tell which screen is up.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_login_root);
    }

    @Test
    public void entryButtonsOpenTheirScreensAndCloseFinishes() {
        open();
        click(R.id.tv_frag_login1_phone);
        assertTrue(shown() instanceof Login2Frag);
        // Back pops the pushed screen, so the entry screen's buttons can be found again.
        activity.onBackPressed();
        click(R.id.tv_frag_login1_register);
        assertTrue(shown() instanceof Register1Frag);
        activity.onBackPressed();
        click(R.id.image_frag_login1_close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void passwordLoginStoresTheTokenAndSetsTheUser() throws Exception {
        open();
        click(R.id.tv_frag_login1_phone);
        type(R.id.edit_frag_login2_phone, "13800000000");
        type(R.id.edit_frag_login2_pwd, "000000");
        // A wrong password answers with an error toast. No user is set and no token is stored, so
        // the request carried no token header.
        click(R.id.tv_frag_login1_login);
        TestBackend.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Global.USERINFOBEAN);
        assertNull(server.lastHeader("token"));
        // Only the password changes; the same click now logs in and closes the activity.
        type(R.id.edit_frag_login2_pwd, "123456");
        click(R.id.tv_frag_login1_login);
        TestBackend.waitFor(() -> Global.USERINFOBEAN != null);
        assertEquals("海马小助手", Global.USERINFOBEAN.mName.get());
        assertNotNull(Global.readSerializeData(activity, TOKEN_KEY));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inputRulesStopShortPhonesAndBadPasswordsBeforeAnyRequest() {
        open();
        click(R.id.tv_frag_login1_phone);
        // A snapshot of the server's last parameters. The identity check at the end proves no
        // request reached the server in between.
        Object lastCall = server.lastParams();
        // Seven digits is rejected locally with a toast.
        type(R.id.edit_frag_login2_phone, "1380000");
        type(R.id.edit_frag_login2_pwd, "123456");
        click(R.id.tv_frag_login1_login);
        assertEquals("手机号输入有误", ShadowToast.getTextOfLatestToast());
        type(R.id.edit_frag_login2_phone, "13800000000");
        // Five characters is one short of the six-character minimum.
        type(R.id.edit_frag_login2_pwd, "12345");
        click(R.id.tv_frag_login1_login);
        assertEquals("请输入6~32位密码", ShadowToast.getTextOfLatestToast());
        click(R.id.tv_frag_login2_verify_login);
        // Twelve digits leaves next unselected, and the click stays on the same screen.
        type(R.id.edit_frag_register2_phone, "138000000001");
        click(R.id.tv_frag_register2_next);
        assertFalse(activity.findViewById(R.id.tv_frag_register2_next).isSelected());
        assertTrue(shown() instanceof Register2Frag);
        // Uses == rather than equals, so even a new request with identical parameters would fail
        // the check.
        assertTrue(lastCall == server.lastParams());
    }

    @Test
    public void smsCodeLoginTakesTheSentCode() throws Exception {
        open();
        click(R.id.tv_frag_login1_phone);
        click(R.id.tv_frag_login2_verify_login);
        type(R.id.edit_frag_register2_phone, "13900000000");
        click(R.id.tv_frag_register2_next);
        TestBackend.waitFor(() -> shown() instanceof Register3Frag);
        // Entering the full code completes the login with no further click.
        type(R.id.vericode_frag_register3, server.smsCode("13900000000", "login"));
        TestBackend.waitFor(() -> Global.USERINFOBEAN != null);
        assertEquals("橙子", Global.USERINFOBEAN.mName.get());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registrationNeedsAKnownInviterAndCreatesTheAccountUnderIt() throws Exception {
        open();
        click(R.id.tv_frag_login1_register);
        TextView next = activity.findViewById(R.id.tv_frag_register1_next);
        // An unknown code makes the next button show the error text once the lookup returns, and
        // clicking it does not advance.
        type(R.id.edit_frag_register1_invite_code, "NOPE66");
        TestBackend.waitFor(() -> "请输入正确的邀请码".equals(next.getText().toString()));
        click(R.id.tv_frag_register1_next);
        assertTrue(shown() instanceof Register1Frag);
        type(R.id.edit_frag_register1_invite_code, "HAIMA8");
        // A known code selects the button and shows the inviter's name.
        TestBackend.waitFor(next::isSelected);
        assertEquals("橙子", ((TextView) activity.findViewById(R.id.tv_frag_register1_invite_name)).getText().toString());
        click(R.id.tv_frag_register1_next);
        assertTrue(shown() instanceof Register2Frag);
        type(R.id.edit_frag_register2_phone, "13612340019");
        click(R.id.tv_frag_register2_next);
        TestBackend.waitFor(() -> shown() instanceof Register3Frag);
        type(R.id.vericode_frag_register3, server.smsCode("13612340019", "register"));
        TestBackend.waitFor(() -> Global.USERINFOBEAN != null);
        // The register request sends the invite code as recom.
        assertEquals("HAIMA8", server.lastParams().get("recom"));
        // The new account's default name ends with the phone's last four digits, here 0019.
        assertEquals("嗨客0019", Global.USERINFOBEAN.mName.get());
    }

    /** Opens the reset screen for 13700000000, has the code sent and fills the form with password. */
    private void fillReset(String password) throws Exception {
        open();
        click(R.id.tv_frag_login1_phone);
        click(R.id.tv_frag_login2_forget_pwd);
        TextView timing = activity.findViewById(R.id.tv_forget_pwd_timing);
        type(R.id.edit_frag_forget_pwd_phone, "13700000000");
        click(R.id.tv_forget_pwd_timing);
        // The send button disables while its countdown runs, starting from 60s.
        TestBackend.waitFor(() -> !timing.isEnabled());
        assertEquals("60s", timing.getText().toString());
        type(R.id.edit_frag_forget_pwd_vericode, server.smsCode("13700000000", "resetpwd"));
        type(R.id.edit_frag_forget_pwd_pwd, password);
    }

    @Test
    public void passwordResetIsTakenByALaterLogin() throws Exception {
        fillReset("newpass88");
        try {
            click(R.id.tv_frag_forget_pwd_complete);
            TestBackend.waitFor(() -> shown() instanceof Login2Frag);
            type(R.id.edit_frag_login2_phone, "13700000000");
            type(R.id.edit_frag_login2_pwd, "newpass88");
            click(R.id.tv_frag_login1_login);
            TestBackend.waitFor(() -> Global.USERINFOBEAN != null);
            assertEquals("小鹿", Global.USERINFOBEAN.mName.get());
        } finally {
            // Resets the password back to abc12345 straight over HTTP, whether or not the
            // assertions passed, so later tests see the same account.
            post("send", "mobile", "13700000000", "event", "resetpwd");
            post("resetpwd", "mobile", "13700000000", "newpassword", "abc12345",
                    "captcha", server.smsCode("13700000000", "resetpwd"));
        }
    }

    @Test
    public void aResetAnsweredAfterLeavingTheScreenLeavesItAlone() throws Exception {
        fillReset("abc12345");
        // The click is made without idling, so the progress dialog is open and the response is
        // still pending.
        activity.findViewById(R.id.tv_frag_forget_pwd_complete).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Back leaves the reset screen before the answer arrives. The late answer must only close
        // the dialog and leave the screen unchanged.
        activity.onBackPressed();
        TestBackend.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown() instanceof Login2Frag);
    }

    @Test
    public void requestsCarryDeviceTokenAndTimestampAndCode401LogsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stale token and a web cookie are stored first, so the start-up request must carry
        // both.
        Global.serializeData(app, "stale-token", TOKEN_KEY);
        CookieManager.getInstance().setCookie(DataUrl.BASE_URL, "sid=web1");
        // Granting the permission keeps StartActivity from stopping at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the delayed start-up work so the first request goes out.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Code 401 from the server clears the stored token; the test waits for that.
        TestBackend.waitFor(() -> Global.readSerializeData(app, TOKEN_KEY) == null);
        assertEquals("Android", server.lastParams().get("device"));
        assertEquals("stale-token", server.lastHeader("token"));
        assertEquals("sid=web1", server.lastHeader("Cookie"));
        // The timestamp must be exactly ten digits, the length of current Unix time in seconds.
        assertTrue(server.lastHeader("timestamp").matches("\\d{10}"));
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertNull(Global.USERINFOBEAN);
        // StartActivity opens the login screen but stays open itself.
        assertFalse(start.isFinishing());
    }

    /**
     * Fields alternate name and value. The response is closed at once, since only the side effect
     * on the server is needed.
     */
    private void post(String name, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/" + name).post(form.build()).build())
                .execute().close();
    }
}
