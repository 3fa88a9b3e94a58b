// Stand-in backend of the app (StubServer): the in-memory state and the account side of the
// API (registration, login, verification codes, passwords, bank cards, messages, news, FAQ,
// feedback, app version, Upyun uploads). Trading and VirtualAccount hold the rest.
package com.talravia.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.talravia.stub.server.StubServer.ApiError;
import com.talravia.stub.server.StubServer.Handler;
import com.talravia.stub.server.StubServer.Req;

final class Backend {

    static final String OK = "00000", ERROR = "10000", UNLOGIN = "10001", NEED_EVALUATING_RISK = "10002",
            UNSET_TRADE_PASSWORD = "10051", UN_BINDCARD = "11000", DIALOG = "90001";

    static final class Card {
        String id, bankCode, bankName, cardNo, phone, holder, idNo, code;
        boolean bound;
        double balance;
    }

    static final class Message {
        String id, thirdType, thirdId, url = "", title, text, time;
        boolean read;
    }

    static final class User {
        String id, phone, password, nickName, token, avatar = "", deviceToken = "";
        String tradePassword;
        /** "-1" no trade password, "0" password on each trade, "1" password-free */
        String fastTrading = "-1";
        /** 1..10 once evaluated, 0 before */
        int riskLevel;
        Card card, pendingCard;
        boolean smsVerified, authVerified;
        final List<Message> messages = new ArrayList<>();
        final Trading.Account trading = new Trading.Account();
        VirtualAccount.Account virtual;
    }

    private static final class Sms {
        String code;
        long expires;
    }

    final Market market;
    final Trading trading;
    final VirtualAccount virtual;
    volatile String baseUrl = "";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsLogin = new HashMap<>();
    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Integer> votes = new HashMap<>();
    private final Map<String, Boolean> voted = new HashMap<>();
    private final Map<String, int[]> faqVotes = new HashMap<>();
    private int nextId = 1000;

    Backend(Market market) {
        this.market = market;
        this.trading = new Trading(this);
        this.virtual = new VirtualAccount(this);
        routes();
        trading.routes();
        virtual.routes();
    }

