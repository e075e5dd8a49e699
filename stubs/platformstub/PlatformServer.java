// Stand-in for the game platform's servers (player, game, channel and order centres): a plain in-memory HTTPS server on loopback.
package platformstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Answers every path of com.game.sdk.config.GameApi with {"code":200,"data":...} or {"code":N,"msg":...},
 * any /h5 path with a plain HTML page and any /files/ path with small bytes (a PNG, or a zip for .apk).
 * A missing or unknown "token" header gives code 401 to a GET and HTTP 401 to a POST (the branch that
 * signs out in HttpGetTask and HttpPostTask respectively).
 * <p>
 * Use: {@code new PlatformServer().start()} ... {@code stop()}. Set up with setMaintenance, offerUpdate,
 * setNotice, addAccount, allowRegister; read back lastSmsCode, account, requests(path), roles, devices, orders, tokens.
 * The keystore is read from system property platform.keystore (default stubs/localhost.p12, password changeit).
 * Alone: {@code java -cp <classes> platformstub.PlatformServer [port]}.
 */
public class PlatformServer {
    /** The key SdkUtil.encryptAes uses (AES/ECB/PKCS5Padding, Base64). */
    public static final String AES_KEY = "YOUR_AES_KEY_16B";
    private static final String P = "/samplegame-player-center/", G = "/samplegame-game-center/",
            C = "/samplegame-channel-center/", O = "/samplegame-order-center/";
    private static final String DENIED = "{\"code\":401,\"msg\":\"登录已失效，请重新登录\"}";
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** One platform account; tests may change its fields. */
    public static class Account {
        public String playerId, account, mobile, password, payPassword, realName, idCard;
        public boolean cert, adult, added, mobileActive;
        public int age;
        public double coins;
    }

    /** One order: the decrypted init content and what the client chose; set status to "PAY_SUCCESS" to mark it paid. */
    public static class Order {
        public String id, account, payType, couponId, status = "WAIT_PAY";
        public double price, needPay;
        public Map<String, String> content;
    }

    /** One request as received: params are the query (GET) or the JSON body (POST). */
    public static class Request {
        public String method, path, token;
        public Map<String, String> params;

        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    public final int port;
    /** Minutes of play a certified minor gets (UserInfo.gameTime). */
    public int minorGameTime = 60;
    /** Whether an SMS sign-in of an unknown phone registers a new account; without it that phone gets no account. */
    public boolean allowRegister = true;
    public final List<Account> accounts = new CopyOnWriteArrayList<>();
    /** token -> account name; clear it (or remove one) to make the client's token unknown. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> roles = new CopyOnWriteArrayList<>();
    public final List<Map<String, String>> devices = new CopyOnWriteArrayList<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    private boolean mtc;
    private String mtcMsg, updateVersion, updateUrl, noticeTitle, noticeContent;
    private final Random random = new Random();
    private HttpsServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public PlatformServer() {
        this(18443);
    }

    public PlatformServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        PlatformServer s = new PlatformServer(args.length > 0 ? Integer.parseInt(args[0]) : 18443).start();
        s.addAccount("13800000000", "demo", "123456", true, true, "123456", 1000);
        System.out.println("platform stand-in on https://localhost:" + s.port
                + " (seeded: phone 13800000000, account demo, password 123456, pay password 123456)");
    }

    public PlatformServer start() throws Exception {
        char[] pass = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("platform.keystore", "stubs/localhost.p12"))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    /** Maintenance flag and message of checkMtc. */
    public void setMaintenance(boolean on, String message) {
        mtc = on;
        mtcMsg = message;
    }

    /** Offers an update (version, APK url; a null url serves /files/update.apk); a null version offers none. */
    public void offerUpdate(String version, String url) {
        updateVersion = version;
        updateUrl = url != null ? url : base() + "/files/update.apk";
    }

    /** The system notice; a null title shows none. */
    public void setNotice(String title, String content) {
        noticeTitle = title;
        noticeContent = content;
    }

