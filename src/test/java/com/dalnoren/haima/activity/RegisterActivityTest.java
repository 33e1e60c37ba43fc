/*
 * Checks that the register screen's go-to-login link finishes the activity, and that a toolbar
 * option applied after create but before the first resume is still attached once resume runs.
 */
package com.dalnoren.haima.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalnoren.haima.R;
import com.dalnoren.haima.view.OptionOfToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void goToLoginClosesTheScreen() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.tv_register_to_login).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aToolbarSetBeforeTheFirstResumeStays() {
        // Only create has run, so toolbarOption is applied before onStart and onResume; the
        // assertion shows the right view ends up inside mToolbar after resume.
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).create();
        OptionOfToolBar option = new OptionOfToolBar();
        option.rightView = new View(controller.get());
        controller.get().toolbarOption(option);
        controller.start().resume();
        assertSame(controller.get().mToolbar, option.rightView.getParent());
    }
}
