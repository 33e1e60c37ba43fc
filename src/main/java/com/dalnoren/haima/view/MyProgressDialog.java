package com.dalnoren.haima.view;

import android.content.Context;

/**
 * The loading dialog with a message, created and shown in one call. Its spinner is always
 * indeterminate.
 */
public class MyProgressDialog extends LoadingDialog {

    private MyProgressDialog(Context context, String message, boolean cancelable) {
        super(context, message, cancelable);
    }

    public static MyProgressDialog show(Context context, String message, boolean indeterminate, boolean cancelable) {
        MyProgressDialog dialog = new MyProgressDialog(context, message, cancelable);
        dialog.show();
        return dialog;
    }
}