    void route(String path, boolean login, Handler h) {
        routes.put(path, h);
        needsLogin.put(path, login);
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    /** Answers one API call in the envelope the app's deserializer reads. */
    Map<String, Object> call(Req r) {
        Map<String, Object> env = new LinkedHashMap<>();
        Handler h = routes.get(r.path);
        try {
            if (h == null) throw new ApiError("接口不存在: " + r.path);
            Object data;
            synchronized (this) {
                r.user = sessions.get(r.get("token"));
                if (needsLogin.get(r.path) && r.user == null) throw new ApiError(UNLOGIN, "登录已失效，请重新登录");
                data = h.handle(r);
            }
            env.put("code", OK);
            env.put("msg", "成功");
            env.put("status", "0");
            env.put("data", data == null ? new LinkedHashMap<>() : data);
        } catch (ApiError e) {
            env.put("code", e.code);
            env.put("msg", e.getMessage());
            env.put("status", "1");
            env.put("data", new LinkedHashMap<>());
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("code", "20000");
            env.put("msg", "服务器错误：" + e);
            env.put("status", "1");
            env.put("data", new LinkedHashMap<>());
        }
        return env;
    }

    synchronized void nextDay() {
        int day = market.nextDay();
        for (User u : usersByPhone.values()) {
            trading.settle(u, day);
            virtual.settle(u, day);
        }
        System.out.println("[stub-server] trading day closed, now " + market.date(day));
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(double v) {
        return String.format("%.2f", v + 0.0);
    }

    static String percent(double v) {
        return String.format("%.2f%%", v + 0.0);
    }

    static Map<String, Object> signed(double v) {
        return obj("money", money(Math.abs(v)), "sign", v < -0.004 ? "-" : "+");
    }

    static double number(String s, String message) {
        try {
            return Double.parseDouble(s.replace(",", ""));
        } catch (Exception e) {
            throw new ApiError(message);
        }
    }

    void message(User u, String thirdType, String thirdId, String title, String text) {
        Message m = new Message();
        m.id = newId("M");
        m.thirdType = thirdType;
        m.thirdId = thirdId;
        m.title = title;
        m.text = text;
        m.time = market.time(market.today());
        u.messages.add(0, m);
    }

    /** Checks a trade password as the app sends it (already hashed); none needed when password-free. */
    void checkTradePassword(User u, String sent) {
        if ("1".equals(u.fastTrading)) return;
        if (u.tradePassword == null) throw new ApiError(UNSET_TRADE_PASSWORD, "请先设置交易密码");
        if (!u.tradePassword.equals(sent)) throw new ApiError("交易密码错误");
    }

    Card boundCard(User u) {
        if (u.card == null) throw new ApiError(UN_BINDCARD, "请先绑定银行卡");
        return u.card;
    }

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        Sms s = new Sms();
        s.code = code;
        s.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        sms.put(phone, s);
        System.out.println("[SMS] " + phone + " 验证码 " + code + "（10分钟内有效）");
        return code;
    }

    synchronized String deviceToken(String phone) {
        User u = usersByPhone.get(phone);
        return u == null ? null : u.deviceToken;
    }

    synchronized String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** A code is good once, within ten minutes of being sent. */
    void checkCode(String phone, String code) {
        Sms s = sms.get(phone);
        if (s == null || code.isEmpty() || !s.code.equals(code)) throw new ApiError("验证码错误");
        if (System.currentTimeMillis() > s.expires) throw new ApiError("验证码已过期，请重新获取");
        sms.remove(phone);
    }

    private Map<String, Object> userJson(User u) {
        return obj("userPhotoUrl", u.avatar == null ? "" : u.avatar, "fastTrading", u.fastTrading, "token", u.token,
                "userId", u.id, "userType", "1", "userName", u.phone, "nickName", u.nickName,
                "HXname", "hx" + u.id, "HXp", "");
    }

    private User login(User u) {
        if (u.token != null) sessions.remove(u.token); // one session per user: the other device is logged out
        u.token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(u.token, u);
        return u;
    }

    // ---------------------------------------------------------------- routes

    private void routes() {
        route("api/send/sendVerifyCode", false, r -> {
            String phone = r.get("mob");
            if (phone.isEmpty() && r.user != null) phone = r.user.phone;
            if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
            sendCode(phone);
            return null;
        });
        route("api/send/verifyCode", true, r -> {
            checkCode(r.user.phone, r.get("code"));
            r.user.smsVerified = true;
            return null;
        });
        route("api/user/appRegister", false, r -> {
            String phone = r.get("UserModel[mob]");
            if (!phone.matches("1\\d{10}")) throw new ApiError("请输入正确的手机号");
            if (usersByPhone.containsKey(phone)) throw new ApiError("该手机号已注册");
            String password = r.need("UserModel[pwd]", "请输入密码");
            checkCode(phone, r.get("code"));
            User u = new User();
            u.id = newId("U");
            u.phone = phone;
            u.password = password;
            u.nickName = r.get("UserModel[nickName]").isEmpty() ? "用户" + phone.substring(7) : r.get("UserModel[nickName]");
            u.virtual = virtual.open();
            u.trading.couponId = newId("CP");
            usersByPhone.put(phone, u);
            message(u, "901", u.id, "欢迎加入", "注册成功，新手体验金已为您准备好，快去领取吧。");
            return userJson(login(u));
        });
        route("api/user/login", false, r -> {
            User u = usersByPhone.get(r.get("CyLoginForm[userName]"));
            if (u == null || !u.password.equals(r.get("CyLoginForm[password]"))) throw new ApiError("手机号或密码错误");
            if (!r.get("CyLoginForm[deviceToken]").isEmpty()) u.deviceToken = r.get("CyLoginForm[deviceToken]");
            return userJson(login(u));
        });
        route("api/user/RetrievePassword", false, r -> {
            User u = usersByPhone.get(r.get("mob"));
            if (u == null) throw new ApiError("该手机号未注册");
            String password = r.need("pwd", "请输入新密码");
            checkCode(u.phone, r.get("code"));
            u.password = password;
            if (u.token != null) sessions.remove(u.token);
            u.token = null;
            return null;
        });
        route("api/user/ChangePassword", true, r -> {
            if (!r.user.password.equals(r.get("now[pwd]"))) throw new ApiError("原密码错误");
            r.user.password = r.need("new[pwd]", "请输入新密码");
            return null;
        });
        route("api/user/userInfo", true, r -> userJson(r.user));
        route("api/user/SetHeadPortrait", true, r -> {
            String url = r.need("photoUrl", "头像地址为空");
            r.user.avatar = r.get("imgKey").isEmpty() ? url : url + "!" + r.get("imgKey");
            return null;
        });
        route("api/user/updateClient", false, r -> {
            if (r.user != null) r.user.deviceToken = r.get("deviceToken");
            return null;
        });
        route("api/user/Feedback", false, r -> {
            String content = r.need("content", "请输入反馈内容");
            String from = r.user != null ? r.user.phone : r.get("mob");
            System.out.println("[feedback] " + from + ": " + content);
            if (r.user != null) message(r.user, "901", newId("F"), "感谢您的反馈", "我们已收到您的反馈：" + content);
            return null;
        });
        route("api/user/LatestVersion", false, r -> {
            JsonObject v = market.data.getAsJsonObject("version");
            return obj("appVersion", Market.s(v, "appVersion"), "msg", Market.s(v, "msg"), "update", Market.s(v, "update"),
                    "url", baseUrl + "download/talravia-" + Market.s(v, "appVersion") + ".apk");
        });
        route("api/user/getUnreadCount", true, r -> {
            int n = 0;
            for (Message m : r.user.messages) if (!m.read) n++;
            return obj("count", n);
        });
        route("api/user/notificationList", true, r -> {
            List<Object> list = new ArrayList<>();
            for (Message m : r.user.messages) list.add(messageJson(m));
            return obj("notificationList", list);
        });
        route("api/user/ReadNotification", true, r -> {
            findMessage(r.user, r.get("pushNotificationId")).read = true;
            return null;
        });
        route("api/user/removeNotification", true, r -> {
            r.user.messages.remove(findMessage(r.user, r.get("pushNotificationId")));
            return null;
        });

        // news, likes, FAQ
        route("api/Discover/financialNews", false, r -> {
            List<Object> list = new ArrayList<>();
            boolean after = r.get("lastId").isEmpty();
            int limit = r.get("limit").isEmpty() ? 10 : Integer.parseInt(r.get("limit"));
            for (JsonElement e : market.data.getAsJsonArray("news")) {
                String id = Market.s(e.getAsJsonObject(), "newsId");
                if (after && list.size() < limit) list.add(newsJson(r, e.getAsJsonObject()));
                if (id.equals(r.get("lastId"))) after = true;
            }
            return obj("newsList", list);
        });
        route("api/Discover/newsDetails", false, r -> newsJson(r, news(r.get("newsId"))));
        route("api/discover/newsVote", false, r -> {
            JsonObject n = news(r.get("newsId"));
            String key = voter(r) + "/" + r.get("newsId");
            boolean like = "1".equals(r.get("isVote"));
            if (like != Boolean.TRUE.equals(voted.get(key))) {
                voted.put(key, like);
                votes.merge(r.get("newsId"), like ? 1 : -1, Integer::sum);
            }
            return newsJson(r, n);
        });
        route("api/discover/questionAll", false, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : market.data.getAsJsonArray("faq")) {
                JsonObject q = e.getAsJsonObject();
                list.add(obj("questionId", Market.s(q, "questionId"), "title", Market.s(q, "title")));
            }
            return list;
        });
        route("api/discover/questionDetail", false, r -> {
            JsonObject q = faq(r.get("questionId"));
            List<String> reasons = new ArrayList<>();
            for (JsonElement e : market.data.getAsJsonArray("faqReasons")) reasons.add(e.getAsString());
            return obj("title", Market.s(q, "title"), "content", Market.s(q, "content"), "reasons", reasons);
        });
        route("api/discover/questionSolved", false, r -> {
            faq(r.get("questionId"));
            faqVotes.computeIfAbsent(r.get("questionId"), k -> new int[2])[0]++;
            return null;
        });
        route("api/discover/questionUnsolved", false, r -> {
            faq(r.get("questionId"));
            faqVotes.computeIfAbsent(r.get("questionId"), k -> new int[2])[1]++;
            System.out.println("[faq] question " + r.get("questionId") + " unsolved: " + r.get("reason"));
            return null;
        });

