/*
 * Keeps the signed-in user's state in the "config" preferences through SharePreUtil. login, save
 * and logout write the login flag, the token and the user map as a JSON string, and the getters
 * read them back, parsing the JSON into a new map on every call. checkJump takes either a supplied
 * map or the stored one and decides whether the user may go ahead; if not, it opens the real-name,
 * recharge or wallet screen from the current activity. Card state and card date read the map only
 * while the login flag is set, and the remaining methods are plain reads and writes of single keys
 * in the same store.
 */
package cn.calnovo.shw.util;

import android.app.Activity;
import android.content.Intent;

import cn.calnovo.shw.AppManager;
import cn.calnovo.shw.ui.MyWalletActivity;
import cn.calnovo.shw.ui.RealNameActivity;
import cn.calnovo.shw.ui.RealOtherActivity;
import cn.calnovo.shw.ui.RechargeActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UserUtil {

    /**
     * The token is stored under its own key as well as inside the serialized map, and unlike save,
     * login leaves the isVip flag unchanged.
     */
    public static void login(Map<String, Object> userMap) {
        SharePreUtil.getPreferences("config").putBoolean("isLogin", true);
        SharePreUtil.getPreferences("config").putString("token", MapUtil.getString(userMap.get("token")));
        SharePreUtil.getPreferences("config").putString("userMap", JSON.toJSONString(userMap));
    }


    /**
     * Resets only the three keys that login writes, to false and empty strings, and leaves the
     * VIP, point, card switch and location keys as they were.
     */
    public static void logout() {
        SharePreUtil.getPreferences("config").putBoolean("isLogin", false);
        SharePreUtil.getPreferences("config").putString("token", "");
        SharePreUtil.getPreferences("config").putString("userMap", "");
    }

    /**
     * Overwrites the stored map and derives the VIP flag from it: only a vipstate of exactly
     * "true" sets the flag, and a missing or different value clears it.
     */
    public static void save(Map<String, Object> userMap) {
        SharePreUtil.getPreferences("config").putString("userMap", JSON.toJSONString(userMap));
        setVip("true".equals(MapUtil.getString(userMap.get("vipstate"))));
    }

    /**
     * Parses the stored JSON into a fresh HashMap on each call, so changes made to the returned
     * map are not kept unless the map is passed to save.
     */
    public static Map<String, Object> getUserMap() {
        String userMap = SharePreUtil.getPreferences("config").getString("userMap");
        Map<String, Object> result = JSON.parseObject(userMap, new TypeReference<HashMap<String, Object>>() {
        });
        return result;
    }

    /**
     * Returns true only when the user may go ahead. Every false path first shows a toast or opens
     * another screen, except when no activity is current. A non-null map is saved first, which
     * also refreshes isVip, and a null one is replaced by the stored map. When isFinish is set,
     * the current activity is finished after navigating, except on the in-use toast.
     */
    public static boolean checkJump(Map<String, Object> userMap, boolean isFinish) {
        if (userMap == null)
            userMap = getUserMap();
        else
            save(userMap);
        Activity context = AppManager.getAppManager().currentActivity();
        if (context == null)
            return false;
        // An empty idcard is checked first and sends the user to real-name entry whatever the auth
        // type.
        if ("".equals(MapUtil.getString(userMap.get("idcard")))) {
            context.startActivity(new Intent(context, RealNameActivity.class));
            if (isFinish)
                context.finish();
            return false;
        } else if(getCardState()){
            if (isFinish)
                context.finish();
            return true;
        } else if("0".equals(MapUtil.getString(userMap.get("authtype")))){
            if ("0".equals(MapUtil.getString(userMap.get("zmstate"))) &&
                    ("0".equals(MapUtil.getString(userMap.get("dstate"))) ||
                            "3".equals(MapUtil.getString(userMap.get("dstate")))))
            {
                context.startActivity(new Intent(context, RechargeActivity.class));
                if (isFinish)
                    context.finish();
                return false;
            }
        }else if("1".equals(MapUtil.getString(userMap.get("authtype")))){
            // For authtype "1", an xstate of "0", or an xstate of "2" with dstate "0" or "3",
            // reopens real-name entry with isShow set to "1".
            if ("0".equals(MapUtil.getString(userMap.get("xstate")))) {
                Intent intent = new Intent(context, RealNameActivity.class);
                intent.putExtra("isShow", "1");
                context.startActivity(intent);
                if (isFinish)
                    context.finish();
                return false;
            }else if ("2".equals(MapUtil.getString(userMap.get("xstate"))) &&
                    ("0".equals(MapUtil.getString(userMap.get("dstate"))) ||
                            "3".equals(MapUtil.getString(userMap.get("dstate")))))
            {
                Intent intent = new Intent(context, RealNameActivity.class);
                intent.putExtra("isShow", "1");
                context.startActivity(intent);
                if (isFinish)
                    context.finish();
                return false;
            }
        }else if("2".equals(MapUtil.getString(userMap.get("authtype")))){
            // Follows the same rule as authtype "1", but is keyed on cstate and opens
            // RealOtherActivity.
            if ("0".equals(MapUtil.getString(userMap.get("cstate")))) {
                Intent intent = new Intent(context, RealOtherActivity.class);
                intent.putExtra("isShow", "1");
                context.startActivity(intent);
                if (isFinish)
                    context.finish();
                return false;
            }else if ("2".equals(MapUtil.getString(userMap.get("cstate"))) &&
                    ("0".equals(MapUtil.getString(userMap.get("dstate"))) ||
                            "3".equals(MapUtil.getString(userMap.get("dstate")))))
            {
                Intent intent = new Intent(context, RealOtherActivity.class);
                intent.putExtra("isShow", "1");
                context.startActivity(intent);
                if (isFinish)
                    context.finish();
                return false;
            }
        }

        // A hasorder of "0" blocks with a toast only; unlike the other blocking paths, it neither
        // navigates nor finishes the activity.
        if ("0".equals(MapUtil.getString(userMap.get("hasorder")))) {
            T.showToastShort(context, "正在用车");
            return false;
        } else if (MapUtil.getDouble(userMap.get("money")) <= 0) {
            T.showToastShort(context, "余额不足，请充值");
            context.startActivity(new Intent(context, MyWalletActivity.class));
            if (isFinish)
                context.finish();
            return false;
        } else {
            return true;
        }
    }

    public static boolean isLogin() {
        return SharePreUtil.getPreferences("config").getBoolean("isLogin");
    }

    /**
     * Zero-pads the numeric id to at least four digits, so id "7" gives "0007" and "12345" stays
     * as it is. The id must be present and must parse as an int.
     */
    public static String getInviteCode() {
        String id = getUserMap().get("id").toString();
        int temp = Integer.parseInt(id);
        return String.format(Locale.getDefault(), "%04d", temp);
    }

    public static String getTel() {
        return getUserMap().get("tel").toString();
    }

    public static boolean isVip() {
        return SharePreUtil.getPreferences("config").getBoolean("isVip");
    }

    public static void setVip(boolean value) {
        SharePreUtil.getPreferences("config").putBoolean("isVip", value);
    }

    public static String getVipInfo() {
        return SharePreUtil.getPreferences("config").getString("vipInfo");
    }

    public static void setVipInfo(String value) {
        SharePreUtil.getPreferences("config").putString("vipInfo", value);
    }

    public static void setPoint(String value) {
        SharePreUtil.getPreferences("config").putString("point", value);
    }

    public static String getPoint() {
        // Falls back to "0" when no point value is stored, whereas the other getters here use
        // SharePreUtil's own default.
        return SharePreUtil.getPreferences("config").getString("point", "0");
    }

    public static String getVipDisc() {
        return SharePreUtil.getPreferences("config").getString("vipDisc");
    }

    public static void setVipDisc(String value) {
        SharePreUtil.getPreferences("config").putString("vipDisc", value);
    }

    /**
     * Returns false while logged out without reading the map; otherwise only a cardstate of "true"
     * counts as active.
     */
    public static Boolean getCardState() {
        if(isLogin()) {
            return "true".equals(MapUtil.getString(getUserMap().get("cardstate")));
        }else{
            return false;
        }
    }

    /**
     * Values of 12 or more characters are cut to their first 11, so a 16-character value keeps
     * characters 0 to 10; shorter values are returned whole.
     */
    public static String getCardDate() {
        if( isLogin()) {
            String value = MapUtil.getString(getUserMap().get("cardouttime"));
            if(value.length() >= 12)
                value = value.substring(0, 11);
            return value;
        }else{
            return "";
        }
    }

    public static boolean discountCardSwitch() {  //畅享卡开关
        return SharePreUtil.getPreferences("config").getBoolean("discountCardSwitch");
    }

    //实名认证
    public static void setRealNameAuthSwitch(String state) {
        SharePreUtil.getPreferences("config").putString("realNameAuthSwitch", state);
    }

    public static String getRealNameAuthSwitch() {
        return SharePreUtil.getPreferences("config").getString("realNameAuthSwitch");
    }

    public static void setUserLocationLat(String value) {
        SharePreUtil.getPreferences("config").putString("UserLocationLat", value);
    }

    public static String getUserLocationLat() {
        return SharePreUtil.getPreferences("config").getString("UserLocationLat");
    }

    public static void setUserLocationLon(String value) {
        SharePreUtil.getPreferences("config").putString("UserLocationLon", value);
    }

    public static String getUserLocationLon() {
        return SharePreUtil.getPreferences("config").getString("UserLocationLon");
    }

}
