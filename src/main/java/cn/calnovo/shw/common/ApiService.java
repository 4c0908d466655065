/*
 * Wraps a remote API in static methods. Each public method fills a map with a "module" key naming
 * a server-side service call, adds that call's arguments under the server's key names, and hands
 * the map to one of six private senders. The senders differ in HTTP method, in whether the Cookie
 * header carries the token stored under "token" in the "config" preferences, and in the
 * "xyt-version" header value (v1, v2 or v3). Responses go to the caller's
 * OkHttp3Utils.ResultCallback, usually a PostHttpCallback subclass. That class shows a loading
 * dialog between onPreStart and onFinish, parses the JSON body and branches on its "state" field.
 * A "000" state delivers the "data" field to onSuccess, a "503" state logs the user out and opens
 * MainActivity, and any other state shows the server message.
 */
package cn.calnovo.shw.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.calnovo.shw.AppManager;
import cn.calnovo.shw.ui.MainActivity;
import cn.calnovo.shw.util.LogUtil;
import cn.calnovo.shw.util.MapUtil;
import cn.calnovo.shw.util.OkHttp3Utils;
import cn.calnovo.shw.util.SharePreUtil;
import cn.calnovo.shw.util.T;
import cn.calnovo.shw.util.UserUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Has no instance state and every member is static. The only input shared across calls is the
 * token, which each sender reads from preferences at send time, so a newly stored token applies to
 * the very next request.
 */
public class ApiService {

    /**
     * The base address comes from the "api.uri" system property when it is set, otherwise from the
     * built-in default. The four endpoint constants below are derived from it once, at class
     * initialization, so setting the property after this class has loaded changes nothing.
     */
    public final static String URI = System.getProperty("api.uri", "https://api.example");                                                 //主接口
    private final static String GET = URI + "/get";
    private final static String POST = URI + "/post";
    /**
     * The open paths are chosen per method, independently of whether the sender attaches the
     * token. For example, getToken sends the token cookie to OGET, and the three-argument feedback
     * posts with the token to OPOST.
     */
    private final static String OGET = URI + "/open/get";
    private final static String OPOST = URI + "/open/post";

    /**
     * GET
     *
     * @param url      url
     * @param params   params
     * @param callback 回调
     */
    private static void get(String url, Map<String, String> params, OkHttp3Utils.ResultCallback callback) {
        // Sends through OkHttp3Utils.get with a Cookie of agent=And plus the current token and
        // xyt-version v1. The token string is concatenated as read, so whatever getString returns
        // for a missing key ends up in the header.
        OkHttp3Utils.getInstance()
                .addHeads("Cookie", "agent=And; token=" + SharePreUtil.getPreferences("config").getString("token"))
                .addHeads("xyt-version", "v1")
                .get(url, params, callback);
    }

    /**
     * GETV3
     * @param url
     * @param params
     * @param callback
     */
    private static void getV3(String url, Map<String, String> params, OkHttp3Utils.ResultCallback callback) {
        // Identical to get except the version header is v3; userCenterInfo is its only caller.
        OkHttp3Utils.getInstance()
                .addHeads("Cookie", "agent=And; token=" + SharePreUtil.getPreferences("config").getString("token"))
                .addHeads("xyt-version", "v3")
                .get(url, params, callback);
    }

    /**
     * 开放GET
     *
     * @param url      url
     * @param params   params
     * @param callback 回调
     */
    private static void openget(String url, Map<String, String> params, OkHttp3Utils.ResultCallback callback) {
        // Sends only agent=And in the Cookie, with no token, and version v1. It is used by calls
        // meant to work before login, such as sendCode, loginBytel and appconfig.
        OkHttp3Utils.getInstance()
                .addHeads("Cookie", "agent=And")
                .addHeads("xyt-version", "v1")
                .get(url, params, callback);
    }

    /**
     * POST
     *
     * @param url      url
     * @param params   params
     * @param callback 回调
     */
    private static void post(String url, Map<String, String> params, OkHttp3Utils.ResultCallback callback) {
        // POST counterpart of get: same cookie and v1 header, handed to OkHttp3Utils.post.
        OkHttp3Utils.getInstance()
                .addHeads("Cookie", "agent=And; token=" + SharePreUtil.getPreferences("config").getString("token"))
                .addHeads("xyt-version", "v1")
                .post(url, params, callback);
    }