        // trade password
        route("api/trade/userFastTrade", true, r -> obj("fastTrading", r.user.fastTrading));
        route("api/trade/setTradePwd", true, r -> {
            if (r.user.tradePassword != null) throw new ApiError("交易密码已设置");
            r.user.tradePassword = r.need("tradePwd", "请输入交易密码");
            r.user.fastTrading = "1".equals(r.get("fastTrading")) ? "1" : "0";
            return null;
        });
        route("api/trade/updateTradePwd", true, r -> {
            if (r.user.tradePassword == null) throw new ApiError(UNSET_TRADE_PASSWORD, "请先设置交易密码");
            if (!r.user.tradePassword.equals(r.get("oldTradePwd"))) throw new ApiError("原交易密码错误");
            r.user.tradePassword = r.need("newTradePwd", "请输入新交易密码");
            return null;
        });
        route("api/trade/setFastTrade", true, r -> {
            User u = r.user;
            if ("1".equals(r.get("fastTrading"))) {
                if (u.tradePassword != null && !u.tradePassword.equals(r.get("tradePwd"))) throw new ApiError("交易密码错误");
                u.fastTrading = "1";
            } else {
                if (u.tradePassword == null) throw new ApiError(UNSET_TRADE_PASSWORD, "请先设置交易密码");
                u.fastTrading = "0";
            }
            return null;
        });
        route("api/trade/verifyAuth", true, r -> {
            Card c = boundCard(r.user);
            if (!c.holder.equals(r.get("name")) || !c.idNo.equalsIgnoreCase(r.get("idNo"))) throw new ApiError("姓名或身份证号与绑卡信息不符");
            r.user.authVerified = true;
            return null;
        });
        route("api/trade/findTradePwd", true, r -> {
            if (!r.user.smsVerified || !r.user.authVerified) throw new ApiError("请先完成短信验证和身份验证");
            r.user.tradePassword = r.need("pwd", "请输入交易密码");
            if ("-1".equals(r.user.fastTrading)) r.user.fastTrading = "0";
            r.user.smsVerified = r.user.authVerified = false;
            return null;
        });

