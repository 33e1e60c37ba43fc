/*
 * Builds a title-less dialog whose content is a centred spinner with an optional message below it.
 */
package com.dalnoren.haima.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnoren.haima.data.Global;

/**
 * A small untitled dialog with a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {

    /**
     * Protected so subclasses such as MyProgressDialog can build on it; outside callers use
     * getInstance.
     */
    protected LoadingDialog(Context context, String msg, boolean cancelable) {
        super(context);
        // Must come before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = Global.dipTopx(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        // A null or empty msg shows the spinner alone.
        if (!TextUtils.isEmpty(msg)) {
            TextView text = new TextView(context);
            text.setText(msg);
            layout.addView(text);
        }
        setContentView(layout);
        setCancelable(cancelable);
        // Touches outside never close it; only the back key can, and only when cancelable is true.
        setCanceledOnTouchOutside(false);
    }

    /** Builds a new dialog on each call; the caller shows it. */
    public static LoadingDialog getInstance(Context context, String msg, boolean cancelable) {
        return new LoadingDialog(context, msg, cancelable);
    }
}
