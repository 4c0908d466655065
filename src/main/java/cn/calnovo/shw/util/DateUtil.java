/*
 * Converts between text and dates with SimpleDateFormat in the default locale, and formats a
 * minute count as hours and minutes.
 */
package cn.calnovo.shw.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间
 */
public class DateUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，格式不对时返回0
     */
    public static long stringToLong(String time) {
        try {
            // A new formatter is made on each call because SimpleDateFormat keeps state and is not
            // safe to share between threads.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 骑行时长（分钟）显示，如 45分钟、1小时5分钟
     */
    public static String timeFormat(Object keep) {
        // getDouble turns null or non-numeric input into 0, and the cast truncates, so 45.9
        // becomes 45.
        int minutes = (int) MapUtil.getDouble(keep);
        if (minutes < 60) {
            return minutes + "分钟";
        }
        // For example, 125 gives "2小时5分钟" and 60 gives "1小时0分钟".
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