        // bank cards
        route("api/account/bankList", false, r -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : market.data.getAsJsonArray("banks")) {
                JsonObject b = e.getAsJsonObject();
                list.add(obj("code", Market.s(b, "code"), "name", Market.s(b, "name"), "icon", picture(),
                        "quotaPer", Market.s(b, "quotaPer"), "quotaDaily", Market.s(b, "quotaDaily")));
            }
            return obj("list", list, "version", "1");
        });
        route("api/trade/bankCity", false, r -> {
            bank(r.get("bankCode"));
            List<Object> provinces = new ArrayList<>();
            int p = 0;
            for (JsonElement e : market.data.getAsJsonArray("provinces")) {
                JsonObject o = e.getAsJsonObject();
                List<Object> cities = new ArrayList<>();
                int c = 0;
                for (JsonElement city : o.getAsJsonArray("cities")) {
                    cities.add(obj("cityName", city.getAsString(), "bankCityId", p + "-" + c++));
                }
                provinces.add(obj("name", Market.s(o, "name"), "cities", cities));
                p++;
            }
            return obj("version", "1", "cityList", provinces);
        });
        route("api/trade/getBranches", false, r -> {
            JsonObject b = bank(r.get("bankCode"));
            String city = city(r.get("cityId"));
            List<Object> list = new ArrayList<>();
            String[] kinds = {"分行营业部", "城东支行", "城西支行", "高新区支行"};
            for (int i = 0; i < kinds.length; i++) {
                list.add(obj("bankBranchesId", r.get("bankCode") + "-" + r.get("cityId") + "-" + i,
                        "branchesName", Market.s(b, "name") + city.replace("市", "") + kinds[i]));
            }
            return obj("list", list);
        });
        route("api/account/bankBinding", true, r -> {
            User u = r.user;
            if (u.card != null) throw new ApiError("您已绑定银行卡");
            String name = r.need("name", "请输入姓名");
            String idNo = r.get("identityNo").toUpperCase();
            if (!idNo.matches("\\d{17}[0-9X]")) throw new ApiError("请输入正确的身份证号");
            JsonObject b = bank(r.get("bankCode"));
            String cardNo = r.get("cardNo").replace(" ", "");
            if (!cardNo.matches("\\d{12,19}")) throw new ApiError("请输入正确的银行卡号");
            String phone = r.get("mob");
            if (!phone.matches("1\\d{10}")) throw new ApiError("请输入银行预留手机号");
            Card c = u.pendingCard != null && u.pendingCard.cardNo.equals(cardNo) ? u.pendingCard : new Card();
            if (c.id == null) c.id = newId("C");
            c.bankCode = Market.s(b, "code");
            c.bankName = Market.s(b, "name");
            c.cardNo = cardNo;
            c.phone = phone;
            c.holder = name;
            c.idNo = idNo;
            u.pendingCard = c;
            sendCode(phone);
            return obj("userBankCardId", c.id);
        });
        route("api/account/bankCardVerify", true, r -> {
            User u = r.user;
            Card c = u.pendingCard;
            if (c == null || !c.id.equals(r.get("userBankCardId"))) throw new ApiError("请先提交银行卡信息");
            checkCode(c.phone, r.get("code"));
            c.bound = true;
            c.balance = market.data.get("bankCardBalance").getAsDouble();
            u.card = c;
            u.pendingCard = null;
            // an H5 message: the payment FAQ page this server serves
            message(u, "903", c.id, "支付常见问题", "绑卡后如何支付、限额是多少？点击查看支付常见问题。");
            u.messages.get(0).url = baseUrl + "webapp/pages/paymentFAQ.html?client=app";
            message(u, "901", c.id, "银行卡绑定成功", "您已成功绑定" + c.bankName + "尾号" + tail(c) + "的银行卡。");
            return null;
        });
        route("api/account/getBankCard", true, r -> bankJson(r.user));
    }

    // ---------------------------------------------------------------- pieces used above and by the others

    /** The URL of the one placeholder picture the server serves. */
    String picture() {
        return baseUrl + "static/picture.png";
    }

    static String tail(Card c) {
        return c.cardNo.substring(c.cardNo.length() - 4);
    }

    JsonObject bank(String code) {
        for (JsonElement e : market.data.getAsJsonArray("banks")) {
            if (Market.s(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject();
        }
        throw new ApiError("不支持的银行");
    }

    private String city(String bankCityId) {
        try {
            String[] pc = bankCityId.split("-");
            JsonObject p = market.data.getAsJsonArray("provinces").get(Integer.parseInt(pc[0])).getAsJsonObject();
            return p.getAsJsonArray("cities").get(Integer.parseInt(pc[1])).getAsString();
        } catch (Exception e) {
            throw new ApiError("请选择开户城市");
        }
    }

    /** The user's card in the app's Bank shape; isBankCard 0 when none is bound. */
    Map<String, Object> bankJson(User u) {
        Card c = u.card;
        if (c == null) return obj("isBankCard", 0);
        JsonObject b = bank(c.bankCode);
        return obj("name", c.bankName, "code", c.bankCode, "icon", picture(), "userBankCardId", c.id,
                "cardName", c.bankName + "储蓄卡", "paymentNoMantissa", tail(c),
                "quotaPer", Market.s(b, "quotaPer"), "quotaDaily", Market.s(b, "quotaDaily"), "isBankCard", 1);
    }

    private Message findMessage(User u, String id) {
        for (Message m : u.messages) if (m.id.equals(id)) return m;
        throw new ApiError("消息不存在");
    }

    static Map<String, Object> messageJson(Message m) {
        return obj("id", m.id, "thirdType", m.thirdType, "thirdId", m.thirdId, "url", m.url, "title", m.title,
                "text", m.text, "time", m.time, "readState", m.read ? "1" : "0");
    }

    private String voter(Req r) {
        return r.user != null ? r.user.id : r.get("clientToken");
    }

    JsonObject news(String id) {
        for (JsonElement e : market.data.getAsJsonArray("news")) {
            if (Market.s(e.getAsJsonObject(), "newsId").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("文章不存在");
    }

    private Map<String, Object> newsJson(Req r, JsonObject n) {
        String id = Market.s(n, "newsId");
        int index = Integer.parseInt(id);
        return obj("newsId", id, "title", Market.s(n, "title"), "abstracts", Market.s(n, "abstracts"),
                "content", Market.s(n, "content"), "author", Market.s(n, "author"), "headline", Market.s(n, "headline"),
                "issueTime", market.date(market.today() - index), "bigPicturesUrl", picture(), "littlePicturesUrl", picture(),
                "isVote", Boolean.TRUE.equals(voted.get(voter(r) + "/" + id)) ? 1 : 0, "voteCount", votes.getOrDefault(id, 0));
    }

    private JsonObject faq(String id) {
        for (JsonElement e : market.data.getAsJsonArray("faq")) {
            if (Market.s(e.getAsJsonObject(), "questionId").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("问题不存在");
    }

    // ---------------------------------------------------------------- Upyun form upload and the APK

    /**
     * Upyun form API: policy is the Base64 of a JSON with bucket, save-key and expiration (seconds);
     * signature is the MD5 hex of policy + "&" + the form API secret. Returns the save-key.
     */
    synchronized String storeUpload(String bucket, String policy, String signature, byte[] file) {
        if (!StubServer.UPYUN_BUCKET.equals(bucket)) throw new ApiError("bucket not found");
        if (!md5(policy + "&" + StubServer.UPYUN_FORM_API_SECRET).equalsIgnoreCase(signature)) throw new ApiError("signature not correct");
        JsonObject options;
        try {
            options = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new ApiError("policy not correct");
        }
        if (!bucket.equals(Market.s(options, "bucket"))) throw new ApiError("bucket not match");
        // A policy with no expiration field passes this check. Upyun's form API requires
        // expiration in the policy, together with bucket and save-key.
        if (options.has("expiration") && options.get("expiration").getAsLong() < System.currentTimeMillis() / 1000) throw new ApiError("policy expired");
        String key = options.has("save-key") ? Market.s(options, "save-key") : Market.s(options, "saveKey");
        if (key.isEmpty() || file == null) throw new ApiError("file or save-key missing");
        // The save-key is stored exactly as written. Upyun's form API would first expand
        // placeholders in it, such as {year} or {filename}, but this stub keeps them as literal
        // text in the stored key.
        if (!key.startsWith("/")) key = "/" + key;
        uploads.put(bucket + key, file);
        System.out.println("[upyun] stored " + bucket + key + " (" + file.length + " bytes)");
        return key;
    }

    synchronized byte[] upload(String bucket, String key) {
        return uploads.get(bucket + key);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The downloadable package of the latest version: a zip with the version record in it. */
    byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry("version.json"));
                zip.write(market.data.getAsJsonObject("version").toString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
