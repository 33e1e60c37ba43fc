package com.dalnoren.haima.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalnoren.haima.R;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities: keeps the list of open activities and sets up a white status bar
 * with dark text unless a subclass opts out.
 */
public class BaseActivity extends AppCompatActivity {

    /** Open activities; BaseFragmentActivity clears it and sets it to null on exit. */
    public static List<Activity> CONTEXTLIST = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CONTEXTLIST != null) {
            CONTEXTLIST.add(this);
        }
        if (isNeedInitStatusBar()) {
            ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        }
    }

    protected boolean isNeedInitStatusBar() {
        return true;
    }

    protected void finish(boolean isAnim) {
        finish();
        if (isAnim) {
            overridePendingTransition(R.anim.activity_stay, R.anim.slide_out_right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CONTEXTLIST != null) {
            CONTEXTLIST.remove(this);
        }
    }
}
