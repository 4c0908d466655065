/*
 * Keeps the signed-in user's session and profile in the shared "config" preference store and
 * decides whether that user may go on to use a vehicle. login, save and logout write the login
 * flag, token and JSON-serialized user map, and the getters read them back, re-parsing the whole
 * map on each call. checkJump combines a fresh or cached user map with getCardState. It either
 * returns true or opens the screen for the first unmet requirement. The remaining methods are
 * one-key get/set pairs on the same store.
 */
package com.calnovo.xytcx.util;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calnovo.xytcx.AppManager;
import com.calnovo.xytcx.ui.MoneyActivity;
import com.calnovo.xytcx.ui.RealNameActivity;
import com.calnovo.xytcx.ui.RealOtherActivity;
import com.calnovo.xytcx.ui.RechargeActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserUtil {
    /**
     * Stores the login flag, the token taken from the map's token entry, and the whole map as
     * JSON. Unlike save, it leaves isVip untouched, so the flag keeps whatever value it had
     * before.
     */
    public static void login(Map<String, Object> user) {
        SharePreUtil.getPreferences("config").putBoolean("isLogin", true);
        SharePreUtil.getPreferences("config").putString("token", MapUtil.getString(user.get("token")));
        SharePreUtil.getPreferences("config").putString("userMap", JSON.toJSONString(user));
    }

    /**
     * Clears only the login flag, token and user map; isVip, vipInfo, point, vipDisc and the
     * location and switch values keep their stored values.
     */
    public static void logout() {
        SharePreUtil.getPreferences("config").putBoolean("isLogin", false);
        SharePreUtil.getPreferences("config").putString("token", "");
        SharePreUtil.getPreferences("config").putString("userMap", "");
    }

    /**
     * Rewrites the cached map without touching the login flag or token, and derives isVip from
     * vipstate: only the string "true" sets it, and any other value clears it.
     */
    public static void save(Map<String, Object> user) {
        SharePreUtil.getPreferences("config").putString("userMap", JSON.toJSONString(user));
        setVip(String.valueOf(true).equals(MapUtil.getString(user.get("vipstate"))));
    }

    /**
     * Parses the stored JSON into a new HashMap on every call, so edits to the returned map are
     * not persisted unless they are passed back to save.
     */
    public static Map<String, Object> getUserMap() {
        return JSON.parseObject(SharePreUtil.getPreferences("config").getString("userMap"), new TypeReference<HashMap<String, Object>>() {
        });
    }

    /**
     * Gatekeeper run before a ride: returns true only when the user may proceed, otherwise starts
     * the screen that resolves the first failing check and returns false. isFinish closes the
     * current activity whenever a new screen is opened or the card check succeeds.
     */
    public static boolean checkJump(Map<String, Object> map, boolean isFinish) {
        // A non-null map is saved first, so getCardState below, which reads the stored map, sees
        // the same data.
        if (map == null) {
            // 读取缓存的个人信息
            map = getUserMap();
        } else {
            // 保存个人信息
            UserUtil.save(map);
        }
        Activity activity = AppManager.getAppManager().currentActivity();
        // Without a foreground activity nothing can be started, so the check fails before the map
        // is inspected.
        if (activity == null) {
            return false;
        }
        // An identity card is the first requirement; until idcard reads as non-empty, no later
        // check runs.
        if ("".equals(MapUtil.getString(map.get("idcard")))) {
            activity.startActivity(new Intent(activity, RealNameActivity.class));
            if (isFinish) {
                activity.finish();
            }
            return false;
        }
        // A valid card skips the verification, ongoing-order and balance checks entirely.
        // getCardState is false whenever the login flag is unset, whatever the map says.
        if (getCardState()) {
            if (isFinish) {
                activity.finish();
            }
            return true;
        }
        // authtype selects which verification path applies, and each branch blocks only for
        // specific state combinations; other combinations fall through to the order and balance
        // checks. For authtype "0", zmstate "0" with dstate "0" or "3" sends the user to
        // RechargeActivity.
        if ("0".equals(MapUtil.getString(map.get("authtype")))) {
            if ("0".equals(MapUtil.getString(map.get("zmstate"))) && ("0".equals(MapUtil.getString(map.get("dstate"))) || "3".equals(MapUtil.getString(map.get("dstate"))))) {
                activity.startActivity(new Intent(activity, RechargeActivity.class));
                if (isFinish) {
                    activity.finish();
                }
                return false;
            }
        } else if ("1".equals(MapUtil.getString(map.get("authtype")))) {
            // For authtype "1", xstate "0", or xstate "2" with dstate "0" or "3", opens
            // RealNameActivity with the isShow extra set to "1".
            if ("0".equals(MapUtil.getString(map.get("xstate")))) {
                Intent intent = new Intent(activity, RealNameActivity.class);
                intent.putExtra("isShow",  "1");
                activity.startActivity(intent);
                if (isFinish) {
                    activity.finish();
                }
                return false;
            }
            if ("2".equals(MapUtil.getString(map.get("xstate"))) && ("0".equals(MapUtil.getString(map.get("dstate"))) || "3".equals(MapUtil.getString(map.get("dstate"))))) {
                Intent intent = new Intent(activity, RealNameActivity.class);
                intent.putExtra("isShow",  "1");
                activity.startActivity(intent);
                if (isFinish) {
                    activity.finish();
                }
                return false;
            }
        } else if ("2".equals(MapUtil.getString(map.get("authtype")))) {
            // authtype "2" follows the same pattern as the previous branch, using cstate and
            // RealOtherActivity.
            if ("0".equals(MapUtil.getString(map.get("cstate")))) {
                Intent intent = new Intent(activity, RealOtherActivity.class);
                intent.putExtra("isShow",  "1");
                activity.startActivity(intent);
                if (isFinish) {
                    activity.finish();
                }
                return false;
            }
            if ("2".equals(MapUtil.getString(map.get("cstate"))) && ("0".equals(MapUtil.getString(map.get("dstate"))) || "3".equals(MapUtil.getString(map.get("dstate"))))) {
                Intent intent = new Intent(activity, RealOtherActivity.class);
                intent.putExtra("isShow",  "1");
                activity.startActivity(intent);
                if (isFinish) {
                    activity.finish();
                }
                return false;
            }
        }
        // hasorder "0" blocks with a vehicle-in-use toast. Unlike the other failures, it opens no
        // screen and never finishes the activity.
        if ("0".equals(MapUtil.getString(map.get("hasorder")))) {
            T.showToastShort(activity, "正在用车");
            return false;
        }
        // A balance of zero or less, for example money 0.0, shows a low-balance toast and opens
        // MoneyActivity.
        if (MapUtil.getDouble(map.get("money")) <= 0) {
            T.showToastShort(activity, "余额不足，请充值");
            activity.startActivity(new Intent(activity, MoneyActivity.class));
            if (isFinish) {
                activity.finish();
            }
            return false;
        }
        // Reaching this point returns true without finishing the activity, even when isFinish is
        // set.
        return true;
    }

    public static boolean isLogin() {
        return SharePreUtil.getPreferences("config").getBoolean("isLogin");
    }

    public static String getInviteCode() {
        // Throws if the stored map has no id or the id does not parse as an int.
        String id = getUserMap().get("id").toString();
        // Pads to at least four digits: id 7 gives "0007", while id 12345 stays "12345".
        String inviteCode = String.format(Locale.getDefault(), "%04d", Integer.parseInt(id));
        return inviteCode;
    }

    public static String getTel() {
        // Like getInviteCode, this throws if the stored map lacks a tel entry.
        return getUserMap().get("tel").toString();
    }

    public static boolean isVip() {
        return SharePreUtil.getPreferences("config").getBoolean("isVip");
    }

    public static void setVip(boolean isVip) {
        SharePreUtil.getPreferences("config").putBoolean("isVip", isVip);
    }

    /**
     * 获取sp缓存的VIP信息
     */
    public static String getVipInfo() {
        return SharePreUtil.getPreferences("config").getString("vipInfo");
    }

    /**
     * 缓存VIP信息到sp
     */
    public static void setVipInfo(String vipInfo) {
        SharePreUtil.getPreferences("config").putString("vipInfo", vipInfo);
    }

    /**
     * 缓存 point 到sp
     */
    public static void setPoint(String point) {
        SharePreUtil.getPreferences("config").putString("point", point);
    }

    public static String getPoint() {
        // Unlike the other getters here, this falls back to "0" when no point value is stored.
        return SharePreUtil.getPreferences("config").getString("point","0");
    }

    /**
     * 获取sp缓存的VIP折扣
     */
    public static String getVipDisc() {
        return SharePreUtil.getPreferences("config").getString("vipDisc");
    }

    /**
     * 缓存VIP折扣
     */
    public static void setVipDisc(String vipDisc) {
        SharePreUtil.getPreferences("config").putString("vipDisc", vipDisc);
    }

    public static Boolean getCardState() {
        // Reads the stored map rather than a caller's copy; only the exact string "true" counts as
        // a valid card.
        if (isLogin()) {
            return "true".equals(MapUtil.getString(getUserMap().get("cardstate")));
        } else {
            return false;
        }
    }

    public static String getCardDate() {
        if (isLogin()) {
            String date = MapUtil.getString(getUserMap().get("cardouttime"));
            // Values 12 or more characters long are cut to their first 11 characters, so a
            // 19-character value yields 11; shorter values are returned whole.
            if (date.length() >= 12) {
                return date.substring(0, 11);
            } else {
                return date;
            }
        } else {
            return "";
        }
    }

    /**
     * 获取折扣卡开关
     */
    public static boolean discountCardSwitch() {
        return SharePreUtil.getPreferences("config").getBoolean("discountCardSwitch");
    }

    //设置认证开关
    public static void setRealNameAuthSwitch(String realNameAuthSwitch) {
        SharePreUtil.getPreferences("config").putString("realNameAuthSwitch", realNameAuthSwitch);
    }

    //获取认证开关
    public static String getRealNameAuthSwitch() {
        return SharePreUtil.getPreferences("config").getString("realNameAuthSwitch");
    }

    //设置当前位置纬度
    public static void setUserLocationLat(String userLocationLat) {
        SharePreUtil.getPreferences("config").putString("UserLocationLat", userLocationLat);
    }

    //获取当前位置纬度
    public static String getUserLocationLat() {
        return SharePreUtil.getPreferences("config").getString("UserLocationLat");
    }

    //设置当前位置经度
    public static void setUserLocationLon(String userLocationLon) {
        SharePreUtil.getPreferences("config").putString("UserLocationLon", userLocationLon);
    }

    //获取当前位置经度
    public static String getUserLocationLon() {
        return SharePreUtil.getPreferences("config").getString("UserLocationLon");
    }
}
