package com.dalnoren.haima.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Hands a link to QQ (type 1) or WeChat (type 2) through the system share intent, or says the app
 * is not installed.
 */
public class ShareAppUtils {

    public ShareAppUtils(Context context, int shareType, String url, String title, String desc, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(shareType == 1 ? "com.tencent.mobileqq" : "com.tencent.mm");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(desc) ? url : desc + "\n" + url);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            Toast.makeText(context, shareType == 1 ? "未安装QQ" : "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