    /**
     * POSTV2
     *
     * @param url      url
     * @param params   params
     * @param callback 回调
     */
    private static void postV2(String url, Map<String, String> params, OkHttp3Utils.ResultCallback callback) {
        // POST with xyt-version v2. Its callers are orderPrice, returnBikeNew,
        // selectUseBikeQualificationInfo and the three discount-card queries, and the
        // discount-card queries pass the GET path as the URL.
        OkHttp3Utils.getInstance()
                .addHeads("Cookie", "agent=And; token=" + SharePreUtil.getPreferences("config").getString("token"))
                .addHeads("xyt-version", "v2")
                .post(url, params, callback);
    }
    /**
     * POSTV3
     */
    private static void postV3(String url, Map<String, String> params, OkHttp3Utils.ResultCallback callback) {
        // POST with xyt-version v3; selectUseBikePermissionsSetMeal is its only caller.
        OkHttp3Utils.getInstance()
                .addHeads("Cookie", "agent=And; token=" + SharePreUtil.getPreferences("config").getString("token"))
                .addHeads("xyt-version", "v3")
                .post(url, params, callback);
    }

    /*
     * 手机号登录
     */
    public static void loginBytel(String tel, String code, String invit, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Phone login goes through openget, so no previously stored token is attached. mark is
        // always sent as "1", and the invite value goes under inviteid.
        params.put("module", "UserService.loginBytel");
        params.put("tel", tel);
        params.put("code", code);
        params.put("mark", "1");
        params.put("inviteid", invit);
        openget(OGET, params, callback);
    }

    /**
     * 获取token
     *
     * @param callback 回调
     */
    public static void getToken(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Although it targets the open path, this uses get, so any stored token travels in the
        // cookie.
        params.put("module", "CodeService.getToken");
        get(OGET, params, callback);
    }

