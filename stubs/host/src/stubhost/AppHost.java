package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoren.haima.activity.MainActivity;
import com.dalnoren.haima.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import stubserver.BackendServer;

/**
 * Stands in for the device that hosts the app: starts the backend replacement, points the app's one server
 * setting at it, launches StartActivity as the launcher does, lets time pass until MainActivity shows, and
 * prints what is on screen. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("haima.port", 0));
        System.setProperty("haima.server", server.baseUrl());
        System.out.println("backend replacement at " + server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // the user allows the storage permission the splash asks for
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app, StartActivity.class.getName());
        Activity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        System.out.println("StartActivity shows: " + texts(splash.getWindow().getDecorView()));
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("MainActivity did not open; the splash shows " + texts(splash.getWindow().getDecorView()));
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        System.out.println("Now showing: " + main.getClass().getSimpleName());
        System.out.println("Tab shown: " + new String[]{"首页", "分类", "嗨榜", "嗨客社区", "我的"}[MainActivity.mCurrentIndex]);
        System.out.println("Texts on screen: " + texts(main.getWindow().getDecorView()));
        server.stop();
    }

    private static Set<String> texts(View view) {
        Set<String> out = new LinkedHashSet<>();
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
