/*
 * Wraps each backend operation of the bike app as a static method that fills a string map with a
 * "module" name plus its arguments and passes it to one of six private senders. The senders differ
 * in HTTP method, in the "xyt-version" header value, and in whether the saved login token goes
 * into the Cookie header. Replies arrive asynchronously through an OkHttp3Utils.ResultCallback.
 * The nested PostHttpCallback turns each raw reply into calls of onSuccess, onError or onFailure
 * and shows toasts, optionally with a loading dialog bound to the activity that was current when
 * the callback was built. The token is read from the "config" preferences on every call, so a new
 * login or logout affects the very next request.
 */
package com.calnovo.xytcx.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.calnovo.xytcx.AppManager;
import com.calnovo.xytcx.ui.MainActivity;
import com.calnovo.xytcx.util.LogUtil;
import com.calnovo.xytcx.util.MapUtil;
import com.calnovo.xytcx.util.OkHttp3Utils;
import com.calnovo.xytcx.util.SharePreUtil;
import com.calnovo.xytcx.util.T;
import com.calnovo.xytcx.util.UserUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * okhttp参数配置
 */
public class ApiService {

    /**
     * Base address shared by the four endpoint constants below and by the upload address built in
     * uploadImg.
     */
    public static final String URI = "https://api.bikeapp.example";//基础地址
    /**
     * The address only picks open versus token path and GET versus POST path; the Cookie actually
     * sent is decided by the helper used. For example, getToken sends the saved token to OGET, and
     * one feedback overload posts with the token to OPOST.
     */
    private static final String OGET = URI + "/open/get";//无token 且是get
    private static final String GET = URI + "/get";//有token 且是get
    private static final String OPOST = URI + "/open/post";//无token 且是post
    private static final String POST = URI + "/post";//有token 且是post


    /**
     * Token GET at header version v1. The token is fetched fresh each call and joined into one
     * Cookie value, so a saved token "abc" yields "agent=And; token=abc". The map becomes the
     * query of the request to url.
     */
    private static void get(String url, Map<String, String> map, OkHttp3Utils.ResultCallback resultCallback) {
        String token = SharePreUtil.getPreferences("config").getString("token");
        OkHttp3Utils.getInstance().addHeads("Cookie", "agent=And; token=" + token).addHeads("xyt-version", "v1").get(url, map, resultCallback);
    }

    /**
     * Same as get except the version header is "v3". In this class it is used only by
     * userCenterInfo.
     */
    private static void getV3(String url, Map<String, String> map, OkHttp3Utils.ResultCallback resultCallback) {
        String token = SharePreUtil.getPreferences("config").getString("token");
        OkHttp3Utils.getInstance().addHeads("Cookie", "agent=And; token=" + token).addHeads("xyt-version", "v3").get(url, map, resultCallback);
    }


    /**
     * Only GET sender without a token: the Cookie carries just "agent=And". It is used by
     * loginBytel, getPictureCheckCode, sendCode and appconfig, which can run before any token
     * exists.
     */
    private static void openget(String url, Map<String, String> map, OkHttp3Utils.ResultCallback resultCallback) {
        OkHttp3Utils.getInstance().addHeads("Cookie", "agent=And").addHeads("xyt-version", "v1").get(url, map, resultCallback);
    }

    /**
     * Token POST at version v1, the sender most write operations here go through.
     */
    private static void post(String url, Map<String, String> map, OkHttp3Utils.ResultCallback resultCallback) {
        String token = SharePreUtil.getPreferences("config").getString("token");
        OkHttp3Utils.getInstance().addHeads("Cookie", "agent=And; token=" + token).addHeads("xyt-version", "v1").post(url, map, resultCallback);
    }

    /**
     * Token POST at version "v2". It is used by orderPrice, returnBikeNew,
     * selectUseBikeQualificationInfo and the three discount card queries.
     */
    private static void postV2(String url, Map<String, String> map, OkHttp3Utils.ResultCallback resultCallback) {
        String token = SharePreUtil.getPreferences("config").getString("token");
        OkHttp3Utils.getInstance().addHeads("Cookie", "agent=And; token=" + token).addHeads("xyt-version", "v2").post(url, map, resultCallback);
    }

