/*
 * Stores small per-user values as strings in Android SharedPreferences. The account name,
 * settings, drafts and the search history are all keys in the one private "account_info" file.
 * Because they share that file, the generic setters and getters can reach any of them, and
 * clearAccountInfo wipes them all together. The search history is kept as a single string joined
 * by "-", newest first. Ad show counts use a separate file named by the tag, holding "id,count"
 * under the tag key.
 */
package com.dalnoren.haima.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存用户信息
 */
public class SPUtils {

    /**
     * Keys in the account_info file; saveAccountInfo never writes PASSWORD, it only removes it.
     */
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String AUTO_LOGIN = "auto_login";
    public static final String REMEMBER_PWD = "remember_pwd";

    /* 缓存文件名 */

    private static final String ACCOUNT_INFO = "account_info";
    /**
     * Key meant for saveSetting/getSetting; nothing in this class reads it directly.
     */
    public static final String CHONGZHI_ZHUANZHANG_TIXING = "chongzhi_zhuanzhang_tixing";

    /**
     * 保存账号信息（密码不保存，并清除以前存下的密码）
     */
    public static void saveAccountInfo(Context context, String username,
                                       String password) {
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(USERNAME, username);
        // The password argument is ignored, and removing PASSWORD in the same edit drops any
        // password stored earlier.
        editor.remove(PASSWORD);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getAccountInfo already sees the new name.
        editor.apply();
    }

    /**
     * 获取用户信息
     */
    public static Map<String, String> getAccountInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        Map<String, String> map = new HashMap<String, String>();
        map.put(USERNAME, sp.getString(USERNAME, null));
        // This is null unless another caller stored a value under "password", for example through
        // saveSetting.
        map.put(PASSWORD, sp.getString(PASSWORD, null));
        return map;
    }

    /**
     * 清除用户信息
     */
    public static void clearAccountInfo(Context context) {
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // clear empties the whole account_info file, so settings, drafts and search history are
        // lost along with the user name.
        editor.clear();
        editor.apply();
    }

    /**
     * 保存设置
     */
    public static void saveSetting(Context context, String key, String value) {
        // Settings share the account_info file and key space with drafts and account data, so a
        // setting key equal to a draft key overwrites that draft.
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取设置
     */
    public static String getSetting(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }


    /**
     * Draft keys for saveCaoGao/getCaoGao, stored in the same file as the account data.
     */
    public static final String CAOGAO_JINGCAI = "caogao_jingcai";
    public static final String CAOGAO_TIEZI = "caogao_tiezi";

    /**
     * 保存草稿
     */
    public static void saveCaoGao(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 获取草稿
     */
    public static String getCaoGao(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        return sp.getString(key, null);
    }

    /**
     * 清除缓存
     */
    public static void clearData(Context context, String tag) {
        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Removes one key from account_info only; ad-count entries live in their own files and are
        // not affected.
        editor.remove(tag);
        editor.apply();
    }


    public static final String SEARCH_HISTORYS = "search_history";

    // 保存搜索历史（最多10条，以"-"连接）
    public static void saveSearchKeys(Context context, String key) {
        // getSearchKeys may return a fixed-size Arrays.asList view, so the list is copied into an
        // ArrayList before add and remove.
        List<String> strings = getSearchKeys(context);
        if (strings == null) {
            strings = new ArrayList<>();
        } else {
            strings = new ArrayList<>(strings);
        }

        // The newest key goes first and duplicates are kept, so searching "a" twice stores "a-a";
        // an 11th entry pushes out the last, oldest one, leaving 10.
        strings.add(0, key);
        if (strings.size() > 10)
            strings.remove(strings.size() - 1);
        String historyString = "";
        for (int i = 0; i < strings.size(); i++) {
            historyString += strings.get(i) + "-";
        }
        // Drops the trailing separator, e.g. ["c","b","a"] builds "c-b-a-" and is stored as
        // "c-b-a".
        if (!TextUtils.isEmpty(historyString)) {
            historyString = historyString.substring(0, historyString.length() - 1);
        }

        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(SEARCH_HISTORYS, historyString);
        editor.apply();

    }

    // 读取搜索历史
    public static List<String> getSearchKeys(Context context) {

        SharedPreferences sp = context.getSharedPreferences(ACCOUNT_INFO, Context.MODE_PRIVATE);
        String valString = sp.getString(SEARCH_HISTORYS, null);
        List<String> list;
        try {
            // A null or empty value gives a new empty list; otherwise the result is a fixed-size
            // view that callers must copy before changing.
            if (TextUtils.isEmpty(valString)) {// 兼容第一次
                list = new ArrayList<>();
            } else {
                String[] array = valString.split("-");
                list = Arrays.asList(array);
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }

        return list;
    }


    /**
     * 判断广告是否已对该ID显示满三次
     */
    public static boolean isGGThreeShowed(Context context, String tag, String CID) {
        // Returns true when CID is empty; otherwise returns true only when the stored id equals
        // CID and its count is at least 3.
        boolean isNeed = true;// ID为空时视为已显示
        try {
            if (!TextUtils.isEmpty(CID)) {
                SharedPreferences sp = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
                String saveData = sp.getString(tag, null);
                if (TextUtils.isEmpty(saveData)) {
                    isNeed = false;
                } else {
                    Log.e("日志", "1111111读取" + saveData);
                    String[] values = saveData.split(",");
                    // A different stored id means the count belongs to another id, so this CID
                    // counts as not yet shown.
                    if (!TextUtils.equals(values[0], CID)) {
                        isNeed = false;
                    } else {
                        // Example: stored "42,3" with CID "42" returns true, and "42,2" returns
                        // false; a non-numeric count lands in the catch with isNeed still true.
                        int showNum = Integer.parseInt(values[1]);
                        if (showNum < 3) {
                            isNeed = false;
                        }
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return isNeed;
    }

    /**
     * 保存广告显示次数
     */
    public static void saveGGShowTimes(Context context, String tag, String CID) {
        try {
            if (!TextUtils.isEmpty(CID)) {
                SharedPreferences sp = context.getSharedPreferences(tag, Context.MODE_PRIVATE);
                String saveData_GET = sp.getString(tag, null);
                String mSaveData;
                // The first show, or a new id, restarts the count at 1, so each tag tracks only
                // the latest id.
                if (TextUtils.isEmpty(saveData_GET)) {// 首次显示
                    mSaveData = CID + "," + 1;
                } else {
                    String[] values = saveData_GET.split(",");
                    if (!TextUtils.equals(values[0], CID)) {
                        mSaveData = CID + "," + 1;
                    } else {
                        int showNum = Integer.parseInt(values[1]);
                        // Example: "42,2" becomes "42,3"; if the count is not a number, the catch
                        // skips the write.
                        mSaveData = CID + "," + (++showNum);
                    }
                }
                Editor editor = sp.edit();
                editor.putString(tag, mSaveData);
                editor.apply();
                Log.e("日志", "222222保存" + mSaveData);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }
}