    /** Seeds an account (password, payPassword may be null); a certified adult is 30, a certified minor 12. */
    public Account addAccount(String phone, String account, String password, boolean cert, boolean adult,
                              String payPassword, double coins) {
        Account a = newAccount(phone);
        a.account = account;
        a.password = password;
        a.payPassword = payPassword;
        a.coins = coins;
        a.added = false;
        if (cert) {
            a.cert = true;
            a.adult = adult;
            a.age = adult ? 30 : 12;
            a.realName = "测试";
            a.idCard = adult ? "110101199001011234" : "110101201401011234";
        }
        return a;
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public Account account(String name) {
        for (Account a : accounts) if (name.equals(a.account)) return a;
        return null;
    }

    public List<Account> accountsOf(String phone) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts) if (phone != null && phone.equals(a.mobile)) list.add(a);
        return list;
    }

    /** Requests received for a GameApi path (the leading domain left off, doubled slashes allowed). */
    public List<Request> requests(String path) {
        List<Request> list = new ArrayList<>();
        for (Request r : requests) if (r.path.equals(path.replaceAll("/+", "/"))) list.add(r);
        return list;
    }

    public Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    private String base() {
        return "https://localhost:" + (server != null ? server.getAddress().getPort() : port);
    }

    private Account newAccount(String phone) {
        Account a = new Account();
        int n = accounts.size() + 1;
        a.playerId = String.valueOf(100000 + n);
        a.account = "player" + n;
        a.mobile = phone;
        a.added = true;
        accounts.add(a);
        return a;
    }