    /**
     * Token POST at version "v3". In this class it is used only by
     * selectUseBikePermissionsSetMeal.
     */
    private static void postV3(String url, Map<String, String> map, OkHttp3Utils.ResultCallback resultCallback) {
        String token = SharePreUtil.getPreferences("config").getString("token");
        OkHttp3Utils.getInstance().addHeads("Cookie", "agent=And; token=" + token).addHeads("xyt-version", "v3").post(url, map, resultCallback);
    }


    /**
     * Phone login goes through openget, so no token cookie is attached. The "mark" value is fixed
     * at "1", and inviteid is put in the map exactly as given.
     */
    public static void loginBytel(String tel, String code, String inviteid, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.loginBytel");
        map.put("tel", tel);
        map.put("code", code);
        map.put("mark", "1");
        map.put("inviteid", inviteid);
        openget(OGET, map, resultCallback);
    }

    /**
     * Goes through get, so whatever token is currently saved travels in the Cookie, even though
     * the address is the open one.
     */
    public static void getToken(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "CodeService.getToken");
        get(OGET, map, resultCallback);
    }

    public static void getPictureCheckCode(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "CodeService.getPictureCheckCode");
        openget(OGET, map, resultCallback);
    }

    /**
     * Sends only the phone number, and uses the tokenless sender because it can run before login.
     */
    public static void sendCode(String tel, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "CodeService.sendCode");
        map.put("tel", tel);
        openget(OGET, map, resultCallback);
    }

    /**
     * Reports the device model, OS version and app version as plain strings under the user's
     * token.
     */
    public static void clientinfo(String model, String osver, String appver, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.clientinfo");
        map.put("model", model);
        map.put("osver", osver);
        map.put("appver", appver);
        post(POST, map, resultCallback);
    }


    /**
     * Token GET with only the module name; the reply shape is left to the caller's callback.
     */
    public static void userstate(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.userstate");
        get(GET, map, resultCallback);
    }
    /**
     * @Desc 个人中心
     */
    public static void userCenterInfo(OkHttp3Utils.ResultCallback resultCallback) {
        // Uses the v3 version header, unlike userinfo and userstate, which are sent at v1.
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.selectUserCenterInfo");
        getV3(GET, map, resultCallback);
    }

    public static void userinfo(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.userinfo");
        get(GET, map, resultCallback);
    }

    /**
     * The icon is sent as a string value, not as file data; raw files go through uploadImg.
     */
    public static void setIcon(String icon, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.setIcon");
        map.put("icon", icon);
        post(POST, map, resultCallback);
    }

    public static void myPoint(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.myPoint");
        get(GET, map, resultCallback);
    }

    /**
     * The type string is passed through unchanged; its meaning is decided by the server.
     */
    public static void addPoint(String type, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.addPoint");
        map.put("type", type);
        post(POST, map, resultCallback);
    }

    public static void sign(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.sign");
        post(POST, map, resultCallback);
    }


    /**
     * The map is presized for its three entries. Year and month are strings, so a caller formats
     * them itself, e.g. "2" rather than an int.
     */
    public static void calendar(String year, String month, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>(3);
        map.put("module", "UserService.calendar");
        map.put("year", year);
        map.put("month", month);
        post(POST, map, resultCallback);
    }

    /**
     * Image arguments are plain strings placed in the form; this method uploads no file content.
     */
    public static void userauth(String idcard, String name, String imgone, String imgtwo, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.userauth");
        map.put("idcard", idcard);
        map.put("name", name);
        map.put("imgone", imgone);
        map.put("imgtwo", imgtwo);
        post(POST, map, resultCallback);
    }

    /**
     * Same pattern as userauth, with college name, college number and a single image string added.
     */
    public static void collegeAuth(String idcard, String name, String college, String colnum, String img, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.collegeAuth");
        map.put("idcard", idcard);
        map.put("name", name);
        map.put("college", college);
        map.put("colnum", colnum);
        map.put("img", img);
        post(POST, map, resultCallback);
    }

    /**
     * Mirrors collegeAuth, using company keys "company", "comnum" and "comimg" in place of the
     * college ones.
     */
    public static void companyAuth(String idcard, String name, String company, String comnum, String comimg, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.companyAuth");
        map.put("idcard", idcard);
        map.put("name", name);
        map.put("company", company);
        map.put("comnum", comnum);
        map.put("comimg", comimg);
        post(POST, map, resultCallback);
    }

    /**
     * ptype is forwarded as given; the deposit amount is not sent from here.
     */
    public static void createPayDeposit(String ptype, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "PayService.createPayDeposit");
        map.put("ptype", ptype);
        post(POST, map, resultCallback);
    }

    /**
     * The amount travels as a string in "price", so the caller chooses its format.
     */
    public static void createPayBalance(String ptype, String price, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "PayService.createPayBalance");
        map.put("ptype", ptype);
        map.put("price", price);
        post(POST, map, resultCallback);
    }

    /**
     * Takes no arguments; only the module name and the token cookie identify the request.
     */
    public static void refund(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.refund");
        post(POST, map, resultCallback);
    }

    /**
     * stype filters the account log and is passed through as given.
     */
    public static void acclog(String stype, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.acclog");
        map.put("stype", stype);
        get(GET, map, resultCallback);
    }

    public static void createPayOrder(String ptype, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "PayService.createPayOrder");
        map.put("ptype", ptype);
        post(POST, map, resultCallback);
    }

    /**
     * Sends coordinates under the keys "lng" and "lat". The get helper attaches the token while
     * using the open address.
     */
    public static void arroundSite(String lng, String lat, String stype, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "SiteService.arroundSite");
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("stype", stype);
        get(OGET, map, resultCallback);
    }

    /**
     * Coordinates use the key "lon" here rather than "lng", so callers must match the keys
     * expected by this module.
     */
    public static void getYBikeBysid(String sid, String lon, String lat, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.getYBikeBysid");
        map.put("sid", sid);
        map.put("lon", lon);
        map.put("lat", lat);
        get(OGET, map, resultCallback);
    }

    /**
     * Same "lon"/"lat" keys as getYBikeBysid, without a site id.
     */
    public static void getYBikeByLat(String lon, String lat, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.getYBikeByLat");
        map.put("lon", lon);
        map.put("lat", lat);
        get(OGET, map, resultCallback);
    }
    /**
     * Sends only the site id, through the token GET helper against the open address.
     */
    public static void getBikeBysid(String sid, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.getBikeBysid");
        map.put("sid", sid);
        get(OGET, map, resultCallback);
    }
    /**
     * The module string sent is "SiteService.aroundBike", with coordinates under "lng" and "lat".
     */
    public static void arroundBike(String lng, String lat, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "SiteService.aroundBike");
        map.put("lng", lng);
        map.put("lat", lat);
        get(OGET, map, resultCallback);
    }

    /**
     * Same coordinate keys as arroundBike, sent as a token GET to the open address.
     */
    public static void arroundArea(String lng, String lat, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "SiteService.arroundArea");
        map.put("lng", lng);
        map.put("lat", lat);
        get(OGET,map, resultCallback);
    }

    /**
     * Same request shape as arroundArea, differing only in module name.
     */
    public static void useArea(String lng, String lat, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "SiteService.useArea");
        map.put("lng", lng);
        map.put("lat", lat);
        get(OGET,map, resultCallback);
    }

    /**
     * Appointment calls identify the bike by "bid" and go as token POSTs.
     */
    public static void addAppointment(String bid, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.addAppointment");
        map.put("bid", bid);
        post(POST, map, resultCallback);
    }

    /**
     * Uses the same "bid" key as addAppointment.
     */
    public static void cancelAppointment(String bid, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.cancelAppointment");
        map.put("bid", bid);
        post(POST, map, resultCallback);
    }

    /**
     * The parameter order is lat then lng, the reverse of most location calls here, so arguments
     * must be passed in that order.
     */
    public static void myAppointment(String lat,String lng, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.myAppointment");
        map.put("lat", lat);
        map.put("lng", lng);
        post(POST, map, resultCallback);
    }

    /**
     * All six values go into the form unchecked. A null argument is stored as a null map value,
     * and how that is sent depends on OkHttp3Utils.
     */
    public static void createOrder(String sid,String bid,String deviceid, String formId,String lng,String lat, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.createOrder");
        map.put("sid", sid);
        map.put("bid", bid);
        map.put("deviceid", deviceid);
        map.put("formId", formId);
        map.put("lng", lng);
        map.put("lat", lat);
        post(POST, map, resultCallback);
    }

    /**
     * Takes no arguments; the order is identified only through the token cookie.
     */
    public static void orderInfo(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.orderInfo");
        post(POST, map, resultCallback);
    }

    /**
     * op selects the bike operation and is forwarded unchanged.
     */
    public static void operatebike(String op, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.operatebike");
        map.put("op", op);
        post(POST, map, resultCallback);
    }

    /**
     * The parameter order (ble, lat, lng, rsid, cid, img) matters to callers, not to the request.
     * A HashMap keeps no insertion order anyway, so the order of the put calls is irrelevant.
     */
    public static void returnBike(String ble, String lat, String lng, String rsid, String cid, String img, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.returnBike");
        map.put("rsid", rsid);
        map.put("ble", ble);
        map.put("cid", cid);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("img", img);
        post(POST, map, resultCallback);
    }


    /**
     * Goes through postV2, so the server receives version "v2" for price lookups.
     */
    public static void orderPrice(String lat, String lng, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.orderPrice");
        map.put("lat", lat);
        map.put("lng", lng);
        postV2(POST, map, resultCallback);
    }

    /**
     * Takes no arguments; it lists orders for the token owner.
     */
    public static void orderList(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.orderList");
        post(POST, map, resultCallback);

    }

    /**
     * This overload posts tel, title and des to the open POST address, yet the post helper still
     * attaches the saved token.
     */
    public static void feedback(String tel, String title, String des, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.feedback");
        map.put("tel", tel);
        map.put("title", title);
        map.put("des", des);
        post(OPOST, map, resultCallback);
    }

    /**
     * Same module as findbikeByid but without a device id.
     */
    public static void findbike(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.findbike");
        post(POST, map, resultCallback);
    }
    /**
     * Shares the "BikeService.findbike" module with findbike and adds "deviceid".
     */
    public static void findbikeByid(String deviceid, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.findbike");
        map.put("deviceid", deviceid);
        post(POST, map, resultCallback);
    }

    /**
     * Second feedback overload: sends a description and an image string to the token address, with
     * no phone or title.
     */
    public static void feedback(String des, String img, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.feedback");
        map.put("des", des);
        map.put("img", img);
        post(POST, map, resultCallback);
    }

    /**
     * Reuses the "UserService.feedback" module and adds "deviceid" and "ids". The server tells it
     * from plain feedback only by the extra keys.
     */
    public static void faultRepair(String deviceid, String des, String img, String ids, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.feedback");
        map.put("deviceid", deviceid);
        map.put("des", des);
        map.put("img", img);
        map.put("ids", ids);
        post(POST, map, resultCallback);
    }
    /**
     * Takes no arguments and sends only the module name.
     */
    public static void feedcfg(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.feedcfg");
        post(POST, map, resultCallback);
    }


    /**
     * The module sent is "UserService.shareActCallback", not a name derived from the method.
     */
    public static void shareAct(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.shareActCallback");
        post(POST, map, resultCallback);
    }

    public static void pushmsg(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.pushmsg");
        post(POST, map, resultCallback);
    }

    public static void inform(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.inform");
        post(POST, map, resultCallback);
    }

    /**
     * Posts to the open address while still carrying the token cookie, like aclist below.
     */
    public static void news(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.news");
        post(OPOST, map, resultCallback);
    }

    /**
     * The module string sent is "UserService.actlist".
     */
    public static void aclist(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.actlist");
        post(OPOST, map, resultCallback);
    }


    /**
     * code is the scanned content and is forwarded unchanged.
     */
    public static void scanCode(String code, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.scanCode");
        map.put("code", code);
        post(POST, map, resultCallback);
    }

    public static void inviteinfo(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.inviteinfo");
        post(POST, map, resultCallback);
    }


    /**
     * Token GET against the open address, with only the module name.
     */
    public static void vipList(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.vipList");
        get(OGET, map, resultCallback);
    }

    /**
     * Pairs the payment type with the chosen VIP entry id.
     */
    public static void createPayVip(String ptype, String vipid, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "PayService.createPayVip");
        map.put("ptype", ptype);
        map.put("vipid", vipid);
        post(POST, map, resultCallback);
    }

    /**
     * state filters the coupon list and is passed as given.
     */
    public static void myCoupon(String state, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.myCoupon");
        map.put("state", state);
        post(POST, map, resultCallback);
    }

    /**
     * type picks which coupon to claim and is passed through unchanged.
     */
    public static void getCoupon(String type, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.getCoupon");
        map.put("type", type);
        post(POST, map, resultCallback);
    }

    public static void cardlog(OkHttp3Utils.ResultCallback resultCallback) {
        // Presized to one entry because only "module" is stored.
        Map<String, String> map = new HashMap<>(1);
        map.put("module", "UserService.cardlog");
        post(POST, map, resultCallback);
    }

    /**
     * Presized to one entry like cardlog.
     */
    public static void cardList(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("module", "UserService.cardList");
        post(POST, map, resultCallback);
    }

    /**
     * Presized to three entries: module, ptype and cardid.
     */
    public static void createPayCard(String ptype, String cardid, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>(3);
        map.put("module", "PayService.createPayCard");
        map.put("ptype", ptype);
        map.put("cardid", cardid);
        post(POST, map, resultCallback);
    }

    /**
     * Takes no arguments; the one-entry map carries only the module name.
     */
    public static void depositToCard(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>(1);
        map.put("module", "UserService.depositToCard");
        post(POST, map, resultCallback);
    }

    /**
     * Uses openget, so configuration can be fetched without a login.
     */
    public static void appconfig(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.appconfig");
        openget(OGET, map, resultCallback);
    }

    /**
     * Takes no arguments; the parameters returned are read by the callback.
     */
    public static void payParams(OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "PayService.payParams");
        post(POST, map, resultCallback);
    }

    /**
     * 上传图片
     */
    public static void uploadImg(String folder, File file, OkHttp3Utils.ResultCallback resultCallback) {
        // Bypasses the six senders. It sets only the Cookie header, with no "xyt-version", and
        // puts folder straight into the query, so folder "icon" gives URI + "/upload?folder=icon".
        // Characters such as '&' or spaces in folder are not encoded here.
        String token = SharePreUtil.getPreferences("config").getString("token");
        OkHttp3Utils.getInstance().addHeads("Cookie", "agent=And; token=" + token).upload(URI + "/upload?folder=" + folder, file, resultCallback);
    }
    /**
     * 首页查询骑行卡、预存金信息
     */
    public static void selectPayComboAndBalance(OkHttp3Utils.ResultCallback resultCallback) {
        // Takes no arguments; the combo and balance are looked up by token.
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.selectPayComboAndBalance");
        post(POST, map, resultCallback);
    }
    /**
     * 折扣卡
     */
    public static void selectDiscountcardlogByUid(String state, OkHttp3Utils.ResultCallback resultCallback) {
        // Sent with postV2 to the GET address, so this is a POST carrying version "v2" to a path
        // named for GET.
        Map<String, String> map = new HashMap<>();
        map.put("module", "ActivityService.selectDiscountcardlogByUid");
        map.put("state", state);
        postV2(GET, map, resultCallback);
    }
    /**
     * 折扣卡列表
     */
    public static void selectDiscountcardValueInfo(OkHttp3Utils.ResultCallback resultCallback) {
        // Same pattern as selectDiscountcardlogByUid: postV2 aimed at the GET address.
        Map<String, String> map = new HashMap<>();
        map.put("module", "ActivityService.selectDiscountcardValueInfo");
        postV2(GET, map, resultCallback);
    }
    /**
     * 折扣卡配置
     */
    public static void selectDiscountcardConfigInfo(String discountCardValueId, OkHttp3Utils.ResultCallback resultCallback) {
        // The value id chosen from selectDiscountcardValueInfo's result is sent as
        // "discountCardValueId".
        Map<String, String> map = new HashMap<>();
        map.put("module", "ActivityService.selectDiscountcardConfigInfo");
        map.put("discountCardValueId", discountCardValueId);
        postV2(GET, map, resultCallback);
    }
    /**
     * 支付———折扣卡
     */
    public static void createPayDiscountcard(String ptype, String discountcardId, OkHttp3Utils.ResultCallback resultCallback) {
        // Pays through the v1 post helper, unlike the v2 discount card queries above.
        Map<String, String> map = new HashMap<>();
        map.put("module", "PayService.createPayDiscountcard");
        map.put("ptype", ptype);
        map.put("discountcardId", discountcardId);
        post(POST, map, resultCallback);
    }
    /**
     * 骑行卡支出列表
     */
    public static void rideCardLog(String state, OkHttp3Utils.ResultCallback resultCallback) {
        // Uses the v1 post helper with the GET address, so this is a POST at version "v1".
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.rideCardLog");
        map.put("state", state);
        post(GET, map, resultCallback);
    }
    /**
     * 骑行卡列表
     */
    public static void rideCardList(OkHttp3Utils.ResultCallback resultCallback) {
        // Same POST-to-GET-address combination as rideCardLog.
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.rideCardList");
        post(GET, map, resultCallback);
    }
    /**
     * 支付———骑行卡
     */
    public static void createPayRidecard(String ptype, String ridecardId, OkHttp3Utils.ResultCallback resultCallback) {
        // Pairs the payment type with the ride card id under the key "ridecardId".
        Map<String, String> map = new HashMap<>();
        map.put("module", "PayService.createPayRidecard");
        map.put("ptype", ptype);
        map.put("ridecardId", ridecardId);
        post(POST, map, resultCallback);
    }
    /**
     * 用户订单首页查询
     */
    public static void orderListInfo(OkHttp3Utils.ResultCallback resultCallback) {
        // Takes no arguments; orders are resolved from the token.
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.orderListInfo");
        post(POST, map, resultCallback);
    }

    /**
     * 查询单条订单详情
     */
    public static void selectOrderInfoById(String orderId, OkHttp3Utils.ResultCallback resultCallback) {
        // orderId is sent as given; the module lives under OrderService rather than BikeService.
        Map<String, String> map = new HashMap<>();
        map.put("module", "OrderService.selectOrderInfoById");
        map.put("orderId", orderId);
        post(POST, map, resultCallback);
    }

    /**
     * 查询订单行程
     */
    public static void queryGpsInfoByOrderId(String orderId, OkHttp3Utils.ResultCallback resultCallback) {
        // Asks for the track of one order by the same "orderId" key used in selectOrderInfoById.
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.queryGpsInfoByOrderId");
        map.put("orderId", orderId);
        post(POST, map, resultCallback);
    }

    /**
     * 查询我的权益
     */
    public static void userBikePermissionsSetMeal(OkHttp3Utils.ResultCallback resultCallback) {
        // Takes no arguments; the entitlements are looked up by token.
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.userBikePermissionsSetMeal");
        post(POST, map, resultCallback);
    }
    /**
     * 查询可用权益
     */
    public static void selectUseBikePermissionsSetMeal(OkHttp3Utils.ResultCallback resultCallback) {
        // The only call sent through postV3.
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.selectUseBikePermissionsSetMeal");
        postV3(POST, map, resultCallback);
    }
    /**
     * 查询用车资格信息
     */
    public static void selectUseBikeQualificationInfo(OkHttp3Utils.ResultCallback resultCallback) {
        // Goes through postV2, so the server sees version "v2".
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.selectUseBikeQualificationInfo");
        postV2(POST, map, resultCallback);
    }
    /**
     * 申请合作
     */
    public static void applyCooperation(String uname, String tel,String company,String address, OkHttp3Utils.ResultCallback resultCallback) {
        // Four free-text fields go into the form unchecked.
        Map<String, String> map = new HashMap<>();
        map.put("module", "UserService.applyCooperation");
        map.put("uname", uname);
        map.put("tel", tel);
        map.put("company", company);
        map.put("address", address);
        post(POST, map, resultCallback);
    }
    /**
     * 首页信息
     */
    public static void selectHomePageInfo(String lng, String lat, OkHttp3Utils.ResultCallback resultCallback) {
        // Unlike most location calls, the coordinates go in a token POST here.
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.selectHomePageInfo");
        map.put("lng", lng);
        map.put("lat", lat);
        post(POST, map, resultCallback);
    }

    /**
     * Sends the same "BikeService.returnBike" module as returnBike, but at version "v2". It
     * carries "trackId" in place of "rsid" and adds "keep" and "outsite".
     */
    public static void returnBikeNew(String ble, String lat, String lng, String trackId, String cid, String img,String keep,String outsite, OkHttp3Utils.ResultCallback resultCallback){
        Map<String, String> map = new HashMap<>();
        map.put("module", "BikeService.returnBike");
        map.put("trackId", trackId);
        map.put("ble", ble);
        map.put("cid", cid);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("img", img);
        map.put("keep", keep);
        map.put("outsite", outsite);
        postV2(POST, map, resultCallback);
    }

    /**
     * Takes no arguments; the refund applies to the token owner.
     */
    public static void immediateRefund(OkHttp3Utils.ResultCallback resultCallback){
        Map<String, String> map = new HashMap<>();
        map.put("module", "PayService.immediateRefund");
        post(POST, map, resultCallback);
    }


    /**
     * keys is a single string, so a caller asking for several keys must combine them itself.
     */
    public static void selectAppConfigByKey(String keys, OkHttp3Utils.ResultCallback resultCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.selectAppConfigByKey");
        map.put("keys", keys);
        post(POST, map, resultCallback);
    }
    /**
     * Sends coordinates as a token POST, unlike arroundBike and arroundArea, which use GET.
     */
    public static void selectAroundBikeAndRunningAreas(String lng, String lat, OkHttp3Utils.ResultCallback resultCallback){
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.selectAroundBikeAndRunningAreas");
        map.put("lng", lng);
        map.put("lat", lat);
        post(POST, map, resultCallback);
    }
    /**
     * Same coordinate keys and sender as selectAroundBikeAndRunningAreas.
     */
    public static void selectAroundSiteAndNoReturnAreasAndRunningAreas(String lng, String lat, OkHttp3Utils.ResultCallback resultCallback){
        Map<String, String> map = new HashMap<>();
        map.put("module", "IndexService.selectAroundSiteAndNoReturnAreasAndRunningAreas");
        map.put("lng", lng);
        map.put("lat", lat);
        post(POST, map, resultCallback);
    }
    /**
     * Takes no arguments and sends only the module name.
     */
    public static void querySelfHelpServiceOne(OkHttp3Utils.ResultCallback resultCallback){
        Map<String, String> map = new HashMap<>();
        map.put("module", "SystemService.querySelfHelpServiceOne");
        post(POST, map, resultCallback);
    }
    /**
     * Adds a single "id" value to the module name.
     */
    public static void querySelfHelpServiceTwo(String id,OkHttp3Utils.ResultCallback resultCallback){
        Map<String, String> map = new HashMap<>();
        map.put("module", "SystemService.querySelfHelpServiceTwo");
        map.put("id", id);
        post(POST, map, resultCallback);
    }


    /**
     * 自定义okhttp回调参数
     */
    public static abstract class PostHttpCallback extends OkHttp3Utils.ResultCallback {

        //是否加载动画
        private boolean isShow;
        //上下文
        private Context context;
        //动画弹框
        private QMUITipDialog tipDialog;

        /**
         * The no-argument form shows the loading dialog.
         */
        public PostHttpCallback() {
            this(true);
        }

        /**
         * The activity that is current at construction time becomes the context for every toast,
         * the dialog and the MainActivity restart. A callback built while no activity is current
         * gets a null context, and no dialog is created. isShow must be non-null because it is
         * unboxed into the primitive field.
         */
        public PostHttpCallback(Boolean isShow) {
            this.isShow = isShow;
            context = AppManager.getAppManager().currentActivity();
            if (context != null && isShow) {
                tipDialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create();
            }
        }

        /**
         * Shows the dialog before the request when loading display is on and a dialog exists. A
         * second call does nothing while the dialog is already visible.
         */
        @Override
        public void onPreStart() {
            // The superclass hook runs first, even when the dialog is switched off.
            super.onPreStart();
            // Any exception from showing the dialog is printed and not passed on.
            try {
                if(!isShow){
                    return;
                }
                if (tipDialog != null && !tipDialog.isShowing()) {
                    tipDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Closes the dialog opened in onPreStart; it does nothing when display is off or the
         * dialog is already gone.
         */
        @Override
        public void onFinish() {
            super.onFinish();
            try {
                if(!isShow){
                    return;
                }
                if (tipDialog != null && tipDialog.isShowing()) {
                    tipDialog.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Handles transport failures. A message starting with "Failed to connect to" gets the
         * no-network toast; any other message, including a null one, gets the generic connection
         * toast. Afterwards onFailure(0, "") is called.
         */
        @Override
        public void onError(Call call, Exception e) {
            // Exceptions from the toast or from a subclass's onFailure are swallowed here.
            try {
                String str = e.getMessage();
                if (str != null && str.startsWith("Failed to connect to")) {
                    T.showToastShort(context, "暂无网络，请检查网络连接...");
                } else {
                    T.showToastShort(context, "连接异常，请检查网络...");
                }
                this.onFailure(0, "");
            } catch (Exception ignored) {
            }
        }

        /**
         * An empty or null body skips everything, so none of the subclass's result hooks are
         * called.
         */
        @Override
        public void onResponse(String response) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    // The anonymous TypeReference subclass keeps the generic type, so fastjson
                    // builds a HashMap of String to Object instead of its own object type.
                    TypeReference<HashMap<String, Object>> factoryBean = new TypeReference<HashMap<String, Object>>() {
                    };
                    Map<String, Object> hashMap = JSON.parseObject(response, factoryBean);
                    LogUtil.log(hashMap);
                    // The reply's "state" value picks the branch, compared as a string.
                    switch (MapUtil.getString(hashMap.get("state"))) {
                        case "000":
                            // onSuccess runs before the message toast. For a reply with state
                            // "000", data {"id":1} and msg "ok", the subclass gets the data object
                            // and then the toast shows "ok". An exception thrown inside onSuccess
                            // is caught below and shows the connection toast instead.
                            this.onSuccess(hashMap.get("data"));
                            String aa = MapUtil.getString(hashMap.get("msg"));
                            if (!TextUtils.isEmpty(aa)) {
                                T.showToastShort(context, aa);
                            }
                            break;
                        // State "503" logs out only when a user is logged in, then opens
                        // MainActivity from the stored context. No subclass hook is called in this
                        // branch.
                        case "503":
                            // 登录失效：退出登录并回到首页
                            if (UserUtil.isLogin()) {
                                UserUtil.logout();
                                if (context != null) {
                                    context.startActivity(new Intent(context, MainActivity.class));

                                }
                            }
                            break;
                        // Every other state is an error. For state "500" with msg "busy", the
                        // toast shows "busy" and onError("busy") runs. When msg is empty nothing
                        // happens, and the subclass is not told.
                        default:
                            String msg = MapUtil.getString(hashMap.get("msg"));
                            if (!TextUtils.isEmpty(msg)) {
                                T.showToastShort(context, msg);
                                this.onError(msg);
                            }
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON or an exception from a subclass hook. It shows
                    // only the generic toast; onError and onFailure are not called.
                    T.showToastShort(context, "连接异常，请检查网络...");
                }
            }
        }


        /**
         * Receives the reply's "data" value as fastjson produced it, which may be null when the
         * key is absent.
         */
        public abstract void onSuccess(Object data);

        /**
         * Called only from the default branch of onResponse, with the server's non-empty msg. It
         * does nothing unless overridden.
         */
        public void onError(String err) {
        }

        /**
         * Called only from the transport error path, always with state 0 and an empty message.
         */
        public void onFailure(int state, String msg) {
        }

    }

    /**
     * Behaves exactly like PostHttpCallback, because it only passes isShow up and redeclares
     * onSuccess as abstract. Subclasses therefore still must implement onSuccess.
     */
    public static abstract class GetHttpCallback extends PostHttpCallback {

        public GetHttpCallback() {
            this(true);
        }

        /**
         * Passes isShow straight to PostHttpCallback, which captures the current activity and may
         * build the dialog.
         */
        public GetHttpCallback(Boolean isShow) {
            super(isShow);
        }

        @Override
        public abstract void onSuccess(Object data);
    }

}
