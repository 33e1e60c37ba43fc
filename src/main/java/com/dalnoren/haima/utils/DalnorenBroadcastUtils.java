/*
 * Wraps LocalBroadcastManager so callers send an action with optional extras inside this app's
 * process.
 */
package com.dalnoren.haima.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Sends the app's in-process broadcasts (return_update_flag, share_success, weixin_login_success,
 * weixin_login_failure) through LocalBroadcastManager.
 */
public class DalnorenBroadcastUtils {

    private Context mContext;

    public DalnorenBroadcastUtils(Context context) {
        mContext = context;
    }

    public void sendBroadcast(String action, Bundle extras) {
        Intent intent = new Intent(action);
        // A null extras Bundle sends the bare action.
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Delivered only to receivers registered with LocalBroadcastManager in this process.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
