package com.dalnoren.haima.activity;

import static org.junit.Assert.assertTrue;

import com.dalnoren.haima.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void goToLoginClosesTheScreen() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.tv_register_to_login).performClick();
        assertTrue(activity.isFinishing());
    }
}
