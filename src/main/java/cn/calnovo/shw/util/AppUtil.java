/*
 * Asks PackageManager for this app's version name, or for whether a package is installed.
 * NameNotFoundException becomes "" or false.
 */
package cn.calnovo.shw.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtil {

    /**
     * 版本名
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 requests only the basic package info, which is enough to read versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 是否安装了该应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // The result is discarded; only whether the lookup throws decides the answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
