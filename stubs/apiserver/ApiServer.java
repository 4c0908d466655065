// Stand-in for the bike-sharing server, which is not part of the project: it signs users in, bills them and
// commands the bike locks, so it is not rebuilt. This is a small HTTP server on the JDK's com.sun.net.httpserver.
// It answers the modules that the app's ApiService sends, in the app's {state, msg, data} envelope. Each answer
// is computed from the request and an in-memory state (users by phone, SMS codes, bikes, parking sites, areas,
// orders, wallet, cards, coupons, points). The state starts from seed.json beside this file. Payment orders are
// created but never marked paid: here the payment SDKs always answer unpaid.
// To run it alone: java -cp <fastjson jar>:<classes> apiserver.ApiServer 8080
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class ApiServer {

    interface ModuleHandler {
        Object run(Map<String, String> p, JSONObject u);
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private final HttpServer http;
    private final JSONObject seed, pricing;
    private final Map<String, ModuleHandler> openModules = new HashMap<>(), userModules = new HashMap<>();
    private final Map<String, JSONObject> users = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JSONObject> orders = new ArrayList<>(), payOrders = new ArrayList<>(), feedbacks = new ArrayList<>();
    private final Random random = new Random();
    private int seq = 10000, userSeq = 1000;

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[apiserver] listening on http://127.0.0.1:" + server.port());
    }

    private ApiServer(int port) throws IOException {
        seed = JSON.parseObject(new String(readAll(ApiServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8));
        pricing = seed.getJSONObject("pricing");
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getString("tel"), u);
            userSeq = Math.max(userSeq, u.getIntValue("id"));
        }
        modules();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code that sendCode last made (and logged) for this phone number and sign-in has not used yet, or null. */
    public synchronized String lastCode(String tel) {
        return codes.get(tel);
    }

    /** Fault reports, feedback and cooperation applications received so far, oldest first. */
    public synchronized List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Payment orders created so far, oldest first (none is ever paid). */
    public synchronized List<JSONObject> payOrders() {
        return new ArrayList<>(payOrders);
    }

    /** The seed this server answers from: a test may change a switch or a config value in it before the app asks. */
    public synchronized JSONObject seed() {
        return seed;
    }

    // ---------------------------------------------------------------- modules

    private void modules() {
        // sign-in, user, verification
        open("CodeService.sendCode", (p, u) -> {
            String tel = s(p, "tel");
            if (!tel.matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(tel, code);
            System.out.println("[apiserver] sms code for " + tel + ": " + code);
            return null;
        });
        open("UserService.loginBytel", (p, u) -> {
            String tel = s(p, "tel");
            if (s(p, "code").isEmpty() || !s(p, "code").equals(codes.get(tel))) throw new Fail("验证码错误");
            codes.remove(tel);
            JSONObject user = users.get(tel);
            if (user == null) user = register(tel, s(p, "inviteid"));
            tokens.values().remove(user);   // one session per user: an older token now answers "503"
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, user);
            user.put("token", token);
            return view(user);
        });
        user("UserService.userstate", (p, u) -> view(u));
        user("IndexService.selectUserCenterInfo", (p, u) -> view(u));
        user("UserService.userinfo", (p, u) -> view(u));
        user("UserService.clientinfo", (p, u) -> null);
        user("UserService.userauth", (p, u) -> auth(p, u, "0", null, "imgone", "imgtwo"));
        user("UserService.collegeAuth", (p, u) -> auth(p, u, "1", "xstate", "college", "colnum", "img"));
        user("UserService.companyAuth", (p, u) -> auth(p, u, "2", "cstate", "company", "comnum", "comimg"));
        user("UserService.inviteinfo", (p, u) -> obj("count", u.getIntValue("invited")));
        user("upload", (p, u) -> "/upload/" + s(p, "folder") + "/" + seq++ + ".jpg");   // POST /upload?folder=...

        // config, content
        open("UserService.appconfig", (p, u) -> seed.getJSONObject("appconfig"));
        open("IndexService.selectAppConfigByKey", (p, u) -> obj(s(p, "keys"), seed.getJSONObject("configKeys").get(s(p, "keys"))));
        open("UserService.actlist", (p, u) -> seed.getJSONArray("activities"));
        open("UserService.news", (p, u) -> seed.getJSONArray("news"));
        user("UserService.pushmsg", (p, u) -> reversed(u.getJSONArray("messages")));
        open("SystemService.querySelfHelpServiceOne", (p, u) -> seed.getJSONArray("selfHelp"));
        open("SystemService.querySelfHelpServiceTwo", (p, u) -> obj("valuetwo", seed.getJSONObject("answers").get(s(p, "id"))));
        open("UserService.feedcfg", (p, u) -> seed.getJSONArray("faultTypes"));
        open("UserService.feedback", (p, u) -> {   // feedback(des, img) and faultRepair(deviceid, des, img, ids)
            if (p.containsKey("deviceid") && bike("did", s(p, "deviceid")) == null) throw new Fail("车辆不存在");
            if (s(p, "des").isEmpty() && s(p, "ids").isEmpty()) throw new Fail("请填写问题描述");
            return store(p, u);
        });
        user("UserService.applyCooperation", (p, u) -> {
            if (!s(p, "tel").matches("1\\d{10}")) throw new Fail("请输入正确的手机号码");
            return store(p, u);
        });

        // map
        open("IndexService.selectAroundBikeAndRunningAreas", (p, u) -> obj("aroundBikes", aroundBikes(p), "runningArea", seed.get("runningAreas")));
        open("IndexService.selectAroundSiteAndNoReturnAreasAndRunningAreas", (p, u) -> obj("aroundSites", aroundSites(p),
                "runningArea", seed.get("runningAreas"), "noReturnAreas", seed.get("noReturnAreas")));
        open("IndexService.selectHomePageInfo", (p, u) -> obj("aroundBikes", aroundBikes(p), "aroundSites", aroundSites(p),
                "runningArea", seed.get("runningAreas"), "noReturnAreas", seed.get("noReturnAreas")));

        // ride
        user("BikeService.scanCode", (p, u) -> {
            String code = s(p, "code");
            code = code.substring(Math.max(code.lastIndexOf('='), code.lastIndexOf('/')) + 1);   // a QR code may hold a link ending in the id
            JSONObject b = bike("did", code);
            if (b == null) throw new Fail("车辆不存在");
            JSONObject o = rideOf(b);
            if (o != null && !o.get("uid").equals(u.get("id"))) throw new Fail("车辆使用中");
            JSONObject v = (JSONObject) b.clone();
            v.put("deviceid", b.get("did"));
            v.put("chargemode", pricing.get("chargemode"));
            return v;
        });
        user("BikeService.createOrder", (p, u) -> {
            if (openOrder(u) != null) throw new Fail("您有未结束的行程");
            if ("0".equals(seed.getJSONObject("configKeys").getString("realNameAuthSwitch")) && !"1".equals(u.getString("authstate")))
                throw new Fail("实名认证后才可以用车");
            JSONObject b = bike("id", s(p, "bid"));
            if (b == null) b = bike("did", s(p, "deviceid"));
            if (b == null) throw new Fail("车辆不存在");
            if (rideOf(b) != null) throw new Fail("车辆使用中");
            if ("false".equals(b.getString("isonline"))) throw new Fail("车辆离线，请换一辆车");
            double lng = coord(p, "lng"), lat = coord(p, "lat");
            JSONObject o = obj("id", String.valueOf(seq++), "uid", u.get("id"), "bid", b.get("id"), "deviceid", b.get("did"),
                    "start", System.currentTimeMillis(), "ctime", now(), "sname", placeName(lng, lat), "state", 1);
            o.put("track", new JSONArray(new ArrayList<>(Collections.singletonList(obj("lat", lat, "lon", lng)))));
            orders.add(o);
            System.out.println("[apiserver] unlock bike " + b.get("did") + " (ble " + b.get("bleid") + ") for " + u.get("tel") + ", order " + o.get("id"));
            return null;
        });
        user("BikeService.orderInfo", (p, u) -> {
            JSONObject o = need(openOrder(u)), b = bike("id", o.getString("bid"));
            return obj("deviceid", b.get("did"), "bleid", b.get("bleid"), "ctime", o.get("ctime"),
                    "last_mileage", b.get("last_mileage"), "lat", b.get("lat"), "lon", b.get("lon"));
        });
        user("BikeService.operatebike", (p, u) -> {
            System.out.println("[apiserver] bike " + need(openOrder(u)).get("deviceid") + (s(p, "op").equals("10") ? ": lock (临时停车)" : ": unlock (启动)"));
            return null;
        });
        user("BikeService.findbike", (p, u) -> {   // findbike() rings the ride's bike, findbikeByid(deviceid) the one named
            String did = s(p, "deviceid");
            System.out.println("[apiserver] ring bike " + (did.isEmpty() ? need(openOrder(u)).get("deviceid") : did));
            return null;
        });
        user("BikeService.orderPrice", (p, u) -> {
            JSONObject o = need(openOrder(u)), b = bill(u, minutes(o), coord(p, "lng"), coord(p, "lat"), null);
            return obj("trackId", o.get("id"), "cid", b.get("cid"), "keep", b.get("keep"), "outsite", b.get("outsite"), "rname", b.get("rname"),
                    "movebike", pricing.get("movebike"), "movebike2", pricing.get("movebike2"), "orderType", b.get("orderType"),
                    "price", b.get("cyclePrice"), "condition", b.get("condition"), "money", b.get("discountMoney"),
                    "surplusKeep", b.get("surplusKeep"), "rprice", b.get("rprice"));
        });
        user("BikeService.returnBike", this::returnBike);

        // trips
        user("BikeService.orderListInfo", (p, u) -> {
            JSONArray list = new JSONArray();
            int keep = 0;
            BigDecimal distance = BigDecimal.ZERO;
            for (JSONObject o : trips(u)) {
                list.add(obj("id", o.get("id"), "ctime", o.get("ctime"), "sname", o.get("sname"), "rname", o.get("rname"), "price", o.get("ymoney")));
                keep += o.getIntValue("keep");
                distance = distance.add(o.getBigDecimal("distance"));
            }
            return obj("orderList", list, "totalkeep", keep, "totaldistance", distance.setScale(2, RoundingMode.HALF_UP).toPlainString());
        });
        user("BikeService.orderList", (p, u) -> {
            JSONArray list = new JSONArray();
            for (JSONObject o : trips(u)) list.add(obj("keep", o.get("keep"), "ctime", o.get("ctime"), "sname", o.get("sname"), "rname", o.get("rname")));
            return list;
        });
        user("OrderService.selectOrderInfoById", (p, u) -> {
            JSONObject o = trip(u, s(p, "orderId")), m = new JSONObject();
            for (String k : new String[]{"id", "deviceid", "distance", "keep", "outsite", "movebikeprice", "repay", "sname", "rname", "ctime", "rtime",
                    "ridecardkeep", "price", "ymoney", "discountnum", "type", "state"}) m.put(k, o.get(k));
            return m;
        });
        user("BikeService.queryGpsInfoByOrderId", (p, u) -> obj("gpsInfo", trip(u, s(p, "orderId")).get("track")));

        // wallet, payments
        user("IndexService.selectPayComboAndBalance", (p, u) -> obj("balance", u.get("money"), "payCombo", seed.get("payCombo")));
        user("UserService.acclog", (p, u) -> reversed(u.getJSONArray("acclog")));   // the app asks for all ("-1")
        user("PayService.createPayBalance", (p, u) -> {
            BigDecimal amount;
            try {
                amount = new BigDecimal(s(p, "price"));
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0 || amount.scale() > 2) throw new Fail("请输入正确的充值金额");
            return pay(p, u, "余额充值", amount);
        });
        user("PayService.createPayDeposit", (p, u) -> {
            if (u.getIntValue("dstate") == 1) throw new Fail("押金已缴纳");
            return pay(p, u, "押金", pricing.getBigDecimal("deposit"));
        });
        user("PayService.createPayCard", (p, u) -> {
            JSONObject c = find(s(p, "cardid"), "cards");
            return pay(p, u, c.getString("des"), c.getBigDecimal("price"));
        });
        user("PayService.createPayVip", (p, u) -> {
            JSONObject c = find(s(p, "vipid"), "vips", "noDepositCards");   // membership, or a no-deposit card of the qualification screen
            return pay(p, u, c.containsKey("name") ? "会员" + c.getString("name") : "免押卡" + c.get("cycle") + "天", c.getBigDecimal("price"));
        });
        user("PayService.createPayDiscountcard", (p, u) -> {
            JSONObject c = find(s(p, "discountcardId"), "discountCards");
            return pay(p, u, c.getString("name") + c.getString("label"), c.getBigDecimal("price"));
        });
        user("PayService.createPayRidecard", (p, u) -> {
            JSONObject c = find(s(p, "ridecardId"), "rideCards");
            return pay(p, u, c.getString("name"), c.getBigDecimal("actual_amount"));
        });
        user("PayService.immediateRefund", (p, u) -> {
            if (u.getIntValue("dstate") != 1) throw new Fail("没有可退的押金");
            u.put("dstate", 3);
            log(u, "押金退款", "+" + money(pricing.getBigDecimal("deposit")));
            return null;
        });

        // cards, membership, coupons
        open("UserService.cardList", (p, u) -> seed.getJSONArray("cards"));
        user("UserService.cardlog", (p, u) -> reversed(u.getJSONArray("cardlog")));
        open("UserService.vipList", (p, u) -> seed.getJSONArray("vips"));
        open("UserService.rideCardList", (p, u) -> seed.getJSONArray("rideCards"));
        user("UserService.rideCardLog", (p, u) -> holdings(u, "ridecards", "state", false));   // the app asks for all ("-1")
        open("ActivityService.selectDiscountcardValueInfo", (p, u) -> seed.getJSONArray("discountValues"));
        open("ActivityService.selectDiscountcardConfigInfo", (p, u) -> {
            JSONArray list = new JSONArray();
            for (Object c : seed.getJSONArray("discountCards"))
                if (((JSONObject) c).getString("valueId").equals(s(p, "discountCardValueId"))) list.add(c);
            return list;
        });
        user("ActivityService.selectDiscountcardlogByUid", (p, u) -> holdings(u, "discountcards", "valid", false));   // all ("-1")
        open("IndexService.selectUseBikePermissionsSetMeal", (p, u) -> {
            JSONObject sw = seed.getJSONObject("switches");
            return obj("discountcardInfo", seed.get("discountCards"), "vipList", seed.get("noDepositCards"), "deposit", pricing.get("deposit"),
                    "discountCardSwitch", sw.get("discountCardSwitch"), "noDepositCardSwitch", sw.get("noDepositCardSwitch"), "depositSwitch", sw.get("depositSwitch"));
        });
        user("IndexService.selectUseBikeQualificationInfo", (p, u) -> obj(
                "discountCardInfo", holdings(u, "discountcards", "valid", true),
                "noDepositInfo", obj("nodepositstate", valid(u.getString("nodepositouttime")), "outtime", u.get("nodepositouttime"), "deposit", pricing.get("deposit")),
                "depositInfo", obj("dstate", u.get("dstate"), "deposit", pricing.get("deposit"))));
        user("UserService.myCoupon", (p, u) -> {   // state "0": usable; any other: used or expired
            JSONArray list = new JSONArray();
            for (Object o : u.getJSONArray("coupons"))
                if (usable((JSONObject) o) == "0".equals(s(p, "state"))) list.add(o);
            return list;
        });

        // points, sign-in
        user("UserService.myPoint", (p, u) -> reversed(u.getJSONArray("pointlog")));
        user("UserService.calendar", (p, u) -> {
            String month = String.format("%s-%02d", s(p, "year"), Integer.parseInt(s(p, "month")));
            StringBuilder days = new StringBuilder();
            for (Object d : u.getJSONArray("signdays"))
                if (d.toString().startsWith(month)) days.append(days.length() > 0 ? "," : "").append(Integer.parseInt(d.toString().substring(8)));
            return obj("days", days.toString());
        });
        user("UserService.sign", (p, u) -> {
            JSONArray days = u.getJSONArray("signdays");
            String today = now().substring(0, 10);
            if (days.contains(today)) throw new Fail("今天已经签到过了");
            days.add(today);
            int streak = 0;
            while (days.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - streak * 86400000L)))) streak++;
            int point = pricing.getIntValue("signPoint");
            u.put("point", u.getIntValue("point") + point);
            u.getJSONArray("pointlog").add(obj("des", "每日签到", "ctime", now(), "point", "+" + point));
            return obj("signdays", streak, "point", point, "des", "已连续签到" + streak + "天，获得" + point + "积分");
        });
    }

    // ---------------------------------------------------------------- users

    private JSONObject register(String tel, String inviteid) {
        JSONObject u = JSON.parseObject(seed.getJSONObject("newUser").toJSONString());
        u.put("id", ++userSeq);
        u.put("tel", tel);
        u.getJSONArray("coupons").add(coupon(seed.getJSONObject("newUserCoupon")));
        message(u, "欢迎使用", "新用户骑行券已放入您的账户");
        for (JSONObject other : users.values()) {
            if (!inviteid.isEmpty() && inviteid.equals(String.format("%04d", other.getIntValue("id")))) {   // the app's invite code
                other.put("invited", other.getIntValue("invited") + 1);
                other.getJSONArray("coupons").add(coupon(seed.getJSONObject("inviteCoupon")));
                message(other, "邀请成功", "好友" + tel.substring(0, 3) + "****" + tel.substring(7) + "已注册，邀请奖励券已放入您的账户");
            }
        }
        users.put(tel, u);
        return u;
    }

    /** The user map the app stores: the fields it reads, with the derived ones. */
    private JSONObject view(JSONObject u) {
        JSONObject v = new JSONObject();
        for (String k : "id tel token money point icon idcard authtype authstate xstate cstate zmstate dstate vipstate cardstate cardouttime".split(" "))
            v.put(k, u.get(k));
        v.put("hasorder", openOrder(u) != null ? "0" : "1");
        v.put("needDeposit", pricing.get("deposit"));
        v.put("rideCardNormalNum", holdings(u, "ridecards", "state", true).size());
        v.put("discountCardNum", holdings(u, "discountcards", "valid", true).size());
        v.putAll(seed.getJSONObject("switches"));
        return v;
    }

    private Object auth(Map<String, String> p, JSONObject u, String authtype, String stateKey, String... needed) {
        if (!s(p, "idcard").matches("\\d{17}[\\dXx]|\\d{15}")) throw new Fail("证件号码格式不正确");
        for (String k : needed) if (s(p, k).isEmpty()) throw new Fail("请填写完整的认证信息");
        u.put("idcard", s(p, "idcard"));
        u.put("authtype", authtype);
        u.put("authstate", "1");
        if (stateKey != null) u.put(stateKey, 1);
        return null;
    }

    /** Keeps a fault report, feedback or cooperation application: the request's fields and the sender's id. */
    private Object store(Map<String, String> p, JSONObject u) {
        JSONObject f = new JSONObject();
        f.putAll(p);
        f.remove("module");
        f.put("uid", u == null ? null : u.get("id"));
        feedbacks.add(f);
        return null;
    }

    private JSONObject coupon(JSONObject t) {
        return obj("id", seq++, "name", t.get("name"), "money", t.get("money"), "condition", t.get("condition"),
                "outtime", time(System.currentTimeMillis() + t.getIntValue("days") * 86400000L), "state", "0");
    }

    private boolean usable(JSONObject c) {
        return "0".equals(c.getString("state")) && valid(c.getString("outtime"));
    }

    private void message(JSONObject u, String title, String content) {
        u.getJSONArray("messages").add(obj("title", title, "content", content, "ctime", now()));
    }

    private void log(JSONObject u, String des, String money) {
        u.getJSONArray("acclog").add(obj("des", des, "ctime", now(), "money", money));
    }

    /** A user's cards, each with its validity under flag; all of them, or only the valid ones. */
    private JSONArray holdings(JSONObject u, String key, String flag, boolean validOnly) {
        JSONArray list = new JSONArray();
        for (Object o : u.getJSONArray(key)) {
            JSONObject c = (JSONObject) ((JSONObject) o).clone();
            c.put(flag, valid(c.getString("outtime")));
            if (!validOnly || c.getBooleanValue(flag)) list.add(c);
        }
        return list;
    }

    // ---------------------------------------------------------------- bikes, sites, orders

    private JSONObject bike(String key, String value) {
        for (Object o : seed.getJSONArray("bikes")) if (((JSONObject) o).getString(key).equals(value)) return (JSONObject) o;
        return null;
    }

    private JSONArray aroundBikes(Map<String, String> p) {
        double lng = coord(p, "lng"), lat = coord(p, "lat");
        JSONArray list = new JSONArray();
        for (Object o : seed.getJSONArray("bikes")) {
            JSONObject b = (JSONObject) o;
            if (rideOf(b) == null && distance(lat, lng, b.getDoubleValue("lat"), b.getDoubleValue("lon")) <= pricing.getDoubleValue("radius")) list.add(b);
        }
        return list;
    }

    private JSONArray aroundSites(Map<String, String> p) {
        double lng = coord(p, "lng"), lat = coord(p, "lat");
        JSONArray list = new JSONArray();
        for (Object o : seed.getJSONArray("sites")) {
            JSONObject site = (JSONObject) o;
            if (distance(lat, lng, site.getDoubleValue("latitude"), site.getDoubleValue("longitude")) <= pricing.getDoubleValue("radius")) list.add(site);
        }
        return list;
    }

    private JSONObject siteAt(double lng, double lat) {
        for (Object o : seed.getJSONArray("sites")) if (inside(((JSONObject) o).getJSONArray("area"), lng, lat)) return (JSONObject) o;
        return null;
    }

    private boolean inRunningArea(double lng, double lat) {
        for (Object a : seed.getJSONArray("runningAreas")) if (inside((List<?>) a, lng, lat)) return true;
        return false;
    }

    private boolean inNoReturnArea(double lng, double lat) {
        for (Object o : seed.getJSONArray("noReturnAreas")) if (inside(((JSONObject) o).getJSONArray("area"), lng, lat)) return true;
        return false;
    }

    private String placeName(double lng, double lat) {
        JSONObject site = siteAt(lng, lat);
        return site != null ? site.getString("name") : inRunningArea(lng, lat) ? "非还车点" : "骑行区域外";
    }

    private JSONObject openOrder(JSONObject u) {
        for (JSONObject o : orders) if (o.getIntValue("state") == 1 && o.get("uid").equals(u.get("id"))) return o;
        return null;
    }

    private JSONObject rideOf(JSONObject b) {
        for (JSONObject o : orders) if (o.getIntValue("state") == 1 && o.get("bid").equals(b.get("id"))) return o;
        return null;
    }

    private JSONObject need(JSONObject order) {
        if (order == null) throw new Fail("没有进行中的行程");
        return order;
    }

    private List<JSONObject> trips(JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) if (o.getIntValue("state") != 1 && o.get("uid").equals(u.get("id"))) list.add(0, o);
        return list;
    }

    private JSONObject trip(JSONObject u, String id) {
        for (JSONObject o : trips(u)) if (o.getString("id").equals(id)) return o;
        throw new Fail("订单不存在");
    }

    private int minutes(JSONObject o) {
        return (int) Math.max(1, Math.ceil((System.currentTimeMillis() - o.getLongValue("start")) / 60000.0));
    }

    /**
     * The bill of a ride of keep minutes ending at lng/lat: started units of unitMinutes at unitPrice, the first
     * rideCardMinutes free with a valid ride card, a valid discount card's rate on the ride fee, the move fee for
     * outsite 1 (not at a site) or 2 (outside the running area), then one coupon: the given id, or the best usable.
     */
    private JSONObject bill(JSONObject u, int keep, double lng, double lat, String cid) {
        JSONObject site = siteAt(lng, lat);
        int outsite = site != null ? 0 : inRunningArea(lng, lat) ? 1 : 2;
        int unit = pricing.getIntValue("unitMinutes");
        int free = holdings(u, "ridecards", "state", true).isEmpty() ? 0 : Math.min(keep, pricing.getIntValue("rideCardMinutes"));
        BigDecimal cycle = pricing.getBigDecimal("unitPrice").multiply(new BigDecimal((keep - free + unit - 1) / unit));
        JSONArray cards = holdings(u, "discountcards", "valid", true);
        BigDecimal rate = cards.isEmpty() ? BigDecimal.ONE : cards.getJSONObject(0).getBigDecimal("value");
        BigDecimal save = cycle.subtract(cycle.multiply(rate)).setScale(2, RoundingMode.HALF_UP);
        cycle = cycle.subtract(save);
        BigDecimal move = outsite == 0 ? BigDecimal.ZERO : pricing.getBigDecimal(outsite == 1 ? "movebike" : "movebike2");
        BigDecimal total = cycle.add(move);
        JSONObject coupon = null;
        for (Object o : u.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            if (usable(c) && c.getBigDecimal("condition").compareTo(total) <= 0 && (cid == null ? coupon == null
                    || c.getBigDecimal("money").compareTo(coupon.getBigDecimal("money")) > 0 : cid.equals(c.getString("id")))) coupon = c;
        }
        BigDecimal off = coupon == null ? BigDecimal.ZERO : coupon.getBigDecimal("money").min(total);
        JSONObject b = obj("keep", keep, "surplusKeep", keep - free, "rideCardKeep", free, "outsite", outsite,
                "rname", placeName(lng, lat), "cyclePrice", num(cycle), "discountSavePrice", num(save), "discountnum", num(rate),
                "movebikeprice", num(move), "price", num(total), "cid", coupon == null ? 0 : coupon.getIntValue("id"),
                "condition", coupon == null ? "0" : coupon.getString("condition"), "discountMoney", num(off), "rprice", num(total.subtract(off)),
                "orderType", free > 0 ? 1 : !cards.isEmpty() || u.getBooleanValue("vipstate") ? 2 : 0);
        b.put("coupon", coupon);
        return b;
    }

    /** returnBikeNew(trackId, cid = the coupon from orderPrice, keep, lat, lng, ...), or the older returnBike(rsid, cid = "0", ...). */
    private Object returnBike(Map<String, String> p, JSONObject u) {
        JSONObject o = need(openOrder(u)), rs = null;
        if (p.containsKey("trackId") && !s(p, "trackId").equals(o.getString("id"))) throw new Fail("订单不存在");
        for (Object site : seed.getJSONArray("sites")) if (((JSONObject) site).getString("id").equals(s(p, "rsid"))) rs = (JSONObject) site;
        // the older returnBike names its return site and sends no location: the bike is at that site
        double lng = rs == null ? coord(p, "lng") : rs.getDoubleValue("longitude"), lat = rs == null ? coord(p, "lat") : rs.getDoubleValue("latitude");
        if (inNoReturnArea(lng, lat)) throw new Fail("禁停区内不能还车，请停到还车点");
        int keep = s(p, "keep").matches("\\d+") ? Integer.parseInt(s(p, "keep")) : minutes(o);
        JSONObject b = bill(u, keep, lng, lat, s(p, "cid"));
        JSONObject coupon = (JSONObject) b.remove("coupon");
        if (coupon != null) coupon.put("state", "1");
        BigDecimal charged = new BigDecimal(b.getString("rprice"));
        u.put("money", money(new BigDecimal(u.getString("money")).subtract(charged)));
        log(u, "骑行消费", "-" + money(charged));
        JSONObject bk = bike("id", o.getString("bid")), site = siteAt(lng, lat);
        JSONObject start = o.getJSONArray("track").getJSONObject(0);
        double km = distance(start.getDoubleValue("lat"), start.getDoubleValue("lon"), lat, lng) / 1000;
        o.getJSONArray("track").add(obj("lat", lat, "lon", lng));
        bk.put("lat", lat);
        bk.put("lon", lng);
        bk.put("sid", site == null ? 0 : site.get("id"));
        o.putAll(obj("state", 2, "rtime", now(), "keep", keep, "outsite", b.get("outsite"), "rname", b.get("rname"),
                "distance", new BigDecimal(km).setScale(2, RoundingMode.HALF_UP).toPlainString(), "movebikeprice", b.get("movebikeprice"),
                "repay", 0, "ridecardkeep", b.get("rideCardKeep"), "price", b.get("price"), "ymoney", b.get("rprice"),
                "discountnum", b.get("discountnum"), "type", b.get("orderType")));
        message(u, "行程结束", "本次骑行" + keep + "分钟，钱包扣款" + b.get("rprice") + "元");
        System.out.println("[apiserver] lock bike " + bk.get("did") + ", order " + o.get("id") + " ended");
        return obj("orderId", o.get("id"), "keep", keep, "cyclePrice", b.get("cyclePrice"), "movebikeprice", b.get("movebikeprice"),
                "rideCardDeductionKeep", b.get("rideCardKeep"), "price", b.get("price"), "rprice", b.get("rprice"),
                "discountSavePrice", b.get("discountSavePrice"), "discountMoney", b.get("discountMoney"), "balabceMoney", u.get("money"));
    }

    // ---------------------------------------------------------------- payments

    private JSONObject find(String id, String... catalogs) {
        for (String catalog : catalogs)
            for (Object o : seed.getJSONArray(catalog)) if (((JSONObject) o).getString("id").equals(id)) return (JSONObject) o;
        throw new Fail("套餐不存在");
    }

    /** Creates an unpaid payment order: an Alipay order string for ptype "0", else a WeChat PayReq map. */
    private Object pay(Map<String, String> p, JSONObject u, String subject, BigDecimal amount) {
        JSONObject pay = seed.getJSONObject("pay");
        String no = "P" + now().replaceAll("\\D", "") + seq++, ptype = s(p, "ptype");
        payOrders.add(obj("module", p.get("module"), "subject", subject, "amount", money(amount), "ptype", ptype));
        System.out.println("[apiserver] payment order " + no + " " + subject + " ¥" + money(amount) + " via " + ("0".equals(ptype) ? "Alipay" : "WeChat")
                + " for " + u.get("tel") + " (not paid: the stand-in never marks an order paid)");
        if ("0".equals(ptype)) {
            String biz = "{\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"" + subject + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            try {
                String order = "app_id=" + pay.get("alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + URLEncoder.encode(now(), "UTF-8") + "&version=1.0";
                // The sign is a hex hashCode of the order string, not the RSA2 signature that
                // sign_type names, so the Alipay SDK cannot treat it as a real signed order.
                return order + "&sign=" + Integer.toHexString(order.hashCode());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JSONObject req = obj("appid", pay.get("wxAppId"), "partnerid", pay.get("wxPartnerId"), "prepayid", "wx" + no, "package", "Sign=WXPay",
                "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is an uppercased hex hashCode of the JSON, not the WeChat Pay signature over
        // the sorted parameters and the merchant key.
        req.put("sign", Integer.toHexString(req.toJSONString().hashCode()).toUpperCase());
        return req;
    }

    // ---------------------------------------------------------------- HTTP

    private void open(String module, ModuleHandler h) {
        openModules.put(module, h);
    }

    private void user(String module, ModuleHandler h) {
        userModules.put(module, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type"), cookie = ex.getRequestHeaders().getFirst("Cookie"), token = "";
        Map<String, String> p = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.UTF_8), p);
        if (cookie != null) for (String c : cookie.split(";")) if (c.trim().startsWith("token=")) token = c.trim().substring(6);
        byte[] out = JSON.toJSONString(answer(ex.getRequestURI().getPath(), p, token),
                SerializerFeature.WriteMapNullValue, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Modules of /get, /post, /open/get and /open/post by their "module" parameter; /upload is the module "upload". */
    private synchronized JSONObject answer(String path, Map<String, String> p, String token) {
        String module = path.equals("/upload") ? "upload" : s(p, "module");
        JSONObject u = tokens.get(token), out = obj("state", "000", "msg", "", "data", null);
        ModuleHandler h = userModules.get(module);
        try {
            if (h != null && u == null) out.putAll(obj("state", "503", "msg", "登录已失效，请重新登录"));
            else if (h != null || (h = openModules.get(module)) != null) out.put("data", h.run(p, u));
            else out.putAll(obj("state", "404", "msg", "未知的接口：" + module));
        } catch (Fail f) {
            out.putAll(obj("state", "001", "msg", f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.putAll(obj("state", "500", "msg", "服务器错误"));
        }
        System.out.println("[apiserver] " + path + " " + module + (u == null ? "" : " (" + u.get("tel") + ")") + " -> "
                + out.get("state") + (out.getString("msg").isEmpty() ? "" : " " + out.get("msg")));
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject obj(Object... kv) {
        JSONObject m = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String s(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static double coord(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(s(p, key));
        } catch (NumberFormatException e) {
            throw new Fail("定位失败，请稍后再试");
        }
    }

    private static JSONArray reversed(JSONArray list) {
        JSONArray r = new JSONArray(new ArrayList<>(list));
        Collections.reverse(r);
        return r;
    }

    private static String num(BigDecimal v) {
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static String now() {
        return time(System.currentTimeMillis());
    }

    private static boolean valid(String outtime) {
        return outtime != null && outtime.compareTo(now()) > 0;
    }

    /** Ray casting over a polygon of [lng, lat] pairs. */
    private static boolean inside(List<?> area, double lng, double lat) {
        boolean in = false;
        for (int i = 0, j = area.size() - 1; i < area.size(); j = i++) {
            List<?> a = (List<?>) area.get(i), b = (List<?>) area.get(j);
            double ax = ((Number) a.get(0)).doubleValue(), ay = ((Number) a.get(1)).doubleValue();
            double bx = ((Number) b.get(0)).doubleValue(), by = ((Number) b.get(1)).doubleValue();
            if ((ay > lat) != (by > lat) && lng < (bx - ax) * (lat - ay) / (by - ay) + ax) in = !in;
        }
        return in;
    }

    /** Great-circle distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(h));
    }

    private static void form(String raw, Map<String, String> p) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
