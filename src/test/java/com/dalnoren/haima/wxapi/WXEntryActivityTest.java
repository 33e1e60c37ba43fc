/*
 * Robolectric tests that feed WXEntryActivity an intent standing for a WeChat response and check
 * the toast text, the local "share_success" broadcast and that the activity finishes for each
 * error code. A second test checks that the manifest resolves the push action to PushSeverce and
 * that the service can be created.
 */
package com.dalnoren.haima.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.dalnoren.haima.utils.PushSeverce;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Puts the error code and command type under the extras keys that BaseResp reads. setup() runs
     * create, start and resume, so the activity has already handled the response when this
     * returns.
     */
    private WXEntryActivity answer(int errCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 2).putExtra("_wxapi_baseresp_errcode", errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void shareAnswersToastBroadcastAndClose() {
        List<String> received = new ArrayList<>();
        // Registered before any answer so that every "share_success" broadcast sent later is
        // counted. The filter makes the receiver ignore other actions.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("share_success"));

        assertTrue(answer(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        // Local broadcasts reach receivers through the main looper, so it must be idled before
        // counting; the ERR_OK answer must give exactly one.
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
        assertTrue(answer(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(answer(BaseResp.ErrCode.ERR_AUTH_DENIED).isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // The count is still 1 after the cancel and auth-denied answers, so only a successful
        // share sends the broadcast.
        ShadowLooper.idleMainLooper();
        assertEquals(1, received.size());
    }

    @Test
    public void pushServiceIsDeclaredAndStarts() {
        // setPackage limits resolution to services declared in this app's own manifest.
        Intent intent = new Intent("cn.jiguang.user.service.action").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(PushSeverce.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveService(intent, 0).serviceInfo.name);
        assertNotNull(Robolectric.buildService(PushSeverce.class).create().get());
    }
}
