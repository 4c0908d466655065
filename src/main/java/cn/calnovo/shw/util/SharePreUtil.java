/*
 * Each getPreferences call wraps the named private SharedPreferences file in a new instance. Put
 * methods use apply, and the getters default to "", false and 0.
 */
package cn.calnovo.shw.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.calnovo.shw.App;

/**
 * SharedPreferences封装：getPreferences(name)取得对应名字的存储
 */
public class SharePreUtil {

    private SharedPreferences mPreferences;

    private SharePreUtil(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static SharePreUtil getPreferences(String name) {
        // Uses the application context, so callers do not need to pass a Context; Context returns
        // the same SharedPreferences object for the same name.
        return new SharePreUtil(App.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a later read sees
        // the value but write errors are not reported.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 没有值时返回""
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Reading a key that was stored with a different type throws ClassCastException.
        return mPreferences.getBoolean(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key returns 0, so a stored 0 cannot be told apart from a missing one.
        return mPreferences.getInt(key, 0);
    }
}
