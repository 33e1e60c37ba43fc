/*
 * Drives the main tabbed screen under Robolectric against a local stub backend started by
 * TestBackend. setUp starts the server, wipes stored user data, clears the H5 link map and resets
 * each tab fragment's static mInstance, so every test builds fresh fragments. tearDown undoes the
 * static state the activity leaves behind: its EventBus registration, the exit flag, the context
 * list and the killed-process record. Each test calls open() to run the activity through setup,
 * then drives it with tap(), which clicks and drains the main looper so fragment changes finish
 * before shown() reads fragment state.
 */
package com.dalnoren.haima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.bean.EventBus.MessageEvent;
import com.dalnoren.haima.data.Global;
import com.dalnoren.haima.fragment.BBSFragment;
import com.dalnoren.haima.fragment.CategoryFragment;
import com.dalnoren.haima.fragment.HomeFragment;
import com.dalnoren.haima.fragment.MeFragment;
import com.dalnoren.haima.fragment.RankFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Listed in tab-index order: BBS sits at position 3, which is the mCurrentIndex the first test
     * expects after switching to it.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, CategoryFragment.class, RankFragment.class,
            BBSFragment.class, MeFragment.class};
    private BackendServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Keeps a token stored by another test from logging this one in; the first test relies on
        // being logged out, so that the me tab starts LoginActivity.
        Global.clearAllData(RuntimeEnvironment.getApplication());
        // H5Map is static and the tests wait for it to become non-null, so it has to start null in
        // each test.
        Global.H5Map = null;
        for (Class<?> tab : TABS) {
            // Reset so each test gets fragments created for its own activity, not the ones a
            // previous test's activity held.
            ReflectionHelpers.setStaticField(tab, "mInstance", null);
        }
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so the activity is unregistered or later posts
        // would still reach it.
        EventBus.getDefault().unregister(activity);
        // isExit is set by the first back press; reset so the next test's first press shows the
        // tip again instead of exiting.
        BaseFragmentActivity.isExit = false;
        BaseActivity.CONTEXTLIST = new ArrayList<>();
        // The double back press records a killed process in the shadow; clearing it lets wasKilled
        // start false in the next test.
        ShadowProcess.clearKilledProcesses();
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Draining the main looper runs the fragment transaction and any other UI work the click
        // queued, so assertions see the new tab.
        ShadowLooper.idleMainLooper();
    }

    private static boolean shown(Fragment fragment) {
        // A fragment counts as shown only when it is attached and not hidden, because tabs stay
        // added and are hidden when left (see the category check below).
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void tabsSwitchKeepTheirFragmentsAndGoHomeAndBackTwiceExits() {
        open();
        HomeFragment home = activity.mHomeFragment;
        assertTrue(shown(home));
        tap(R.id.main_bottom_category);
        tap(R.id.main_bottom_rank);
        tap(R.id.main_bottom_bbs);
        assertTrue(shown(activity.mBBSFragment) && !shown(activity.mRankFragment) && !shown(home));
        // Category was left two taps ago but is still attached, only hidden.
        assertTrue(activity.mCategoryFragment.isHidden());
        // Without a login, the me tab starts LoginActivity and leaves BBS as the selected tab.
        tap(R.id.main_bottom_me);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(activity.mBBSFragment));
        assertEquals(3, MainActivity.mCurrentIndex);

        // A MessageEvent with code 8 is expected to bring back the home tab using the same
        // HomeFragment instance; the looper is drained so the work the event triggers has run.
        EventBus.getDefault().post(new MessageEvent(8));
        ShadowLooper.idleMainLooper();
        assertSame(home, activity.mHomeFragment);
        assertTrue(shown(home) && !shown(activity.mBBSFragment));
        // The selected state sits on the home button's first child, not on the button itself.
        assertTrue(((ViewGroup) activity.findViewById(R.id.main_bottom_home)).getChildAt(0).isSelected());

        // The same ACTION_DOWN event is sent twice: the first only shows the exit tip, the second
        // finishes the activity and kills the process.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(activity.getString(R.string.exit_app_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void h5LinksFillTheMap() throws Exception {
        open();
        // The links are fetched in the background after open, so the test polls until the map
        // appears; each value is built from the stub server's base URL.
        TestBackend.waitFor(() -> Global.H5Map != null);
        assertEquals(server.baseUrl() + "h5/kefu.html", Global.H5Map.get("kefu"));
    }

    @Test
    public void meTabShowsTheUserFollowsUserinfoOpensLinksAndFadesTheHeader() throws Exception {
        // Logging in before open makes the activity start with a stored user.
        TestBackend.login(RuntimeEnvironment.getApplication(), "13800000000", "123456");
        open();
        tap(R.id.main_bottom_me);
        TestBackend.waitFor(() -> Global.H5Map != null);
        assertTrue(shown(activity.mMeFragment));
        assertEquals("海马小助手", text(R.id.tv_me_frag_name));
        assertEquals("邀请码：EVQUL", text(R.id.tv_me_frag_invite_code));
        assertTrue(text(R.id.tv_me_frag_account).startsWith("余额  ￥"));
        assertTrue(text(R.id.tv_me_frag_fans_num).startsWith("粉丝 "));
        String avatar = Global.USERINFOBEAN.mAvatar.get();
        assertTrue(avatar.startsWith(server.baseUrl()));
        // The avatar view's tag holds a load request whose model field is the URL it was asked to
        // load.
        assertEquals(avatar, ReflectionHelpers.getField(activity.findViewById(R.id.image_me_frag_avatar)
                .getTag(), "model"));

        // Setting the observable name on the shared user bean updates the view at once. Leaving
        // and re-entering the me tab then reloads the user from the server in the background,
        // which restores the server's name.
        Global.USERINFOBEAN.mName.set("旧名字");
        ShadowLooper.idleMainLooper();
        assertEquals("旧名字", text(R.id.tv_me_frag_name));
        tap(R.id.main_bottom_home);
        tap(R.id.main_bottom_me);
        TestBackend.waitFor(() -> "海马小助手".equals(text(R.id.tv_me_frag_name)));

        // ids and keys are parallel arrays: tapping the i-th view must open WebActivity on the h5
        // page named by the i-th key. For example, index 3, tv_me_frag_more_data, opens
        // h5/earn.html.
        int[] ids = {R.id.image_me_frag_setting, R.id.image_me_frag_msg, R.id.tv_me_frag_tixian,
                R.id.tv_me_frag_more_data, R.id.tv_me_frag_shouyi, R.id.tv_me_frag_orders, R.id.tv_me_frag_fans,
                R.id.tv_me_frag_invite, R.id.tv_me_frag_collection, R.id.tv_me_frag_question,
                R.id.tv_me_frag_gonggao, R.id.tv_me_frag_faceback, R.id.tv_me_frag_aboutus, R.id.tv_me_frag_kefu};
        String[] keys = {"setting", "message", "tixian", "earn", "earnlog", "orders", "fans", "recom", "favorite",
                "question", "gonggao", "feedback", "aboutus", "kefu"};
        for (int i = 0; i < ids.length; i++) {
            tap(ids[i]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(server.baseUrl() + "h5/" + keys[i] + ".html", intent.getStringExtra("url"));
        }

        View header = activity.findViewById(R.id.relative_me_frag_middle_name);
        // dipTopx turns 110 dp into pixels for this display; that scroll is expected to leave the
        // name header at half opacity, within 0.01.
        activity.findViewById(R.id.scrollview_me_frag).scrollTo(0, Global.dipTopx(activity, 110));
        assertEquals(0.5f, header.getAlpha(), 0.01f);
    }

    private String text(int id) {
        // Assumes the id belongs to a TextView; any other view type throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
