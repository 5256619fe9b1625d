// Part of the stand-in for the app's server (stubs/server, JDK only): see the class comment below.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's server stand-in (stubs/server, JDK only): answers every path that HttpUtils calls
 * under /renren-api/api/ as HttpUtils reads it. Config comes from the JSON files in
 * stubs/server/data (relative to the working directory; the system property "stub.data" names
 * another folder), where "{base}" stands for this server's address. Users and tokens from WeChat
 * login codes, orders (always unpaid), feedback, review claims and uploads are kept in memory
 * while it runs. Placeholder images and sounds are served under /files/, agreement pages under
 * /agreement/. Every request is logged to stdout in one line.
 * <p>
 * Start from the project's root: {@code javac -d target/stub-server stubs/server/*.java &&
 * java -cp target/stub-server server.StubServer 8080}; tests use {@link #start(int)}.
 */
public class StubServer {

    private static final String API = "/renren-api/api/";
    private static final int OK = 0;
    private static final int PAY_OK = 200;
    private static final int TOKEN_UNKNOWN = 10020;
    private static final int FAIL = 500;
    /** Stand-in merchant ids for the unpaid orders. */
    private static final String WX_PARTNER_ID = "1900000000";
    private static final String ALI_APP_ID = "2021000000000000";
    /** The paths HttpUtils calls (and the upload path); those in GET_PATHS are GET, the rest POST. */
    private static final List<String> PATHS = Arrays.asList("getAppInteface", "wechatConfig", "getAppInfo",
            "getAdLocationConfigurationInformation", "getfeatureList", "scene/info", "scene/expire_status", "scene/data",
            "getBootPageLink", "productAgreement", "getAppConfigMembersPricePackage", "floatClock/getList",
            "getOaIdContent", "getSysPdf", "weChatLogin", "refreshToken", "logout", "logoff", "vipInfo", "getOverTime",
            "wx/pay/createOrderByConfig", "alipay/appAilPay", "appUser/feedback/save", "saveAppUserInfo",
            "saveShieldUser", "upDate/vpnAndTwoDot", "oss/upload");
    private static final List<String> GET_PATHS = Arrays.asList("productAgreement", "scene/info",
            "scene/expire_status");
    private static final String[] DATA_FILES = {"apps", "ad_config", "features", "scenes", "guide",
            "agreements", "vip", "backgrounds", "music", "oaid", "sys_pdf"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Object> data = new HashMap<>();

    private final List<Map<String, Object>> users = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();
    private final List<Map<String, Object>> sceneClaims = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> received = new HashMap<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private final Map<String, byte[]> placeholders = new HashMap<>();
    private long nextUserId = 10001;
    private long nextOrder = 1;

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** Starts on the given port (0 = a free one) on 127.0.0.1 and loads the data files. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServer(int port) throws IOException {
        Path dir = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
        for (String name : DATA_FILES) {
            String text = new String(Files.readAllBytes(dir.resolve(name + ".json")), StandardCharsets.UTF_8);
            data.put(name, Json.parse(text));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- what the tests read and switch ----

    public synchronized List<Map<String, Object>> users() {
        return copy(users);
    }

    public synchronized List<Map<String, Object>> orders() {
        return copy(orders);
    }

    public synchronized List<Map<String, Object>> feedback() {
        return copy(feedback);
    }

    public synchronized List<Map<String, Object>> sceneClaims() {
        return copy(sceneClaims);
    }

    /** Names of the uploaded files, served under /files/. */
    public synchronized List<String> uploads() {
        return new ArrayList<>(uploads.keySet());
    }

    /** The parameters of every request to an API path (e.g. "saveShieldUser"), in order. */
    public synchronized List<Map<String, Object>> received(String apiPath) {
        return copy(received.getOrDefault(apiPath, new ArrayList<>()));
    }

    /** Switches an ad place of getAdLocationConfigurationInformation (e.g. 1 = splash, 15 = second splash). */
    public synchronized void setAdShow(int position, boolean show) {
        for (Object o : (List<?>) data.get("ad_config")) {
            Map<String, Object> m = cast(o);
            if (((Number) m.get("position")).intValue() == position) m.put("adShow", show);
        }
    }

    /** Forgets the review claims: while one is kept, every start of that device counts as reviewed (no ads). */
    public synchronized void clearSceneClaims() {
        sceneClaims.clear();
    }

    /** Sets a value of an ad place of getAdLocationConfigurationInformation (e.g. 17 "showTime", 3 "adOpenTimeSeconds"). */
    public synchronized void setAdValue(int position, String key, Object value) {
        for (Object o : (List<?>) data.get("ad_config")) {
            Map<String, Object> m = cast(o);
            if (((Number) m.get("position")).intValue() == position) m.put(key, value);
        }
    }

    /** Switches a getfeatureList entry (0 = VIP offer after the guide, 5 = ad SDK init). */
    public synchronized void setFeature(int scene, boolean show) {
        for (Object o : (List<?>) data.get("features")) {
            Map<String, Object> m = cast(o);
            if (((Number) m.get("scene")).intValue() == scene) m.put("show", show);
        }
    }

    // ---- HTTP ----

    private static final class Req {
        String method;
        String path;
        String token;
        String contentType;
        String base;
        byte[] body;
        final Map<String, Object> params = new LinkedHashMap<>();

        String str(String key) {
            Object v = params.get(key);
            return v == null ? null : v.toString();
        }
    }

    private static final class Answer {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        Object code;
    }

    private void handle(HttpExchange ex) throws IOException {
        Answer a;
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getPath();
        try {
            read(ex, r);
            synchronized (this) {
                a = route(r);
            }
        } catch (RuntimeException e) {
            a = json(400, fail(400, "bad request: " + e.getMessage()), r);
        }
        ex.getResponseHeaders().set("Content-Type", a.type);
        ex.sendResponseHeaders(a.status, a.bytes.length == 0 ? -1 : a.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(a.bytes);
        }
        System.out.println("[stub-server] " + r.method + " " + r.path + " -> " + a.status
                + (a.code == null ? "" : " code=" + a.code));
    }

    private static void read(HttpExchange ex, Req r) throws IOException {
        r.token = ex.getRequestHeaders().getFirst("token");
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        form(ex.getRequestURI().getRawQuery(), r.params);
        boolean multipart = r.contentType != null && r.contentType.startsWith("multipart/");
        String text = new String(r.body, StandardCharsets.UTF_8).trim();
        if (!multipart && text.startsWith("{")) {
            r.params.putAll(cast(Json.parse(text)));
        } else if (!multipart && !text.isEmpty()) {
            form(text, r.params);
        }
    }

    private static void form(String raw, Map<String, Object> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private Answer route(Req r) {
        String p = r.path;
        if (p.startsWith("/files/")) return file(r, p.substring("/files/".length()));
        if (p.startsWith("/agreement/")) return agreementPage(r, p.substring("/agreement/".length()));
        if (!p.startsWith(API)) return json(404, fail(404, "not found"), r);
        String name = p.substring(API.length());
        boolean praise = name.startsWith("scene/praise/");
        if (!praise && !PATHS.contains(name)) return json(404, fail(404, "not found"), r);
        boolean get = praise || GET_PATHS.contains(name);
        if (!r.method.equals(get ? "GET" : "POST")) return json(405, fail(405, "method not allowed"), r);
        received.computeIfAbsent(name, k -> new ArrayList<>()).add(new LinkedHashMap<>(r.params));
        if (praise) {
            return json(ok(cast(data.get("scenes")).get("praise")), r);
        }
        switch (name) {
            case "getAppInteface": {
                Map<String, Object> app = app(r);
                return json(app == null ? fail(FAIL, "未知的应用") : ok(app), r);
            }
            case "wechatConfig": {
                Map<String, Object> app = app(r);
                return json(app == null ? fail(FAIL, "未知的应用") : ok(map("appId", app.get("wxAppID"),
                        "appSecret", app.get("wxAppSecret"), "productId", app.get("productId"))), r);
            }
            case "getAppInfo": {
                Map<String, Object> app = app(r);
                return json(app == null ? fail(FAIL, "未知的应用") : ok(map("registerCode", app.get("registerCode"))), r);
            }
            case "getAdLocationConfigurationInformation":
                return json(ok(data.get("ad_config")), r);
            case "getfeatureList":
                return json(ok(data.get("features")), r);
            case "scene/info":
                return json(ok(cast(data.get("scenes")).get("info")), r);
            case "scene/expire_status":
                return json(ok(hasClaim(r.str("deviceId"), r.str("fileId"))), r);
            case "scene/data":
                return sceneClaim(r);
            case "getBootPageLink":
                return json(ok(data.get("guide")), r);
            case "productAgreement": {
                String type = r.str("agreementType");
                if (type == null || !cast(data.get("agreements")).containsKey(type)) {
                    return json(fail(FAIL, "协议不存在"), r);
                }
                return json(ok("{base}/agreement/" + type + ".html"), r);
            }
            case "getAppConfigMembersPricePackage":
                return json(ok(data.get("vip")), r);
            case "floatClock/getList": {
                String type = r.str("type");
                if ("3".equals(type)) return json(ok(data.get("backgrounds")), r);
                Map<String, Object> music = cast(data.get("music"));
                return json(ok(music.containsKey(type) ? music.get(type) : music.get("default")), r);
            }
            case "getOaIdContent":
                return json(ok(data.get("oaid")), r);
            case "getSysPdf":
                return json(ok(data.get("sys_pdf")), r);
            case "weChatLogin":
                return login(r);
            case "refreshToken": {
                Map<String, Object> user = null;
                for (Map<String, Object> u : users) {
                    if (String.valueOf(u.get("id")).equals(r.str("userId"))) user = u;
                }
                if (user == null) return json(fail(FAIL, "用户不存在"), r);
                newTokens(user);
                return json(ok(map("token", user.get("token"), "refreshToken", user.get("refreshToken"))), r);
            }
            case "logout": {
                Map<String, Object> user = userByToken(r);
                if (user == null) return json(tokenUnknown(), r);
                user.put("token", null);
                user.put("refreshToken", null);
                return json(ok(), r);
            }
            case "logoff": {
                Map<String, Object> user = userByToken(r);
                if (user == null) return json(tokenUnknown(), r);
                users.remove(user);
                return json(ok(), r);
            }
            case "vipInfo":
            case "getOverTime": {
                if (userByToken(r) == null) return json(tokenUnknown(), r);
                return json(ok(map("member", false, "time", "")), r);
            }
            case "wx/pay/createOrderByConfig":
                return order(r, "wechat");
            case "alipay/appAilPay":
                return order(r, "alipay");
            case "appUser/feedback/save": {
                String content = r.str("feedbackContennt");
                if (content == null || content.trim().isEmpty()) return json(fail(FAIL, "反馈内容不能为空"), r);
                feedback.add(new LinkedHashMap<>(r.params));
                return json(ok(), r);
            }
            case "saveAppUserInfo":
            case "saveShieldUser":
            case "upDate/vpnAndTwoDot":
                return json(ok(), r);
            case "oss/upload":
                return upload(r);
            default:
                return json(404, fail(404, "not found"), r);
        }
    }

    // ---- state ----

    private Answer login(Req r) {
        String code = r.str("code");
        if (code == null || code.isEmpty()) return json(fail(FAIL, "code不能为空"), r);
        Map<String, Object> user = null;
        for (Map<String, Object> u : users) {
            if (code.equals(u.get("code"))) user = u;
        }
        if (user == null) {
            long id = nextUserId++;
            user = map("id", id, "nickname", "微信用户" + id, "headImgUrl", r.base + "/files/avatar_" + id + ".png",
                    "token", null, "refreshToken", null, "code", code);
            users.add(user);
        }
        newTokens(user);
        return json(ok(map("id", user.get("id"), "nickname", user.get("nickname"), "headImgUrl", user.get("headImgUrl"),
                "token", user.get("token"), "refreshToken", user.get("refreshToken"))), r);
    }

    private static void newTokens(Map<String, Object> user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        user.put("refreshToken", UUID.randomUUID().toString().replace("-", ""));
    }

    private Map<String, Object> userByToken(Req r) {
        if (r.token == null || r.token.isEmpty()) return null;
        for (Map<String, Object> u : users) {
            if (r.token.equals(u.get("token"))) return u;
        }
        return null;
    }

    /** An unpaid order for a known plan and user; answered with code 200 as HttpUtils checks. */
    private Answer order(Req r, String payType) {
        Map<String, Object> user = userByToken(r);
        if (user == null) return json(tokenUnknown(), r);
        Map<String, Object> plan = null;
        for (Object o : (List<?>) data.get("vip")) {
            if (String.valueOf(cast(o).get("id")).equals(r.str("id"))) plan = cast(o);
        }
        if (plan == null) return json(fail(FAIL, "套餐不存在"), r);
        Map<String, Object> app = app(r);
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String orderNo = "SO" + now + String.format("%04d", nextOrder++);
        orders.add(map("orderNo", orderNo, "payType", payType, "userId", user.get("id"), "planId", plan.get("id"),
                "amount", plan.get("annual"), "packageName", r.str("packageName"), "status", "unpaid"));
        if (payType.equals("wechat")) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String appId = app == null ? "" : String.valueOf(app.get("wxAppID"));
            String prepayId = "wx" + orderNo;
            String sign = hash(appId + WX_PARTNER_ID + prepayId + nonce + timestamp, false);
            return json(result(PAY_OK, "success", map("appid", appId, "partnerId", WX_PARTNER_ID, "prepayId", prepayId,
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", timestamp, "sign", sign)), r);
        }
        String biz = Json.write(map("out_trade_no", orderNo, "total_amount", plan.get("annual"),
                "subject", plan.get("permanent"), "product_code", "QUICK_MSECURITY_PAY"));
        String info = "app_id=" + ALI_APP_ID + "&biz_content=" + enc(biz) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + enc(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                + "&version=1.0";
        return json(result(PAY_OK, "success", info + "&sign=" + enc(hash(info, true))), r);
    }

    private boolean hasClaim(String deviceId, String fileId) {
        for (Map<String, Object> c : sceneClaims) {
            if (deviceId != null && !deviceId.isEmpty() && deviceId.equals(c.get("deviceId"))) return true;
            if (fileId != null && !fileId.isEmpty() && fileId.equals(c.get("fileId"))) return true;
        }
        return false;
    }

    /** The review claim: kept when it names a scene of scene/info. */
    private Answer sceneClaim(Req r) {
        String id = r.str("sceneGuideId");
        for (Object o : (List<?>) cast(data.get("scenes")).get("info")) {
            if (String.valueOf(cast(o).get("id")).equals(id)) {
                sceneClaims.add(new LinkedHashMap<>(r.params));
                return json(ok(), r);
            }
        }
        return json(fail(FAIL, "场景不存在"), r);
    }

    private Answer upload(Req r) {
        Object[] part = filePart(r.body, r.contentType);
        if (part == null) return json(fail(FAIL, "没有上传文件"), r);
        String safe = ((String) part[0]).replaceAll("[^A-Za-z0-9._-]", "_");
        String name = "upload_" + (uploads.size() + 1) + "_" + (safe.isEmpty() ? "file" : safe);
        uploads.put(name, (byte[]) part[1]);
        return json(ok(map("url", r.base + "/files/" + name)), r);
    }

    // ---- files and pages ----

    private Answer file(Req r, String name) {
        byte[] bytes = uploads.get(name);
        if (bytes == null && (name.endsWith(".png") || name.endsWith(".wav"))) {
            bytes = placeholders.computeIfAbsent(name, n -> n.endsWith(".png") ? Media.png(n) : Media.wav(n));
        }
        Answer a = new Answer();
        if (bytes == null || !r.method.equals("GET")) {
            a.status = 404;
            a.type = "text/plain; charset=utf-8";
            a.bytes = "not found".getBytes(StandardCharsets.UTF_8);
            return a;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        a.type = type != null ? type : name.endsWith(".wav") ? "audio/wav" : "application/octet-stream";
        a.bytes = bytes;
        return a;
    }

    private Answer agreementPage(Req r, String name) {
        Map<String, Object> agreements = cast(data.get("agreements"));
        String type = name.endsWith(".html") ? name.substring(0, name.length() - 5) : name;
        Answer a = new Answer();
        a.type = "text/html; charset=utf-8";
        if (!agreements.containsKey(type)) {
            a.status = 404;
            a.bytes = "<html><body>not found</body></html>".getBytes(StandardCharsets.UTF_8);
            return a;
        }
        Map<String, Object> page = cast(agreements.get(type));
        String title = html(String.valueOf(page.get("title")));
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>");
        for (String line : String.valueOf(page.get("text")).split("\n")) b.append("<p>").append(html(line)).append("</p>");
        a.bytes = b.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        return a;
    }

    // ---- helpers ----

    private Map<String, Object> app(Req r) {
        Object app = cast(data.get("apps")).get(r.str("packageName"));
        return app == null ? null : cast(app);
    }

    private static Answer json(Map<String, Object> body, Req r) {
        return json(200, body, r);
    }

    private static Answer json(int status, Map<String, Object> body, Req r) {
        Answer a = new Answer();
        a.status = status;
        a.code = body.get("code");
        a.bytes = Json.write(body).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8);
        return a;
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> m = map("code", code, "msg", msg);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return result(OK, "success", data);
    }

    private static Map<String, Object> ok() {
        return map("code", OK, "msg", "success");
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> tokenUnknown() {
        return fail(TOKEN_UNKNOWN, "token无效，请重新登录");
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) out.add(new LinkedHashMap<>(m));
        return out;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** SHA-256 of the text, hex or Base64: a stand-in for a signature, not a real one. */
    private static String hash(String text, boolean base64) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            if (base64) return Base64.getEncoder().encodeToString(d);
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02X", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The multipart part named "file": {file name, bytes}, or null. */
    private static Object[] filePart(byte[] body, String contentType) {
        if (contentType == null) return null;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return null;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEndMark = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern nameP = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
        Pattern fileP = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int headEnd = indexOf(body, headEndMark, start);
            if (headEnd < 0) return null;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) return null;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = nameP.matcher(head);
            if (n.find() && n.group(1).equals("file")) {
                Matcher f = fileP.matcher(head);
                return new Object[]{f.find() ? f.group(1) : "", Arrays.copyOfRange(body, headEnd + 4, next - 2)};
            }
            pos = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int k = Math.max(from, 0); k <= data.length - what.length; k++) {
            for (int j = 0; j < what.length; j++) {
                if (data[k + j] != what[j]) continue outer;
            }
            return k;
        }
        return -1;
    }
}
