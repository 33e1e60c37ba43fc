package com.dalnoren.haima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalnoren.haima.R;
import com.dalnoren.haima.TestBackend;
import com.dalnoren.haima.data.Global;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void passwordLoginStoresTheTokenAndSetsTheUser() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        activity.findViewById(R.id.tv_frag_login1_phone).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.edit_frag_login2_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.edit_frag_login2_pwd)).setText("123456");
        activity.findViewById(R.id.tv_frag_login1_login).performClick();
        TestBackend.waitFor(() -> Global.USERINFOBEAN != null);
        assertEquals("海马小助手", Global.USERINFOBEAN.mName.get());
        assertNotNull(Global.readSerializeData(activity, "com.dalnoren.tiankongtiyutoken"));
        assertTrue(activity.isFinishing());
    }
}
