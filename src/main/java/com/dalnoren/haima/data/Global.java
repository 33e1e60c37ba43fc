package com.dalnoren.haima.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalnoren.haima.activity.LoginActivity;
import com.dalnoren.haima.bean.UserInfoBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * App-wide state and helpers.
 */
public class Global {

    private static final String TOKEN_KEY = "com.dalnoren.tiankongtiyutoken";
    private static final String UNIQUE_ID_KEY = "com.dalnoren.haima.uniqueid";

    public static int screenWidth;
    public static int screenHeight;

    /** The logged-in user; null when logged out. */
    public static UserInfoBean USERINFOBEAN;

    public static String IMEI;
    public static String MODEL;

    /** Page key to H5 url, from get_h5_url. */
    public static Map<String, String> H5Map;

    private static Toast sFastToast;

    public static void getScreenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static int dipTopx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxTodip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(String msg, Context context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** Reuses one Toast, so a new message replaces the one on screen instead of queueing. */
    public static void showFastToast(String msg, Context context) {
        if (sFastToast == null) {
            sFastToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            sFastToast.setText(msg);
        }
        sFastToast.show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when a user is logged in; otherwise opens the login screen and returns false. */
    public static boolean isLogin(Context context) {
        if (USERINFOBEAN != null) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /** Writes value with an ObjectOutputStream to the file named key in the app's files dir. */
    public static void serializeData(Context context, Object value, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getFilesDir(), key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads what serializeData stored under key; null when nothing is stored. */
    public static Object readSerializeData(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Logs out: deletes the stored token and drops the user. */
    public static void clearAllData(Context context) {
        new File(context.getFilesDir(), TOKEN_KEY).delete();
        USERINFOBEAN = null;
    }

    /** The query parameters of url as they stand (not decoded). */
    public static HashMap<String, String> parseCustomUrl(String url) {
        HashMap<String, String> map = new HashMap<>();
        int start = url.indexOf('?');
        if (start < 0) {
            return map;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                map.put(pair, "");
            } else {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** "token" and "timestamp" (seconds) headers when a token is stored, else an empty map. */
    public static Map<String, String> getTokenTimeStampHeader(Context context) {
        Map<String, String> headers = new HashMap<>();
        String token = (String) readSerializeData(context, TOKEN_KEY);
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
            headers.put("timestamp", (System.currentTimeMillis() / 1000) + "");
        }
        return headers;
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** ANDROID_ID, or a random UUID kept in the files dir when the system gives none. */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = (String) readSerializeData(context, UNIQUE_ID_KEY);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            serializeData(context, id, UNIQUE_ID_KEY);
        }
        return id;
    }

    /** The H5 url for key, or "" when unknown. */
    public static String getH5Url(String key) {
        if (H5Map == null || H5Map.get(key) == null) {
            return "";
        }
        return H5Map.get(key);
    }

    public static long getAllFileSize(ArrayList<String> paths) {
        return getFrontFileSize(paths, paths.size());
    }

    /** Total size in bytes of the first count files. */
    public static long getFrontFileSize(ArrayList<String> paths, int count) {
        long size = 0;
        for (int i = 0; i < count && i < paths.size(); i++) {
            size += new File(paths.get(i)).length();
        }
        return size;
    }

    public static void closeSoftInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
