/*
 * Runs the splash screen against the stub server with storage permission granted and BASE_URL
 * pointing elsewhere, so the domain and interface list must come from the bootstrap request.
 * launch() starts it as the launcher entry. The tests cover three paths: a stored token leading to
 * auto-login and then MainActivity once the countdown ends; a skip click after bootstrap with no
 * login; and a failing domain request that shows a maintenance dialog instead of moving on.
 * tearDown clears stored data so a saved token or user does not reach other tests.
 */
package com.dalnoren.haima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the splash must take the domain and the interface list from the server itself
        DataUrl.BASE_URL = "http://127.0.0.1:9/";
        DataUrl.INTERFACEList = null;
    }

    @After
    public void tearDown() {
        Global.clearAllData(app);
    }

    private StartActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    @Test
    public void countsDownBootstrapsLogsInAndOpensMain() throws Exception {
        // Logs in with a direct HTTP call, outside the app, to get a real token the splash can
        // auto-login with.
        String login = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/login")
                .post(new FormBody.Builder().add("username", "13900000000").add("password", "654321").build())
                .build()).execute().body().string();
        // Pulls the token value out of the JSON body with a regex; a body with no token field
        // would come back unchanged.
        String token = login.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        // Stored under the key the app reads its login token from.
        Global.serializeData(app, token, "com.dalnoren.tiankongtiyutoken");

        StartActivity activity = launch();
        // The countdown label may already have ticked once, so either 5 or 6 seconds left is
        // accepted.
        assertTrue(((TextView) activity.findViewById(R.id.tv_start_jump)).getText().toString().matches("跳过 [56]"));
        // Advancing 600 ms lets the delayed start-up work begin; the user info arrives from the
        // server in the background, so it is polled.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TestBackend.waitFor(() -> Global.USERINFOBEAN != null);
        assertEquals(server.baseUrl(), DataUrl.BASE_URL);
        assertTrue(DataUrl.getUrl("login").startsWith(server.baseUrl()));
        assertEquals("橙子", Global.USERINFOBEAN.mName.get());
        // auto-login is done but the countdown is not: nothing opens yet
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Six more seconds let the countdown run out, which starts MainActivity and finishes the
        // splash.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipOpensMainOnceAutoLoginIsDone() throws Exception {
        StartActivity activity = launch();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Waits for the interface list, then drains the looper so the splash has handled the
        // bootstrap result before the skip click.
        TestBackend.waitFor(() -> DataUrl.INTERFACEList != null);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.relative_start_jump).performClick();
        // Skip shows the progress bar and starts MainActivity; with no stored token no user is
        // loaded, so USERINFOBEAN stays null.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressbar_start).getVisibility());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Global.USERINFOBEAN);
    }

    @Test
    public void failedBootstrapShowsMaintenanceDialog() throws Exception {
        // Points the domain request at a path the stub answers with an error, so bootstrap fails.
        DataUrl.GET_DOMAIN_URL = server.baseUrl() + "api/missing";
        StartActivity activity = launch();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("系统维护中，请稍后打开！", shadowOf(dialog).getMessage().toString());
        // A failed bootstrap leaves the splash where it is and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
