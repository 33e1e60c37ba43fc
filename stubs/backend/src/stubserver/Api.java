package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static java.nio.charset.StandardCharsets.UTF_8;

/** The endpoints of the backend replacement, answered from state kept in memory (loaded from backend-data.json). */
final class Api {
    static final String[] NAMES = {"userinfo", "get_h5_url", "banner_list", "goods_category_list", "recom_list",
            "goods_coupons_list", "goods_stat", "earn_stat", "hi_bbs_list", "recom_user_info", "send", "mobilelogin",
            "login", "resetpwd", "upload"};
    private static final String[] ME_PAGES = {"message", "setting", "tixian", "earn", "earnlog", "orders", "fans",
            "recom", "favorite", "question", "gonggao", "feedback", "aboutus", "kefu"};
    private static final String[] GOODS_KEYS = {"id", "main_image", "plattype", "title", "price", "dis_price",
            "sell_nums", "coupon_info", "commission", "goods_url"};
    private static final List<String> URL_KEYS = Arrays.asList("main_image", "image", "avatar", "url", "goods_url");
    private static final List<String> KINDS = Arrays.asList("day", "week", "month");
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final int PAGE_SIZE = 10;

    /** A refused call: HTTP status, body code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int status;
        final int code;

        Fail(int status, int code, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
        }
    }

    static final class Upload {
        final String type;
        final byte[] bytes;

        Upload(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final JsonArray users;
    private final String base;
    private final int port;

    Api(String base, int port) {
        this.base = base;
        this.port = port;
        data = new JsonParser().parse(new InputStreamReader(Api.class.getResourceAsStream("/backend-data.json"), UTF_8))
                .getAsJsonObject();
        users = data.getAsJsonArray("users");
    }

    String smsCode(String mobile, String event) {
        return codes.get(mobile + "|" + event);
    }

    String pageTitle(String key) {
        JsonElement title = data.getAsJsonObject("pages").get(key);
        return title == null ? null : title.getAsString();
    }

    JsonObject call(String name, Request req) {
        switch (name) {
            case "domain":
                return domain(req);
            case "interface":
                return ok(null, links(NAMES, "api/", ""));
            case "userinfo":
                return userinfo(req);
            case "get_h5_url":
                return ok(null, links(ME_PAGES, "h5/", ".html"));
            case "banner_list":
                JsonElement banners = data.getAsJsonObject("banners").get(required(req, "gcid"));
                return ok(null, banners == null ? new JsonArray() : banners);
            case "goods_category_list":
                return categories(req);
            case "recom_list":
                return recom();
            case "goods_coupons_list":
                return goods(req);
            case "goods_stat":
                return goodsStat(req);
            case "earn_stat":
                return earnStat(req);
            case "hi_bbs_list":
                return posts(req);
            case "recom_user_info":
                return inviter(req);
            case "send":
                return send(req);
            case "mobilelogin":
                return mobileLogin(req);
            case "login":
                return login(req);
            case "resetpwd":
                return resetPassword(req);
            case "upload":
                return upload(req);
            default:
                throw new Fail(404, 404, "接口不存在");
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement response) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        if (msg != null) {
            body.addProperty("msg", msg);
        }
        if (response != null) {
            body.add("response", response);
        }
        return body;
    }

    private JsonObject ok(String msg, JsonElement response) {
        return envelope(200, msg, response == null ? null : absolute(response.deepCopy()));
    }

    /** Turns the data's relative links (img/..., h5/...) into URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                absolute(item);
            }
        } else if (e.isJsonObject()) {
            for (Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (URL_KEYS.contains(entry.getKey()) && value.isJsonPrimitive()) {
                    String link = value.getAsString();
                    if (!link.isEmpty() && !link.contains("://")) {
                        entry.setValue(new JsonPrimitive(base + link));
                    }
                } else {
                    absolute(value);
                }
            }
        }
        return e;
    }

    private JsonObject links(String[] keys, String prefix, String suffix) {
        JsonObject map = new JsonObject();
        for (String key : keys) {
            map.addProperty(key, base + prefix + key + suffix);
        }
        return map;
    }

    private static String required(Request req, String key) {
        String value = req.get(key);
        if (value.isEmpty()) {
            throw new Fail(400, 400, "缺少参数 " + key);
        }
        return value;
    }

    private JsonObject domain(Request req) {
        if (!"haima".equals(req.get("tag"))) {
            throw new Fail(400, 400, "未知的应用");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("domain", base);
        answer.addProperty("socketip", "127.0.0.1");
        answer.addProperty("socket_port", String.valueOf(port));
        return ok(null, answer);
    }

    // ------------------------------------------------ content ------------------------------------------------

    private JsonObject categories(Request req) {
        String type = req.get("type");
        JsonArray answer = new JsonArray();
        if ("index".equals(type)) {
            answer.add(data.get("jingxuan"));
        } else if (!"gclass".equals(type)) {
            throw new Fail(400, 400, "分类类型无效");
        }
        answer.addAll(data.getAsJsonArray("categories"));
        return ok(null, answer);
    }

    private JsonObject recom() {
        JsonObject answer = data.getAsJsonObject("recom").deepCopy();
        JsonArray icons = answer.getAsJsonArray("index-recom");
        while (icons.size() > 8) {
            icons.remove(8);
        }
        return ok(null, answer);
    }

    private JsonObject goods(Request req) {
        List<String> filters = new ArrayList<>();
        for (String key : new String[]{"plattype", "gcid_1", "gcid_2", "keywords"}) {
            if (!req.get(key).isEmpty()) {
                filters.add(key);
            }
        }
        if (filters.size() != 1) {
            throw new Fail(400, 400, "请选择一个筛选条件");
        }
        String key = filters.get(0);
        String value = req.get(key);
        if (key.equals("plattype") && !Arrays.asList("taobao", "jd", "pdd").contains(value)) {
            throw new Fail(400, 400, "平台无效");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            boolean match = key.equals("keywords")
                    ? g.get("title").getAsString().toLowerCase().contains(value.toLowerCase())
                    : g.get(key).getAsString().equals(value);
            if (match) {
                found.add(pick(g, GOODS_KEYS));
            }
        }
        return ok(null, page(found, req));
    }

    private JsonObject goodsStat(Request req) {
        final String kind = kind(req);
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject row = pick(g, "main_image", "title", "plattype", "dis_price", "goods_url");
            row.addProperty("sell_nums", g.getAsJsonObject("sales").get(kind).getAsString());
            ranked.add(row);
        }
        ranked.sort(Comparator.comparingDouble((JsonObject row) -> row.get("sell_nums").getAsDouble()).reversed());
        return ok(null, page(ranked, req));
    }

    private JsonObject earnStat(Request req) {
        final String kind = kind(req);
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("earners")) {
            JsonObject earner = e.getAsJsonObject();
            JsonObject row = pick(earner, "avatar", "nickname");
            row.addProperty("score", earner.getAsJsonObject("score").get(kind).getAsString());
            ranked.add(row);
        }
        ranked.sort(Comparator.comparingDouble((JsonObject row) -> row.get("score").getAsDouble()).reversed());
        return ok(null, page(ranked, req));
    }

    private JsonObject posts(Request req) {
        JsonElement shown = data.getAsJsonObject("channels").get(required(req, "channel_id"));
        if (shown == null) {
            throw new Fail(400, 400, "频道不存在");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            if (shown.getAsJsonArray().contains(post.get("channel_id"))) {
                found.add(pick(post, "id", "avatar", "username", "publishtime", "description", "image"));
            }
        }
        return ok(null, page(found, req));
    }

    private static String kind(Request req) {
        String kind = req.get("kind");
        if (!KINDS.contains(kind)) {
            throw new Fail(400, 400, "统计周期无效");
        }
        return kind;
    }

    private static JsonArray page(List<JsonObject> rows, Request req) {
        int page;
        try {
            page = req.get("page").isEmpty() ? 1 : Integer.parseInt(req.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            throw new Fail(400, 400, "页码无效");
        }
        JsonArray answer = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(rows.size(), page * PAGE_SIZE); i++) {
            answer.add(rows.get(i));
        }
        return answer;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject row = new JsonObject();
        for (String key : keys) {
            row.add(key, from.get(key));
        }
        return row;
    }

    // ------------------------------------------------ accounts ------------------------------------------------

    private JsonObject userinfo(Request req) {
        JsonObject user = req.token == null ? null : tokens.get(req.token);
        if (user == null) {
            throw new Fail(400, 401, "请先登录");
        }
        return ok(null, record(user, req.token));
    }

    private JsonObject inviter(Request req) {
        JsonObject user = byInviteCode(req.get("keywords"));
        return ok(null, user == null ? new JsonArray() : pick(user, "username", "avatar"));
    }

    private JsonObject send(Request req) {
        String mobile = mobile(req);
        String event = req.get("event");
        if (!Arrays.asList("login", "register", "resetpwd").contains(event)) {
            throw new Fail(400, 400, "验证码类型无效");
        }
        boolean known = byMobile(mobile) != null;
        if (event.equals("register") && known) {
            throw new Fail(400, 400, "该手机号已注册");
        }
        if (!event.equals("register") && !known) {
            throw new Fail(400, 400, "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "|" + event, code);
        System.out.println("SMS to " + mobile + " (" + event + "): " + code);
        return ok("验证码已发送", null);
    }

    private JsonObject mobileLogin(Request req) {
        String mobile = mobile(req);
        String event = req.get("event");
        if (!event.equals("login") && !event.equals("register")) {
            throw new Fail(400, 400, "登录类型无效");
        }
        checkCode(mobile, event, req.get("captcha"));
        JsonObject user = byMobile(mobile);
        if (event.equals("login")) {
            if (user == null) {
                throw new Fail(400, 400, "该手机号未注册");
            }
            return loggedIn(user, "登录成功");
        }
        if (user != null) {
            throw new Fail(400, 400, "该手机号已注册");
        }
        JsonObject inviter = byInviteCode(req.get("recom"));
        if (inviter == null) {
            throw new Fail(400, 400, "邀请码无效");
        }
        user = new JsonObject();
        user.addProperty("id", String.valueOf(users.size() + 1));
        user.addProperty("username", "嗨客" + mobile.substring(7));
        user.addProperty("mobile", mobile);
        user.addProperty("password", "");
        user.addProperty("avatar", "img/avatar-new.png");
        user.addProperty("money", "0.00");
        user.addProperty("invite_code", newInviteCode());
        user.addProperty("recom", inviter.get("invite_code").getAsString());
        users.add(user);
        return loggedIn(user, "注册成功");
    }

    private JsonObject login(Request req) {
        String password = password(req.get("password"));
        JsonObject user = byMobile(req.get("username"));
        if (user == null || !user.get("password").getAsString().equals(password)) {
            throw new Fail(400, 400, "手机号或密码错误");
        }
        return loggedIn(user, "登录成功");
    }

    private JsonObject resetPassword(Request req) {
        String mobile = mobile(req);
        String password = password(req.get("newpassword"));
        checkCode(mobile, "resetpwd", req.get("captcha"));
        JsonObject user = byMobile(mobile);
        if (user == null) {
            throw new Fail(400, 400, "该手机号未注册");
        }
        user.addProperty("password", password);
        return ok("密码已重置", null);
    }

    private JsonObject upload(Request req) {
        if (req.file == null) {
            throw new Fail(400, 400, "请选择文件");
        }
        String ext = req.fileName.replaceFirst("^.*?(\\.[A-Za-z0-9]{1,5})?$", "$1");
        String name = "file-" + (uploads.size() + 1) + ext;
        uploads.put(name, new Upload(req.fileType, req.file));
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "uploads/" + name);
        return ok(null, answer);
    }

    private JsonObject loggedIn(JsonObject user, String msg) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JsonObject answer = new JsonObject();
        answer.add("userinfo", record(user, token));
        return ok(msg, answer);
    }

    private JsonObject record(JsonObject user, String token) {
        JsonObject record = pick(user, "id", "username", "mobile", "avatar", "money");
        int fans = 0;
        for (JsonElement other : users) {
            fans += other.getAsJsonObject().get("recom").equals(user.get("invite_code")) ? 1 : 0;
        }
        record.addProperty("fans", String.valueOf(fans));
        record.add("invite_code", user.get("invite_code"));
        record.addProperty("token", token);
        return record;
    }

    private static String mobile(Request req) {
        String mobile = req.get("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail(400, 400, "请输入正确的手机号");
        }
        return mobile;
    }

    private static String password(String password) {
        if (password.length() < 6 || password.length() > 32) {
            throw new Fail(400, 400, "密码须为6-32位");
        }
        return password;
    }

    private void checkCode(String mobile, String event, String captcha) {
        if (captcha.isEmpty() || !captcha.equals(codes.get(mobile + "|" + event))) {
            throw new Fail(400, 400, "验证码错误");
        }
    }

    private JsonObject byMobile(String mobile) {
        return find("mobile", mobile);
    }

    private JsonObject byInviteCode(String code) {
        return code.isEmpty() ? null : find("invite_code", code.toUpperCase());
    }

    private JsonObject find(String key, String value) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String newInviteCode() {
        StringBuilder code = new StringBuilder();
        while (code.length() < 6 || find("invite_code", code.toString()) != null) {
            if (code.length() == 6) {
                code.setLength(0);
            }
            code.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        }
        return code.toString();
    }
}