    private synchronized void handle(HttpExchange ex) throws java.io.IOException {
        try {
            Request r = new Request();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            r.token = ex.getRequestHeaders().getFirst("token");
            if (r.token == null) r.token = ex.getRequestHeaders().getFirst("Authorization");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            r.params = "POST".equals(r.method) ? parseJson(body) : parseQuery(ex.getRequestURI().getRawQuery());
            requests.add(r);
            System.out.println("[platform] " + r);
            if (r.path.startsWith("/h5")) {
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>platform page</title>"
                        + "</head><body><p>platform page " + r.path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (r.path.startsWith("/files/")) {
                send(ex, 200, r.path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png",
                        r.path.endsWith(".apk") ? apk() : PNG);
            } else {
                String reply;
                try {
                    reply = reply(r);
                } catch (Exception e) {
                    reply = fail(500, String.valueOf(e.getMessage()));
                }
                send(ex, reply == DENIED && "POST".equals(r.method) ? 401 : reply == null ? 404 : 200,
                        "application/json; charset=utf-8",
                        (reply != null ? reply : fail(404, "no such path")).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", new byte[0]);
        }
    }

    /** The JSON reply for one API request, DENIED for a bad token, null for an unknown path. */
    private String reply(Request r) throws Exception {
        Map<String, String> q = r.params;
        String path = r.path;
        boolean post = "POST".equals(r.method);
        if (path.startsWith(G + "sdk/game/getInitImg/")) {
            return ok(map("loadingPage", base() + "/files/loading.png", "initIconUrl", base() + "/files/init_icon.png",
                    "iconUrl", base() + "/files/icon.png", "flyMeUrl", base() + "/files/fly_me.png"));
        } else if (path.equals(P + "v1/sdk/player/register")) {
            return ok(map("allowAccountReg", allowRegister));
        } else if (path.equals(C + "sdk/channel/v1/sdkPackageUpdate")) {
            return ok(updateVersion == null ? map() : map("version", updateVersion, "updateNotice", "更新说明",
                    "sourceUri", updateUrl, "channelPackageSize", apk().length + "B"));
        } else if (path.equals(G + "sdk/game/getDynamicMenuList")) {
            return ok(Arrays.asList(
                    map("fieldKey", "礼包", "fieldValue", "/#/gift/index"),
                    map("fieldKey", "客服", "fieldValue", base() + "/h5/#/service/index")));
        } else if (path.equals(G + "sdk/game/checkMtc")) {
            return ok(map("mtc", mtc, "notice", mtc ? mtcMsg : ""));
        } else if (path.equals(G + "sdk/game/latestSystemNotice")) {
            return ok(noticeTitle == null ? null : map("title", noticeTitle, "context", noticeContent));
        } else if (path.equals(P + "v2/sdk/player/login/check")) {
            Account a = find(q.get("account"));
            return ok(map("actExist", a != null, "allowPwdLogin", a != null && a.password != null, "version", 2));
        } else if (path.equals(P + "v2/sdk/player/mobile/sms/vc_comm")) {
            return sms(q.get("mobile"));
        } else if (path.equals(P + "v1/sdk/player/login/sms") && !post) {
            if (!codeOk(q)) return fail(500, "验证码错误");
            if (allowRegister && accountsOf(q.get("mobile")).isEmpty()) newAccount(q.get("mobile"));
            List<Object> list = new ArrayList<>();
            for (Account a : accountsOf(q.get("mobile"))) list.add(user(a, null));
            return ok(map("baseInfo", list));
        } else if (path.equals(P + "v1/sdk/player/login/sms")) {
            if (!codeOk(q)) return fail(500, "验证码错误");
            for (Account a : accountsOf(q.get("mobile"))) if (a.account.equals(q.get("account"))) return login(a);
            return fail(500, "账号不存在");
        } else if (path.equals(P + "v1/sdk/player/login/password")) {
            Account a = find(q.get("account"));
            if (a == null || a.password == null || !matches(a.password, q.get("password"))) return fail(500, "账号或密码错误");
            return login(a);
        }
        Account a = tokenAccount(r);
        if (a == null) return path.startsWith(P) || path.startsWith(O) ? DENIED : null;
        if (path.equals(P + "v1/sdk/player/login/auto")) {
            return q.containsKey("account") && !a.account.equals(q.get("account")) ? DENIED : login(a);
        } else if (path.equals(P + "v1/h5/player/info")) {
            return ok(user(a, r.token));
        } else if (path.equals(P + "v1/sdk/player/device")) {
            devices.add(q);
            return ok(null);
        } else if (path.equals(P + "v1/sdk/player/role")) {
            Map<String, String> role = new LinkedHashMap<>(q);
            role.put("account", a.account);
            roles.add(role);
            return ok(null);
        } else if (path.equals(P + "v1/sdk/player/timeout")) {
            return ok(null);
        } else if (path.equals(P + "v1/sdk/player/cert")) {
            int age = age(q.get("idCard"));
            if (age < 0) return fail(500, "身份证号码错误");
            a.cert = true;
            a.age = age;
            a.adult = age >= 18;
            a.realName = q.get("realName");
            a.idCard = q.get("idCard");
            return ok(user(a, r.token));
        } else if (path.equals(P + "v1/sdk/player/queryRealName")) {
            return ok(map("cert", a.cert, "age", a.age, "realName", a.realName, "type", "ID_CARD", "cardNo", a.idCard,
                    "pi", a.cert ? "1" : "0"));
        } else if (path.equals(P + "v2/sdk/player/mobile/sms/vc_mm") || path.equals(P + "v2/sdk/player/mobile/sms/vc_mpp")) {
            return sms(q.get("mobile"));
        } else if (path.equals(P + "v1/sdk/player/validate/sms")) {
            return codeOk(q) ? ok(null) : fail(500, "验证码错误");
        } else if (path.equals(P + "v1/sdk/player/mobile/bind") || path.equals(P + "v1/sdk/player/mobile/active")) {
            if (!codeOk(q)) return fail(500, "验证码错误");
            a.mobile = q.get("mobile");
            a.mobileActive = path.endsWith("active");
            return ok(user(a, r.token));
        } else if (path.equals(O + "sdk/order/v3/init")) {
            Order o = new Order();
            o.content = parseJson(decrypt(q.get("content")));
            o.id = "SO" + (100001 + orders.size());
            o.account = a.account;
            o.price = Double.parseDouble(o.content.get("goodsPrice"));
            o.needPay = o.price;
            orders.add(o);
            return ok(map("orderId", o.id, "needPay", money(o.needPay), "gameName", o.content.get("gameCode"),
                    "goodsName", o.content.get("goodsName"), "payTypes", Arrays.asList(
                            map("name", "平台币", "icon", base() + "/files/pay_plat.png", "payType", "PLATPAY"),
                            map("name", "游戏币", "icon", base() + "/files/pay_game.png", "payType", "GAMEPAY"),
                            map("name", "支付宝", "icon", base() + "/files/pay_alipay.png", "payType", "ALIPAY"),
                            map("name", "微信", "icon", base() + "/files/pay_wechat.png", "payType", "WXPAY")),
                    "orderInitCouponVOList", Arrays.asList(
                            map("id", "C1", "amount", "1", "type", "CASH", "consumThreshold", 0,
                                    "payType", "PLATPAY,GAMEPAY,ALIPAY,WXPAY"),
                            map("id", "C2", "amount", "9", "type", "DISCOUNT", "consumThreshold", 6,
                                    "payType", "ALIPAY,WXPAY"))));
        } else if (path.equals(O + "sdk/order/changeOrderPayType")) {
            Order o = order(q.get("orderId"));
            if (o == null) return fail(500, "订单不存在");
            String type = q.get("payType"), coupon = q.get("usePlayerCouponId");
            double need = o.price;
            if ("C1".equals(coupon)) need = Math.max(0, need - 1);
            else if ("C2".equals(coupon) && need >= 6 && ("ALIPAY".equals(type) || "WXPAY".equals(type))) need = need * 0.9;
            else if (coupon != null) return fail(500, "优惠券不可用");
            o.payType = type;
            o.couponId = coupon;
            o.needPay = need;
            Map<String, Object> info = map("orderId", o.id, "needPay", money(need), "tenantId", "T1");
            if ("PLATPAY".equals(type)) info.put("needPlatNum", money(need));
            else if ("GAMEPAY".equals(type)) info.put("needGameNum", money(need));
            else if ("ALIPAY".equals(type)) info.put("body", "out_trade_no=" + o.id + "&total_amount=" + money(need)
                    + "&subject=" + URLEncoder.encode(String.valueOf(o.content.get("goodsName")), "UTF-8"));
            else info.put("mwebUrl", base() + "/h5/pay?orderId=" + o.id);
            return ok(map("orderInfo", info));
        } else if (path.equals(O + "sdk/order/notify")) {
            Map<String, String> c = parseJson(decrypt(q.get("content")));
            Order o = order(c.get("orderId"));
            if (o == null) return fail(500, "订单不存在");
            if (a.payPassword == null) return fail(500, "请先设置支付密码");
            if (!matches(a.payPassword, c.get("payPasswd"))) return fail(500, "支付密码错误");
            if (a.coins < o.needPay) return fail(500, "余额不足");
            a.coins -= o.needPay;
            o.status = "PAY_SUCCESS";
            return ok("PAY_SUCCESS");
        } else if (path.equals(O + "sdk/order/payStatus")) {
            Order o = order(q.get("id"));
            return o == null ? fail(500, "订单不存在") : ok(o.status);
        }
        return null;
    }

    private String sms(String phone) {
        if (phone == null || !phone.matches("1[0-9]{10}")) return fail(500, "手机号格式错误");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[platform] SMS code for " + phone + ": " + code);
        return ok(null);
    }

    private boolean codeOk(Map<String, String> q) {
        return q.get("code") != null && q.get("code").equals(smsCodes.get(q.get("mobile")));
    }

    private String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.account);
        String reply = ok(user(a, token));
        a.added = false;
        return reply;
    }

    private Account find(String name) {
        for (Account a : accounts) if (a.account.equals(name) || (a.mobile != null && a.mobile.equals(name))) return a;
        return null;
    }

    private Account tokenAccount(Request r) {
        String name = r.token == null ? null : tokens.get(r.token.replaceFirst("^Bearer ", ""));
        return name == null ? null : account(name);
    }

    /** The UserInfo JSON fields. */
    private Map<String, Object> user(Account a, String token) {
        return map("playerId", a.playerId, "account", a.account, "mobile", a.mobile, "level", "1",
                "avatar", base() + "/files/avatar_" + a.account + ".png", "nickName", a.account, "adult", a.adult,
                "gameTime", !a.cert ? "0" : a.adult ? "forever" : String.valueOf(minorGameTime), "loginToken", token,
                "mobileActive", a.mobileActive, "pi", a.cert, "setCert", a.cert, "setPayPw", a.payPassword != null,
                "setPw", a.password != null, "added", a.added, "age", a.age);
    }

    /** Age from the birth date in an 18- or 15-digit ID number, -1 if there is none. */
    static int age(String id) {
        try {
            String d = id.length() == 18 ? id.substring(6, 14) : id.length() == 15 ? "19" + id.substring(6, 12) : null;
            LocalDate birth = LocalDate.of(Integer.parseInt(d.substring(0, 4)), Integer.parseInt(d.substring(4, 6)),
                    Integer.parseInt(d.substring(6, 8)));
            return birth.isAfter(LocalDate.now()) ? -1 : Period.between(birth, LocalDate.now()).getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    /** The stored password matches the sent one as is or MD5-hex hashed 1 to 10 times. */
    static boolean matches(String stored, String sent) throws Exception {
        String h = stored;
        for (int i = 0; i <= 10; i++) {
            if (h.equalsIgnoreCase(sent)) return true;
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(h.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format(Locale.ROOT, "%02x", b));
            h = sb.toString();
        }
        return false;
    }

    static String decrypt(String content) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(c.doFinal(Base64.getMimeDecoder().decode(content)), StandardCharsets.UTF_8);
    }

    private static byte[] apk() throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("stand-in update package".getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws java.io.IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- tiny JSON ----

    static String ok(Object data) {
        return data == null ? "{\"code\":200}" : "{\"code\":200,\"data\":" + json(data) + "}";
    }

    static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"msg\":" + json(msg) + "}";
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Map, List, String, Number, Boolean or null to JSON; null map values are left out. */
    static String json(Object v) {
        StringBuilder sb = new StringBuilder();
        if (v == null) return "null";
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
                if (e.getValue() != null)
                    sb.append(sb.length() == 0 ? "" : ",").append(json(e.getKey())).append(':').append(json(e.getValue()));
            return "{" + sb + "}";
        }
        if (v instanceof List) {
            for (Object o : (List<?>) v) sb.append(sb.length() == 0 ? "" : ",").append(json(o));
            return "[" + sb + "]";
        }
        for (char c : v.toString().toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            else sb.append(c);
        }
        return "\"" + sb + "\"";
    }

    /** A flat JSON object to name -> text (strings unescaped, other values as written, null left out). */
    static Map<String, String> parseJson(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        int[] i = {s.indexOf('{') + 1};
        while (true) {
            skip(s, i);
            if (i[0] >= s.length() || s.charAt(i[0]) == '}') return m;
            String key = string(s, i);
            skip(s, i);
            i[0]++; // ':'
            skip(s, i);
            String value;
            if (s.charAt(i[0]) == '"') {
                value = string(s, i);
            } else {
                int start = i[0];
                while (i[0] < s.length() && ",}".indexOf(s.charAt(i[0])) < 0) i[0]++;
                value = s.substring(start, i[0]).trim();
                if (value.equals("null")) value = null;
            }
            if (value != null) m.put(key, value);
            skip(s, i);
            if (i[0] < s.length() && s.charAt(i[0]) == ',') i[0]++;
        }
    }

    private static void skip(String s, int[] i) {
        while (i[0] < s.length() && Character.isWhitespace(s.charAt(i[0]))) i[0]++;
    }

    private static String string(String s, int[] i) {
        StringBuilder sb = new StringBuilder();
        for (i[0]++; s.charAt(i[0]) != '"'; i[0]++) {
            char c = s.charAt(i[0]);
            if (c == '\\') {
                c = s.charAt(++i[0]);
                if (c == 'u') {
                    c = (char) Integer.parseInt(s.substring(i[0] + 1, i[0] + 5), 16);
                    i[0] += 4;
                } else if ("bfnrt".indexOf(c) >= 0) {
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
            }
            sb.append(c);
        }
        i[0]++;
        return sb.toString();
    }

    static Map<String, String> parseQuery(String raw) throws Exception {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }
}
