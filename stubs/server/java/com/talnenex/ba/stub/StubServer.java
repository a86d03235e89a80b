/*
 * Each /v2/ request has its url-encoded form body decoded into a map by form, then is routed by
 * exact path to one handler while holding the instance lock, so the users map, the pending codes
 * map and nextId change one request at a time and codeOf reads them under that same lock. A path
 * with no handler gets a 404 text reply, and a NumberFormatException from a numeric parameter
 * becomes a ret 2 reply. Handlers build the reply with ok or fail, and send writes it with its
 * length as Content-Length. A code from sendVerifyCode is kept per phone, replacing any earlier
 * one, until register succeeds and removes it. withToken stores a fresh token on the stored user
 * but returns a copy without the password.
 */
package com.talnenex.ba.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend API server (http.request.APIService): every call is a form POST
 * under /v2/ answered with ResponseData JSON {ret, msg, data}; ret 1 is success, ret 2 a failed check
 * with its message. Users, verification codes and passwords are kept in memory; banners, oil prices,
 * news and cars come from stub_server_data.json, where {base} stands for this server's address. The SMS of sendVerifyCode is printed to stdout.
 * It also serves plain solid-colour PNGs under /img/ and small HTML pages under /page/.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 18080;

    private static final String DATA = "stub_server_data.json";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextId = 10000;

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        data = gson.fromJson(readData().replace("{base}", base), JsonObject.class);
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            users.put(user.get("custPhone").getAsString(), user);
            nextId = Math.max(nextId, user.get("custId").getAsInt() + 1);
        }
        server.createContext("/v2/", this::api);
        server.createContext("/img/", this::image);
        server.createContext("/page/", this::page);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The last code sent to this phone (what the SMS would carry), or null.
     */
    public synchronized String codeOf(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("StubServer listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    private String readData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/" + DATA);
        if (in == null) in = new FileInputStream("stubs/server/resources/" + DATA);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> f = form(ex);
        JsonObject res;
        synchronized (this) {
            try {
                switch (ex.getRequestURI().getPath()) {
                    case "/v2/user/sendVerifyCode": res = sendVerifyCode(f); break;
                    case "/v2/user/register": res = register(f); break;
                    case "/v2/user/login": res = login(f); break;
                    case "/v2/user/forgotPassword": res = forgotPassword(f); break;
                    case "/v2/user/editPassword": res = editPassword(f); break;
                    case "/v2/other/getBannerList": res = bannerList(f); break;
                    case "/v2/ali/todayoil": res = todayOil(f); break;
                    case "/v2/ali/newsList": res = newsList(f); break;
                    case "/v2/ali/condition": res = condition(f); break;
                    default: res = null;
                }
            } catch (NumberFormatException e) {
                res = fail("参数错误");
            }
        }
        if (res == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(res).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject sendVerifyCode(Map<String, String> f) {
        String phone = f.get("phone");
        if (!isPhone(phone)) return fail("手机号码格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[StubServer] SMS to " + phone + ": verification code " + code);
        JsonObject d = new JsonObject();
        d.addProperty("custPhone", phone);
        return ok(d);
    }

    private JsonObject register(Map<String, String> f) {
        String phone = f.get("phone"), code = codes.get(phone);
        if (!isPhone(phone)) return fail("手机号码格式不正确");
        if (code == null || !code.equals(f.get("veriCode"))) return fail("验证码错误");
        if (users.containsKey(phone)) return fail("该手机号已注册");
        if (!isMd5(f.get("password"))) return fail("密码格式不正确");
        codes.remove(phone);
        JsonObject user = new JsonObject();
        user.addProperty("custId", String.valueOf(nextId++));
        user.addProperty("custPhone", phone);
        user.addProperty("password", f.get("password"));
        user.addProperty("custNname", "用户" + phone.substring(7));
        user.addProperty("custImg", "");
        user.addProperty("custQr", "");
        user.addProperty("custDesc", "");
        user.addProperty("custSignature", "");
        user.addProperty("custSex", "1");
        user.addProperty("custLocation", "");
        user.addProperty("isPayPassword", 0);
        user.addProperty("smallNopass", 0);
        user.addProperty("isPwdExist", 1);
        users.put(phone, user);
        return ok(withToken(user));
    }

    private JsonObject login(Map<String, String> f) {
        JsonObject user = users.get(f.get("phone"));
        if (user == null) return fail("该手机号未注册");
        if (!user.get("password").getAsString().equals(f.get("password"))) return fail("密码错误");
        return ok(withToken(user));
    }

    private JsonObject forgotPassword(Map<String, String> f) {
        JsonObject user = users.get(f.get("phone"));
        if (user == null) return fail("该手机号未注册");
        if (!isMd5(f.get("password"))) return fail("密码格式不正确");
        user.addProperty("password", f.get("password"));
        return ok(null);
    }

    private JsonObject editPassword(Map<String, String> f) {
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (u.get("custId").getAsString().equals(f.get("custId"))) user = u;
        }
        if (user == null || !user.get("password").getAsString().equals(f.get("password"))) return fail("原密码错误");
        if (!isMd5(f.get("newPassword"))) return fail("密码格式不正确");
        user.addProperty("password", f.get("newPassword"));
        return ok(null);
    }

    private JsonObject bannerList(Map<String, String> f) {
        int type = Integer.parseInt(f.getOrDefault("type", "0"));
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) list.add(e);
        }
        return ok(list);
    }

    private JsonObject todayOil(Map<String, String> f) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("oil")) {
            if (e.getAsJsonObject().get("prov").getAsString().equals(f.get("prov"))) list.add(e);
        }
        return ok(list);
    }

    private JsonObject newsList(Map<String, String> f) {
        int page = Integer.parseInt(f.getOrDefault("page", "1"));
        int max = Integer.parseInt(f.getOrDefault("maxResult", "20"));
        if (page < 1 || max < 1) return fail("参数错误");
        String channel = f.get("channelName");
        JsonObject news = data.getAsJsonObject("news");
        JsonArray all = channel != null && news.has(channel) ? news.getAsJsonArray(channel) : new JsonArray();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * max; i < Math.min(all.size(), page * max); i++) list.add(all.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("allNum", all.size());
        d.addProperty("allPages", (all.size() + max - 1) / max);
        d.addProperty("currentPage", page);
        d.addProperty("maxResult", max);
        d.add("contentlist", list);
        return ok(d);
    }

    private JsonObject condition(Map<String, String> f) {
        String prefix = f.getOrDefault("lsprefix", ""), num = f.getOrDefault("lsnum", "").toUpperCase();
        if (prefix.isEmpty() || num.isEmpty()) return fail("请输入车牌号码");
        for (JsonElement e : data.getAsJsonArray("cars")) {
            JsonObject car = e.getAsJsonObject();
            if (car.get("lsprefix").getAsString().equals(prefix) && car.get("lsnum").getAsString().equals(num)) {
                if (!car.get("frameno").getAsString().equalsIgnoreCase(f.get("frameno"))) return fail("车架号与车牌不符");
                JsonObject d = new JsonObject();
                d.addProperty("carNumber", prefix + num);
                d.addProperty("count", car.getAsJsonArray("records").size());
                d.add("records", car.getAsJsonArray("records"));
                return ok(d);
            }
        }
        return fail("未查询到该车辆");
    }

    private JsonObject withToken(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean isMd5(String pw) {
        return pw != null && pw.matches("[0-9a-fA-F]{32}");
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject res = new JsonObject();
        res.addProperty("ret", 1);
        res.addProperty("msg", "success");
        res.add("data", d);
        return res;
    }

    private static JsonObject fail(String msg) {
        JsonObject res = new JsonObject();
        res.addProperty("ret", 2);
        res.addProperty("msg", msg);
        return res;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(out.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) f.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return f;
    }

    /** A solid PNG whose colour follows its name, so different images tell apart. */
    private void image(HttpExchange ex) throws IOException {
        BufferedImage img = new BufferedImage(300, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((ex.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 300; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/page/".length());
        send(ex, 200, "text/html;charset=UTF-8", ("<html><body><h2>" + name.replace("<", "&lt;") + "</h2></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }
}