    /*
     * 获取图片验证码
     */
    public static void getPictureCheckCode(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "CodeService.getPictureCheckCode");
        // Fetches the image check code without a token, through openget.
        openget(OGET, params, callback);
    }

    /*
     * 发送验证码
     */
    public static void sendCode(String tel, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Unauthenticated. The tel sent here uses the same key that loginBytel sends alongside the
        // code.
        params.put("module", "CodeService.sendCode");
        params.put("tel", tel);
        openget(OGET, params, callback);
    }

    public static void clientinfo(String model, String version, String appver, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The version argument is sent under the key osver, and appver carries the app version
        // string.
        params.put("module", "UserService.clientinfo");
        params.put("model", model);
        params.put("osver", version);
        params.put("appver", appver);
        post(POST, params, callback);
    }

    /*
     * 获取用户状态
     */
    public static void userstate(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated GET, v1, no arguments besides the module.
        params.put("module", "UserService.userstate");
        get(GET, params, callback);
    }

    public static void userCenterInfo(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "IndexService.selectUserCenterInfo");
        // Sent with getV3, so the server receives xyt-version v3 for this module, unlike userinfo
        // below, which uses v1.
        getV3(GET, params, callback);
    }

    /*
     * 获取用户信息
     */
    public static void userinfo(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "UserService.userinfo");
        get(GET, params, callback);
    }

    /*
     * 设置头像
     */
    public static void setIcon(String imgUrl, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "UserService.setIcon");
        // The image address is passed unchanged under the key icon.
        params.put("icon", imgUrl);
        post(POST, params, callback);
    }

    /**
     * 获取我的积分
     */
    public static void myPoint(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "UserService.myPoint");
        get(GET, params, callback);
    }

    /**
     * 积分变动
     */
    public static void addPoint(String couponId, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The argument named couponId is sent under the key type, the same key getCoupon uses.
        params.put("module", "UserService.addPoint");
        params.put("type", couponId);
        post(POST, params, callback);
    }

    /**
     * 签到
     */
    public static void sign(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "UserService.sign");
        post(POST, params, callback);
    }

    public static void calendar(String year, String month, OkHttp3Utils.ResultCallback callback) {
        // HashMap rounds a capacity of 3 up to 4 buckets with a resize threshold of 3, so the
        // three puts below (module, year and month) fit without a resize.
        Map<String, String> params = new HashMap<>(3);
        params.put("module", "UserService.calendar");
        params.put("year", year);
        params.put("month", month);
        post(POST, params, callback);
    }

    /**
     * 用户认证
     */
    public static void userauth(String idcard, String name, String oneImg, String twoImg, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The two images go under imgone and imgtwo, and the request is an authenticated POST.
        params.put("module", "UserService.userauth");
        params.put("idcard", idcard);
        params.put("name", name);
        params.put("imgone", oneImg);
        params.put("imgtwo", twoImg);
        post(POST, params, callback);
    }

    public static void collegeAuth(String idcard, String name, String college, String colNum, String img, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The student number is sent as colnum and the picture as img.
        params.put("module", "UserService.collegeAuth");
        params.put("idcard", idcard);
        params.put("name", name);
        params.put("college", college);
        params.put("colnum", colNum);
        params.put("img", img);
        post(POST, params, callback);
    }

    public static void companyAuth(String idcard, String name, String company, String companyNum, String companyImg, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same shape as collegeAuth, but the keys are company, comnum and comimg.
        params.put("module", "UserService.companyAuth");
        params.put("idcard", idcard);
        params.put("name", name);
        params.put("company", company);
        params.put("comnum", companyNum);
        params.put("comimg", companyImg);
        post(POST, params, callback);
    }

    /**
     * 押金支付
     */
    public static void createPayDeposit(String ptype, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The payment type is passed unchanged as ptype, the key every createPay method in this
        // class uses.
        params.put("module", "PayService.createPayDeposit");
        params.put("ptype", ptype);
        post(POST, params, callback);
    }

    /**
     * 余额充值
     */
    public static void createPayBalance(String ptype, String price, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // price is sent as a string exactly as given, with no formatting or validation here.
        params.put("module", "PayService.createPayBalance");
        params.put("ptype", ptype);
        params.put("price", price);
        post(POST, params, callback);
    }

    /**
     * 退款押金
     */
    public static void refund(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Goes to UserService.refund, whereas immediateRefund further down uses the separate
        // PayService.immediateRefund module.
        params.put("module", "UserService.refund");
        post(POST, params, callback);
    }

    //账户明细
    public static void acclog(String stype, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "UserService.acclog");
        // stype selects the kind of account entries; it is passed unchanged.
        params.put("stype", stype);
        get(GET, params, callback);
    }

    /**
     * 订单支付
     */
    public static void createPayOrder(String ptype, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "PayService.createPayOrder");
        params.put("ptype", ptype);
        post(POST, params, callback);
    }

    /*
     * 获取周边网点列表
     */
    public static void arroundSite(String lng, String lat, String stype, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Location queries on the open path through get, so a token is sent when present. Site
        // queries use the keys lng and lat, whereas the BikeService lookups below use lon and lat.
        params.put("module", "SiteService.arroundSite");
        params.put("lng", lng);
        params.put("lat", lat);
        params.put("stype", stype);
        get(OGET, params, callback);
    }

    /*
     * 获取网点车辆列表(lon/lat为当前位置)
     */
    public static void getYBikeBysid(String sid, String lon, String lat, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The keys here are lon and lat, not lng and lat. sid names the site whose vehicles are
        // listed.
        params.put("module", "BikeService.getYBikeBysid");
        params.put("sid", sid);
        params.put("lon", lon);
        params.put("lat", lat);
        get(OGET, params, callback);
    }

    /**
     * 按位置获取周边车辆
     *
     * @param lon
     * @param lat
     * @param callback
     */
    public static void getYBikeByLat(String lon, String lat, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same lon and lat keys as getYBikeBysid, but without a site id.
        params.put("module", "BikeService.getYBikeByLat");
        params.put("lon", lon);
        params.put("lat", lat);
        get(OGET, params, callback);
    }

    /*
     * 获取网点车辆列表
     */
    public static void getBikeBysid(String sid, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Site-scoped lookup without coordinates, sent through get on the open path.
        params.put("module", "BikeService.getBikeBysid");
        params.put("sid", sid);
        get(OGET, params, callback);
    }

    /*
     * 获取周边车辆
     */
    public static void arroundBike(String lng, String lat, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();

        params.put("module", "SiteService.aroundBike");
        // Uses lng and lat like the other SiteService queries.
        params.put("lng", lng);
        params.put("lat", lat);
        get(OGET, params, callback);
    }

    /*
     * 获取周边可行使区域范围
     */
    public static void arroundArea(String lng, String lat, OkHttp3Utils.ResultCallback callback) {

        Map<String, String> params = new HashMap<>();
        // Open-path GET with coordinates; same pattern as useArea below.
        params.put("module", "SiteService.arroundArea");
        params.put("lng", lng);
        params.put("lat", lat);
        get(OGET, params, callback);
    }

    /*
     * 获取可用区域
     */
    public static void useArea(String lng, String lat, OkHttp3Utils.ResultCallback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("module", "SiteService.useArea");
        params.put("lng", lng);
        params.put("lat", lat);
        get(OGET, params, callback);
    }

    /*
     * 预约车辆
     */
    public static void addAppointment(String bid, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // bid identifies the vehicle; cancelAppointment sends the same key.
        params.put("module", "BikeService.addAppointment");
        params.put("bid", bid);
        post(POST, params, callback);
    }

    /**
     * 取消预约
     *
     * @param bid      设备id
     * @param callback 回调
     */
    public static void cancelAppointment(String bid, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "BikeService.cancelAppointment");
        params.put("bid", bid);
        post(POST, params, callback);
    }

    /**
     * 我的预约
     */
    public static void myAppointment(String lat, String lng, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated POST sending lat and lng.
        params.put("module", "BikeService.myAppointment");
        params.put("lat", lat);
        params.put("lng", lng);
        post(POST, params, callback);
    }

    public static void createOrder(String areaId, String bike, String deviceId, String formId, String lng, String lat, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // areaId is sent as sid and bike as bid, the same keys used by the site and appointment
        // calls; formId keeps its mixed-case key.
        params.put("module", "BikeService.createOrder");
        params.put("sid", areaId);
        params.put("bid", bike);
        params.put("deviceid", deviceId);
        params.put("formId", formId);
        params.put("lng", lng);
        params.put("lat", lat);
        post(POST, params, callback);
    }

    /**
     * 行程订单数据
     *
     * @param callback 回调
     */
    public static void orderInfo(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // No arguments; the server identifies the order from the token cookie.
        params.put("module", "BikeService.orderInfo");
        post(POST, params, callback);
    }

    /***
     * 操作车辆
     * @param type
     * @param callback
     */
    public static void operatebike(String type, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The operation type goes under the key op.
        params.put("module", "BikeService.operatebike");
        params.put("op", type);
        post(POST, params, callback);
    }

    /**
     * 提交归还
     *
     * @param ble      ble
     * @param rsid     还车网点
     * @param siteId   cid
     * @param imgUrl   车辆图片
     * @param callback 回调
     */
    public static void returnBike(String ble, String lat, String lng, String rsid, String siteId, String imgUrl, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // siteId is sent under cid, and rsid is a separate key. Sent with v1; returnBikeNew posts
        // the same module with v2, replacing rsid with trackId and adding keep and outsite.
        params.put("module", "BikeService.returnBike");
        params.put("rsid", rsid);
        params.put("ble", ble);
        params.put("cid", siteId);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("img", imgUrl);
        post(POST, params, callback);
    }

    /***
     * 订单计费
     */
    public static void orderPrice(String lat, String lng, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Pricing uses postV2, so the server receives xyt-version v2.
        params.put("module", "BikeService.orderPrice");
        params.put("lat", lat);
        params.put("lng", lng);
        postV2(POST, params, callback);
    }

    public static void orderList(OkHttp3Utils.ResultCallback callback) {
        // BikeService.orderList, distinct from the BikeService.orderListInfo module queried
        // further down.
        Map<String, String> params = new HashMap<>();
        params.put("module", "BikeService.orderList");
        post(POST, params, callback);
    }

    /**
     * 意见反馈
     */
    public static void feedback(String phone, String title, String des, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // This overload posts to OPOST, while the two-argument feedback posts to POST. Both send
        // the module UserService.feedback, as does faultRepair.
        params.put("module", "UserService.feedback");
        params.put("tel", phone);
        params.put("title", title);
        params.put("des", des);
        post(OPOST, params, callback);
    }

    /**
     * 查找车辆
     *
     */
    public static void findbike(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Without a deviceid key; findbikeByid below sends the same module with deviceid added.
        params.put("module", "BikeService.findbike");
        post(POST, params, callback);
    }

    /**
     * 按设备id查找车辆
     */
    public static void findbikeByid(String deviceid, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same module as findbike, distinguished only by the extra deviceid key.
        params.put("module", "BikeService.findbike");
        params.put("deviceid", deviceid);
        post(POST, params, callback);
    }

    /**
     * 意见反馈
     */
    public static void feedback(String des, String img, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated POST to the main path with a description and an image.
        params.put("module", "UserService.feedback");
        params.put("des", des);
        params.put("img", img);
        post(POST, params, callback);
    }

    public static void faultRepair(String deviceId, String desc, String img, String lables, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Reuses the UserService.feedback module, adding deviceid and the selected labels under
        // ids.
        params.put("module", "UserService.feedback");
        params.put("deviceid", deviceId);
        params.put("des", desc);
        params.put("img", img);
        params.put("ids", lables);
        post(POST, params, callback);
    }
    /*
     * 意见反馈配置
     */
    public static void feedcfg(OkHttp3Utils.ResultCallback callback) {

        Map<String, String> params = new HashMap<>();
        // Fetches feedback configuration with an authenticated POST.
        params.put("module", "UserService.feedcfg");
        post(POST, params, callback);
    }

    /**
     * 分享活动回调
     */
    public static void shareAct(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The module sent is UserService.shareActCallback.
        params.put("module", "UserService.shareActCallback");
        post(POST, params, callback);
    }

    /**
     * 推送消息
     *
     * @param callback 回调
     */
    public static void pushmsg(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated POST with only the module key.
        params.put("module", "UserService.pushmsg");
        post(POST, params, callback);
    }

    /**
     * 通知
     *
     * @param callback 回调
     */
    public static void inform(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same pattern as pushmsg, using the inform module.
        params.put("module", "UserService.inform");
        post(POST, params, callback);
    }

    /**
     * 查询消息
     *
     * @param callback 回调
     */
    public static void news(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "UserService.news");
        // Uses post, so the token is sent, but the target is the open path OPOST.
        post(OPOST, params, callback);
    }

    /**
     * 活动列表
     *
     * @param callback 回调
     */
    public static void aclist(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The module name sent is UserService.actlist.
        params.put("module", "UserService.actlist");
        post(OPOST, params, callback);
    }

    /**
     * 扫码
     */
    public static void scanCode(String code, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "BikeService.scanCode");
        // The scanned code is passed unchanged under the key code.
        params.put("code", code);
        post(POST, params, callback);
    }

    /**
     * 邀请有礼
     *
     * @param callback
     */
    public static void inviteinfo(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated POST with only the module key.
        params.put("module", "UserService.inviteinfo");
        post(POST, params, callback);
    }


    //vip列表
    public static void vipList(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Uses get on the open path, so the token is attached when stored.
        params.put("module", "UserService.vipList");
        get(OGET, params, callback);
    }

    //开通vip
    public static void createPayVip(String payment, String vipid, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The payment argument is sent as ptype, alongside vipid.
        params.put("module", "PayService.createPayVip");
        params.put("ptype", payment);
        params.put("vipid", vipid);
        post(POST, params, callback);
    }

    //我的优惠券
    public static void myCoupon(String type, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The type argument is sent under the key state.
        params.put("module", "UserService.myCoupon");
        params.put("state", type);
        post(POST, params, callback);
    }

    //领取优惠券
    public static void getCoupon(String coupon, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The coupon argument is sent under the key type.
        params.put("module", "UserService.getCoupon");
        params.put("type", coupon);
        post(POST, params, callback);
    }

    /**
     * 获取骑行卡日志
     *
     * @param callback
     */
    public static void cardlog(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>(1);
        // Sized for the single module key; authenticated POST.
        params.put("module", "UserService.cardlog");
        post(POST, params, callback);
    }

    public static void cardList(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>(1);
        params.put("module", "UserService.cardList");
        post(POST, params, callback);
    }

    public static void createPayCard(String ptype, String cardid, OkHttp3Utils.ResultCallback callback) {
        // Capacity 3 matches the three keys put below, the same sizing as calendar.
        Map<String, String> params = new HashMap<>(3);
        params.put("module", "PayService.createPayCard");
        params.put("ptype", ptype);
        params.put("cardid", cardid);
        post(POST, params, callback);
    }

    /**
     * 余额充值骑行卡
     *
     * @param callback
     */
    public static void depositToCard(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>(1);
        // No arguments besides the module; authenticated POST.
        params.put("module", "UserService.depositToCard");
        post(POST, params, callback);
    }

    public static void appconfig(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Read through openget, so app configuration can be fetched before login.
        params.put("module", "UserService.appconfig");
        openget(OGET, params, callback);
    }

    /**
     * 获取支付参数
     * @param callback
     */
    public static void payParams(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated POST returning payment parameters.
        params.put("module", "PayService.payParams");
        post(POST, params, callback);
    }

    /**
     * 上传图片
     *
     * @param module   目录
     * @param file     文件
     * @param callback 回调
     */
    public static void uploadImg(String module, File file, OkHttp3Utils.ResultCallback callback) {
        // Bypasses the params map. The folder argument is appended directly as the folder query
        // value, and this call itself adds only the Cookie with token, no xyt-version header.
        OkHttp3Utils.getInstance()
                .addHeads("Cookie", "agent=And; token=" + SharePreUtil.getPreferences("config").getString("token"))
                .upload(URI + "/upload?folder=" + module, file, callback);
    }
    //查询充值金额列表及赠送
    public static void selectPayComboAndBalance(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated POST with only the module key.
        params.put("module", "IndexService.selectPayComboAndBalance");
        post(POST, params, callback);
    }

    //查询折扣卡日志记录明细
    public static void selectDiscountcardlogByUid(String state, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Posts with v2 to the GET path; the two discount-card queries that follow use the same
        // pairing.
        params.put("module", "ActivityService.selectDiscountcardlogByUid");
        params.put("state", state);
        postV2(GET, params, callback);
    }
    //查询折扣卡面值信息
    public static void selectDiscountcardValueInfo(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "ActivityService.selectDiscountcardValueInfo");
        postV2(GET, params, callback);
    }
    //查询折扣卡配置信息
    public static void selectDiscountcardConfigInfo(String discountCardValueId,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "ActivityService.selectDiscountcardConfigInfo");
        // The value id is sent under discountCardValueId, which keeps its mixed-case key.
        params.put("discountCardValueId", discountCardValueId);
        postV2(GET, params, callback);
    }
    //购买折扣卡
    public static void createPayDiscountcard( String ptype,String discountcardId,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "PayService.createPayDiscountcard");
        params.put("ptype", ptype);
        // Payment type under ptype and the card under discountcardId.
        params.put("discountcardId", discountcardId);
        post(POST, params, callback);
    }

    //查询骑行卡日志记录明细
    public static void rideCardLog(String state, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Uses post (v1) with the GET path as the URL.
        params.put("module", "UserService.rideCardLog");
        params.put("state", state);
        post(GET, params, callback);
    }
    //查询骑行卡列表
    public static void rideCardList(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "UserService.rideCardList");
        // Same post-to-GET-path pairing as rideCardLog.
        post(GET, params, callback);
    }
    //购买骑行卡
    public static void createPayRidecard( String ptype,String ridecardId,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "PayService.createPayRidecard");
        params.put("ptype", ptype);
        // Payment type under ptype and the card under ridecardId.
        params.put("ridecardId", ridecardId);
        post(POST, params, callback);
    }


    //查询订单列表信息
    public static void orderListInfo(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // BikeService.orderListInfo, separate from the orderList module above.
        params.put("module", "BikeService.orderListInfo");
        post(POST, params, callback);
    }
    //根据id查询订单
    public static void selectOrderInfoById(String orderId,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "OrderService.selectOrderInfoById");
        // Goes to the OrderService module rather than BikeService.
        params.put("orderId", orderId);
        post(POST, params, callback);
    }
    //根据orderId查询轨迹
    public static void queryGpsInfoByOrderId(String orderId,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "BikeService.queryGpsInfoByOrderId");
        // The track for one order, keyed by orderId.
        params.put("orderId", orderId);
        post(POST, params, callback);
    }
    //租赁套餐列表
    public static void userBikePermissionsSetMeal(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Sent with v1, whereas selectUseBikePermissionsSetMeal below uses v3.
        params.put("module", "IndexService.userBikePermissionsSetMeal");
        post(POST, params, callback);
    }
    //使用套餐列表和配置信息
    public static void selectUseBikePermissionsSetMeal(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "IndexService.selectUseBikePermissionsSetMeal");
        // The only caller of postV3.
        postV3(POST, params, callback);
    }
    //查询用车资格
    public static void selectUseBikeQualificationInfo(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "IndexService.selectUseBikeQualificationInfo");
        // Qualification check sent with v2 to the main POST path.
        postV2(POST, params, callback);
    }

    /**
     * 申请合作
     * @param uname
     * @param tel
     * @param company
     * @param address
     * @param callback
     */
    public static void applyCooperation(String uname,String tel,String company,String address,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The four contact fields are passed unchanged under their own names.
        params.put("module", "UserService.applyCooperation");
        params.put("uname", uname);
        params.put("tel", tel);
        params.put("company", company);
        params.put("address", address);
        post(POST, params, callback);
    }

    //查询首页信息
    public static void selectHomePageInfo(String lng,String lat,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated POST with lng and lat.
        params.put("module", "IndexService.selectHomePageInfo");
        params.put("lng", lng);
        params.put("lat", lat);
        post(POST, params, callback);
    }
    /**
     * 归还车辆
     */
    public static void returnBikeNew(String ble, String lat,String lng, String trackId,String cid,String img,String keep,String outsite, OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same module as returnBike but sent with postV2. It carries trackId, keep and outsite,
        // and has no rsid.
        params.put("module", "BikeService.returnBike");
        params.put("trackId", trackId);
        params.put("ble", ble);
        params.put("cid", cid);
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("img", img);
        params.put("keep", keep);
        params.put("outsite", outsite);
        postV2(POST, params, callback);
    }

    public static void immediateRefund(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Authenticated POST with only the module key.
        params.put("module", "PayService.immediateRefund");
        post(POST, params, callback);
    }

    //根据key列表查询配置内容
    public static void selectAppConfigByKey(String keys,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "IndexService.selectAppConfigByKey");
        // keys is sent as one string, so the caller decides how several keys are joined.
        params.put("keys", keys);
        post(POST, params, callback);
    }
    //查询周边车辆和可行驶区域列表
    public static void selectAroundBikeAndRunningAreas(String lng,String lat,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Combined lookup keyed by lng and lat, sent as an authenticated POST.
        params.put("module", "IndexService.selectAroundBikeAndRunningAreas");
        params.put("lng", lng);
        params.put("lat", lat);
        post(POST, params, callback);
    }
    //周边网点，禁停区域和可行驶区域查询
    public static void selectAroundSiteAndNoReturnAreasAndRunningAreas(String lng,String lat,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Same arguments and sender as the previous method, with a different module.
        params.put("module", "IndexService.selectAroundSiteAndNoReturnAreasAndRunningAreas");
        params.put("lng", lng);
        params.put("lat", lat);
        post(POST, params, callback);
    }
    /**
     * Unauthenticated GET through openget with no arguments.
     */
    public static void querySelfHelpServiceOne(OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "SystemService.querySelfHelpServiceOne");
        openget(OGET, params, callback);
    }
    public static void querySelfHelpServiceTwo(String id,OkHttp3Utils.ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("module", "SystemService.querySelfHelpServiceTwo");
        // Follow-up query through openget that passes the id of an entry.
        params.put("id", id);
        openget(OGET, params, callback);
    }

    /**
     * The constructor captures the activity that is current at construction time. That same
     * context is used for the dialog, the toasts and the 503 navigation for the whole request,
     * even if another activity is in front when the response arrives.
     */
    public abstract static class PostHttpCallback extends OkHttp3Utils.ResultCallback {
        /**
         * Null when AppManager has no current activity; then no dialog is built and the 503 branch
         * skips navigation.
         */
        private Context mContext;
        private QMUITipDialog tipDialog;
        /**
         * Fixed at construction, so onPreStart and onFinish always agree on whether the dialog is
         * managed.
         */
        private boolean isShow;

        public PostHttpCallback() {
            // The no-argument form shows the loading dialog.
            this(true);
        }

        public PostHttpCallback(Boolean isShow) {
            // The parameter is a boxed Boolean, so passing null throws NullPointerException when
            // it is unboxed into this primitive field.
            this.isShow = isShow;
            mContext = AppManager.getAppManager().currentActivity();
            // The dialog exists only when there is an activity and showing was requested.
            // Otherwise tipDialog stays null, and both onPreStart and onFinish skip it.
            if (mContext != null && isShow) {
                tipDialog = new QMUITipDialog.Builder(mContext)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .create();
            }
        }

        /**
         * Receives map.get("data") from a response whose state is "000". This is null when the
         * body has no data field, and otherwise whatever fastjson produced for that value.
         */
        public abstract void onSuccess(Object data);

        @Override
        public void onPreStart() {
            super.onPreStart();
            // Shows the dialog only if it is not already visible. Any exception from showing is
            // caught and printed, so it does not escape into the request flow.
            try {
                if (!isShow) {
                    return;
                }
                if (tipDialog != null && !tipDialog.isShowing()) {
                    tipDialog.show();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Cancels only a dialog that is currently showing, so an extra onFinish call, or one
            // without a preceding show, does nothing.
            try {
                if (!isShow) {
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
         * 失败
         *
         * @param state errorcode
         * @param msg   errormsg
         */
        public void onFailure(int state, String msg) {

        }

        public void onError(String msg) {

        }

        @Override
        public void onError(Call call, Exception e) {
            try {
                // An exception message starting with "Failed to connect to" gets the no-network
                // toast. Anything else, including a null message, gets the generic connection
                // toast.
                if (e.getMessage() != null && e.getMessage().startsWith("Failed to connect to")) {
                    T.showToastShort(mContext, "暂无网络，请检查网络连接...");
                } else {
                    T.showToastShort(mContext, "连接异常，请检查网络...");
                }
                // Gives subclasses a failure hook with state 0 and an empty message. If the toast
                // throws first, the empty catch swallows it and onFailure is not called.
                onFailure(0, "");
            } catch (Exception e1) {

            }
        }

        /**
         * @param response 返回数据
         */
        @Override
        public void onResponse(String response) {
            // A null or empty body is ignored entirely: onSuccess, onError and every toast are
            // skipped.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            try {
                // The body must be a JSON object. Anything else throws and ends in the catch,
                // which shows the generic connection toast.
                Map<String, Object> map = JSON.parseObject(response, new TypeReference<HashMap<String, Object>>() {
                });
                LogUtil.log(map);
                // MapUtil.getString turns the state value into text, so a numeric 0 and the string
                // "000" would not match the same case.
                switch (MapUtil.getString(map.get("state"))) {
                    case "000":
                        // onSuccess runs before the server message is toasted. If onSuccess
                        // throws, the message toast is skipped and the catch shows the connection
                        // toast instead.
                        onSuccess(map.get("data"));
                        // msg is declared in this case but scoped to the whole switch block, which
                        // is why the default branch assigns it without declaring it.
                        String msg = MapUtil.getString(map.get("msg"));
                        if (!TextUtils.isEmpty(msg))
                            T.showToastShort(mContext, msg);
                        break;
                    case "503": // token无效
                        // Only acts while UserUtil.isLogin() is true; otherwise a 503 does nothing
                        // at all. No failure callback runs on this path.
                        if (UserUtil.isLogin()) {
                            UserUtil.logout();
                            if (mContext != null)
                                mContext.startActivity(new Intent(mContext, MainActivity.class));
                        }
                        break;
                    default:
                        // The server message is both toasted and passed to onError(String). When
                        // it is empty, neither happens, so the subclass gets no callback for the
                        // response and onFailure is not called.
                        msg = MapUtil.getString(map.get("msg"));
                        if (!TextUtils.isEmpty(msg)) {
                            T.showToastShort(mContext, msg);
                            onError(msg);
                        }
                        break;
                }
            } catch (Exception e) {
                // Parse errors and exceptions thrown by subclass callbacks end up here alike, and
                // are reported with the same toast as a network error.
                T.showToastShort(mContext, "连接异常，请检查网络...");
            }
        }
    }

    /**
     * Adds no behaviour; it inherits the dialog and response handling unchanged. Redeclaring
     * onSuccess abstract keeps implementing it mandatory for subclasses.
     */
    public abstract static class GetHttpCallback extends PostHttpCallback {

        public GetHttpCallback() {
            // Like the parent, the no-argument form shows the loading dialog.
            this(true);
        }

        public GetHttpCallback(Boolean isShow) {
            super(isShow);
        }

        @Override
        public abstract void onSuccess(Object data);
    }

}
