/*
 * Holds the user's fields as observable strings, so bound views update when updataUserInfo
 * replaces the values. The constructor and later refreshes go through the same copy step, which
 * turns each map value into text.
 */
package com.dalnoren.haima.bean;

import android.databinding.ObservableField;

import java.util.Map;

/**
 * The logged-in user, observed by the Me page. Built from the server's user record
 * {"id","username","avatar","money","fans","invite_code",...}.
 */
public class UserInfoBean {

    /**
     * The final fields are refilled in place rather than replaced, so existing bindings stay
     * attached.
     */
    public final ObservableField<String> id = new ObservableField<>();
    public final ObservableField<String> mName = new ObservableField<>();
    public final ObservableField<String> mAvatar = new ObservableField<>();
    public final ObservableField<String> mAccount = new ObservableField<>();
    public final ObservableField<String> mFansNum = new ObservableField<>();
    public final ObservableField<String> mInviteCode = new ObservableField<>();

    public UserInfoBean(Map<String, Object> map) {
        updataUserInfo(map);
    }

    public void updataUserInfo(Map<String, Object> map) {
        id.set(value(map, "id"));
        mName.set(value(map, "username"));
        mAvatar.set(value(map, "avatar"));
        mAccount.set(value(map, "money"));
        mFansNum.set(value(map, "fans"));
        mInviteCode.set(value(map, "invite_code"));
    }

    /**
     * A null map or an absent key gives null. Other values become text through String.valueOf, so
     * a Double 12.0 becomes "12.0".
     */
    private static String value(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
