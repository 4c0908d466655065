/*
 * Converts loosely typed map values to strings and numbers without failing on null, and opens two
 * map apps for a walking route. getString(Object) is the base the other helpers build on. The
 * numeric helpers fall back to the raw text or to 0 when parsing fails.
 */
package cn.calnovo.shw.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 取值工具（null安全）和第三方地图导航
 */
public class MapUtil {

    /**
     * null返回""
     */
    public static String getString(Object obj) {
        return obj == null ? "" : obj.toString();
    }

    /**
     * null或空串返回默认值
     */
    public static String getString(Object obj, String defValue) {
        String value = getString(obj);
        // Null and "" both become defValue, so getString(null, "0") returns "0".
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    /**
     * 超过max个字符时截断并加"..."
     */
    public static String getString(String value, int max) {
        value = getString(value);
        // With max 3, "abcdef" becomes "abc...", so the result can be three characters longer than
        // max.
        if (value.length() > max) {
            return value.substring(0, max) + "...";
        }
        return value;
    }

    /**
     * 整数字符串（小数部分舍去），不是数字时原样返回
     */
    public static String getStringInt(Object obj) {
        String value = getString(obj, "0");
        try {
            // BigDecimal parses the text and intValue drops the fraction toward zero: "12.9" gives
            // "12" and "-1.5" gives "-1". Null or "" becomes "0", and "abc" comes back unchanged.
            return String.valueOf(new BigDecimal(value).intValue());
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 保留两位小数的金额字符串，不是数字时原样返回
     */
    public static String getStringDouble(Object obj) {
        String value = getString(obj, "0");
        try {
            // HALF_UP applies to the exact decimal text, so "3.005" becomes "3.01", which rounding
            // a double would not guarantee.
            return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 不是数字时返回0
     */
    public static double getDouble(Object obj) {
        try {
            // Empty text throws NumberFormatException and yields 0; surrounding whitespace is
            // accepted by parseDouble.
            return Double.parseDouble(getString(obj));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * money - price，保留两位小数
     */
    public static String less(String money, String price) {
        // less("10", "3.456") gives "6.54". Non-numeric text throws NumberFormatException from the
        // BigDecimal constructor.
        return new BigDecimal(getString(money, "0")).subtract(new BigDecimal(getString(price, "0")))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 是否安装了该地图应用
     */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        return AppUtil.isAvilible(context, packageName);
    }

    /**
     * 高德地图步行导航到目的地（高德坐标）
     */
    public static void openGaoDe(Context context, double lat, double lng) {
        Uri uri = Uri.parse("androidamap://route?sourceApplication=" + context.getPackageName()
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=目的地&dev=0&t=2");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to that one app. If it is not installed, startActivity
        // throws ActivityNotFoundException, which checkMapAppsIsExist can rule out first.
        intent.setPackage("com.autonavi.minimap");
        context.startActivity(intent);
    }

    /**
     * 百度地图步行导航到目的地（传入高德坐标，coord_type=gcj02）
     */
    public static void openBaidu(Context context, double lat, double lng) {
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:目的地&coord_type=gcj02&mode=walking&src=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.baidu.BaiduMap");
        context.startActivity(intent);
    }
}
