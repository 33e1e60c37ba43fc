package com.dalnoren.haima;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnoren.haima.bean.UserInfoBean;
import com.dalnoren.haima.data.DataUrl;
import com.dalnoren.haima.data.Global;
import com.google.gson.Gson;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** Starts the backend replacement once, points DataUrl at it, and waits on the main looper. */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** The running server, with DataUrl's addresses and interface list taken from it. */
    @SuppressWarnings("unchecked")
    public static BackendServer start() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        DataUrl.BASE_URL = server.baseUrl();
        DataUrl.GET_DOMAIN_URL = server.baseUrl() + "api/domain";
        DataUrl.GET_INTERFACE_ADDRESS = server.baseUrl() + "api/interface";
        Request request = new Request.Builder().url(DataUrl.GET_INTERFACE_ADDRESS)
                .post(new FormBody.Builder().add("device", "Android").build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        DataUrl.INTERFACEList = (Map<String, String>) new Gson().fromJson(body, Map.class).get("response");
        Global.USERINFOBEAN = null;
        // ButterKnife's click debouncer is one static flag, re-armed by a posted runnable: a test that
        // ends before the looper runs it would drop every later click in the JVM
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        return server;
    }

    /** Logs in on the backend as the app does: stores the token and sets Global.USERINFOBEAN. */
    @SuppressWarnings("unchecked")
    public static void login(Context context, String mobile, String password) throws Exception {
        Request request = new Request.Builder().url(DataUrl.getUrl("login")).post(new FormBody.Builder()
                .add("username", mobile).add("password", password).build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        Map<String, Object> response = (Map<String, Object>) new Gson().fromJson(body, Map.class).get("response");
        Map<String, Object> user = (Map<String, Object>) response.get("userinfo");
        Global.serializeData(context, user.get("token"), "com.dalnoren.tiankongtiyutoken");
        Global.USERINFOBEAN = new UserInfoBean(user);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
