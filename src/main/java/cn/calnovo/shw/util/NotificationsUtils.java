/*
 * Reports whether notifications are enabled for this app through NotificationManagerCompat, which
 * also answers on older platform versions.
 */
package cn.calnovo.shw.util;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
