/*
 * Thin wrappers over android.util.Log, at debug and info levels.
 */
package cn.calnovo.shw.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void log(Object msg) {
        // String.valueOf lets a null message be logged as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
