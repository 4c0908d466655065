/*
 * Click throttling through one static timestamp shared by every caller, plus conversion of HTML to
 * plain text.
 */
package cn.calnovo.shw.util;

import android.text.Html;

/**
 * 通用工具
 */
public class Utils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击超过1秒返回true（可以继续），否则为重复点击返回false
     */
    public static boolean isClickAllowed() {
        long curClickTime = System.currentTimeMillis();
        // Example: a click allowed at 5000 ms makes a call at 5600 return false and leaves the
        // stamp unchanged, so a call at 6000 passes.
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * html转纯文本
     */
    public static String Html2Text(String html) {
        return Html.fromHtml(MapUtil.getString(html)).toString();
    }
}
