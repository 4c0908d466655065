/*
 * Shows short or long toasts; the short one returns without showing anything for a null context,
 * while the long one hands the context straight to Toast.makeText.
 */
package cn.calnovo.shw.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast（showToastShort的context为null时不显示）
 */
public class T {

    public static void showToastShort(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
