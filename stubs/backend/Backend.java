// Stand-in for the app's backend (not available): answers every RetrofitService endpoint from in-memory state and catalogue.json.
// A JDK HttpServer on loopback; paths under /app/v1/ and /api/v1/, uploads and the catalogue's pictures under /files/. Run alone with main.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class Backend {
    static final boolean USER = true, OPEN = false;
    static final String DAY = "yyyy-MM-dd";
    // The DES key the app shares with its server (CommonUtil.SECRET_KEY): URLs and credentials travel encrypted.
    private static final String DES_KEY = "sm8Key2x";

    interface Handler {
        Object handle(Req r);
    }

    private record Route(boolean auth, Handler handler) {
    }

    private record Part(String name, byte[] data) {
    }

    /** One request: query and form parameters (a missing one is null), the signed-in user (or null) and the body. */
    static final class Req {
        final Map<String, String> q;
        final byte[] body;
        final String type;
        User me;
        /** Came to the chat server's address (/api/v1/, Constants.CHAT_URL), which relays messages to the IM. */
        boolean chat;

        Req(Map<String, String> q, byte[] body, String type) {
            this.q = q;
            this.body = body;
            this.type = type;
        }

        String s(String k) {
            return q.get(k);
        }

        int i(String k, int def) {
            try {
                return q.get(k) == null ? def : Integer.parseInt(q.get(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /** A failure answer: code 0 with a message, or 401 for a lost sign-in. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A user: the UserInfo fields the app reads, plus what only the server knows. */
    static final class User {
        final Map<String, Object> info = new LinkedHashMap<>();
        String token, mobile, password, openid;
        int logoff, noAccost;
        long vipExpire, loginAt;
        boolean callMatch, gameMatch, paid;
        final Map<String, Object> vip = new LinkedHashMap<>();
        Map<String, Object> face, skillCheck, certification, frame, chatFrame;
        final Set<String> talks = new LinkedHashSet<>(), black = new LinkedHashSet<>(), sentTo = new LinkedHashSet<>();
        final Map<String, String> remarks = new HashMap<>();
        final Map<String, Integer> counts = new HashMap<>();
        final Map<String, Long> love = new HashMap<>();
        final List<Map<String, Object>> diamondLog = new ArrayList<>(), income = new ArrayList<>(), emoji = new ArrayList<>(),
                accost = new ArrayList<>(), bags = new ArrayList<>(), basket = new ArrayList<>(), photos = new ArrayList<>(),
                withdraws = new ArrayList<>();
        final Set<String> checkins = new LinkedHashSet<>(), taken = new LinkedHashSet<>();

        String id() {
            return (String) info.get("userId");
        }

        int sex() {
            return ((Number) info.get("sex")).intValue();
        }

        String s(String k) {
            return String.valueOf(info.get(k));
        }
    }

    // A UserInfo text field the app compares with "null" starts as "null"; money-like ones as "0".
    private static final String INFO_DEFAULTS = "remark=null tag=null sign=null cityName=null voiceTag=null height=null "
            + "weight=null profession=null ipAddress=null inputCityName=null background=null voiceIntroduce=null "
            + "selfTagIds=null interestTagIds=null photoAlbum=null assetDiamond=0 totalDiamond=0 talkCount=0 "
            + "totalConsumeDiamond=0 totalPayMoney=0 voicePrice=0 videoPrice=0 newCharmValue=0 diamond=0 cityCode= "
            + "lng= lat= beautyVideo= beautyCover= alipayRealname= alipayAccount= clubTag= musicTag= clubLife= "
            + "measurement= locationBarName= sourceFor= fatherId= teenModePassword= frameLogo=null chatFrameLogo=null";

    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    private HttpServer server;
    String base;
    Map<String, Object> cat;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private long seq = 20000;

    final AccountRoutes account;
    final FeedRoutes feed;
    final ShopRoutes shop;

    public Backend() {
        account = new AccountRoutes(this);
        feed = new FeedRoutes(this);
        shop = new ShopRoutes(this);
    }

    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        // Requests are answered side by side, as a real server does, not one connection after another.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
        String text = new String(own("catalogue.json"), UTF_8);
        cat = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                .fromJson(text.replace("${base}", base), new TypeToken<Map<String, Object>>() { }.getType());
        // The pictures and animations the catalogue names, served as uploads are (placeholders in files/).
        for (String named : text.split("\\$\\{base}files/")) {
            String name = named.split("[^\\w.-]", 2)[0];
            byte[] data = name.isEmpty() ? null : own("files/" + name);
            if (data != null) {
                files.put(name, data);
            }
        }
        account.seed();
        feed.seed();
        return base;
    }

    public void stop() {
        server.stop(0);
    }

    /** The SMS code last issued for a phone number, as printed in the log (what the user reads off the phone). */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Marks a recharge order paid and credits its diamonds (only tests call this: payments stay unpaid). */
    public synchronized void markPaid(String orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o == null || "1".equals(o.get("payStatus"))) {
            return;
        }
        o.put("payStatus", "1");
        User u = users.get((String) o.get("userId"));
        u.paid = true;
        addDia(u, (Long) o.get("diamond"), 1011, "充值", "null");
        u.info.put("totalPayMoney", String.valueOf(num(u.info.get("totalPayMoney")) + num(o.get("money"))));
    }

    /** The recharge orders a user made, oldest first (tests read them: billing is not played here). */
    public synchronized List<Map<String, Object>> ordersOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values()) {
            if (userId.equals(o.get("userId"))) {
                out.add(new LinkedHashMap<>(o));
            }
        }
        return out;
    }

    public static void main(String[] args) throws IOException {
        System.out.println(new Backend().start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** A file of the stand-in's own (catalogue.json, files/...), or null. */
    private static byte[] own(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        Path p = Path.of("stubs/backend", name);
        return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    // ---- routing

    void on(String verbAndPath, boolean auth, Handler h) {
        routes.put(verbAndPath, new Route(auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String verb = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (path.startsWith("/files/")) {
                files(ex, verb, path.substring(7), body, type);
                return;
            }
            String api = path.startsWith("/app/v1/") || path.startsWith("/api/v1/") ? path.substring(8) : path;
            Route route = routes.get(verb + " " + api);
            if (route == null) {
                send(ex, 404, "application/json", json(m("code", 0, "msg", "没有这个接口: " + verb + " " + path)));
                return;
            }
            Req r = new Req(query(ex.getRequestURI().getRawQuery()), body, type);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                r.q.putAll(query(new String(body, UTF_8)));
            }
            r.chat = path.startsWith("/api/v1/");
            Map<String, Object> out;
            synchronized (this) {
                try {
                    User u = r.s("userId") == null ? null : users.get(r.s("userId"));
                    r.me = u != null && u.token != null && u.token.equals(r.s("token")) ? u : null;
                    if (route.auth && r.me == null) {
                        throw new Fail(401, "登录信息已过期，请重新登录");
                    }
                    out = m("code", 1, "msg", "成功", "data", route.handler.handle(r));
                } catch (Fail f) {
                    out = m("code", f.code, "msg", f.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = m("code", 0, "msg", "系统错误: " + e);
                }
            }
            System.out.println("[backend] " + verb + " " + api + " -> " + out.get("code")
                    + (out.get("code").equals(1) ? "" : " " + out.get("msg")));
            send(ex, 200, "application/json", json(out));
        }
    }

    private void files(HttpExchange ex, String verb, String name, byte[] body, String type) throws IOException {
        if (verb.equals("GET")) {
            byte[] data = files.get(name);
            if (data == null) {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            } else {
                String guess = java.net.URLConnection.guessContentTypeFromName(name);
                send(ex, 200, guess == null ? "application/octet-stream" : guess, data);
            }
            return;
        }
        Part p = type != null && type.startsWith("multipart/") ? part(body, type, "file") : null;
        files.put(name, p != null ? p.data : body);
        send(ex, 200, "application/json", json(m("code", 1, "msg", "成功", "data", base + "files/" + name)));
    }

    /** Stores the multipart part `file` of an upload request and returns its URL. */
    String storeUpload(Req r) {
        Part p = r.type == null ? null : part(r.body, r.type, "file");
        if (p == null) {
            throw fail("没有上传文件");
        }
        String name = id() + "-" + (p.name == null ? "file" : p.name);
        files.put(name, p.data);
        return base + "files/" + name;
    }

    private static Part part(byte[] body, String type, String field) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        String s = new String(body, ISO_8859_1);
        for (int at = s.indexOf(boundary); at >= 0; ) {
            int head = at + boundary.length() + 2, end = s.indexOf("\r\n\r\n", head), next = s.indexOf("\r\n" + boundary, end);
            if (end < 0 || next < 0) {
                return null;
            }
            String headers = new String(s.substring(head, end).getBytes(ISO_8859_1), UTF_8);
            if (headers.contains("name=\"" + field + "\"")) {
                int f = headers.indexOf("filename=\"");
                String name = f < 0 ? null : headers.substring(f + 10, headers.indexOf('"', f + 10));
                return new Part(name, Arrays.copyOfRange(body, end + 4, next));
            }
            at = next + 2;
        }
        return null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int e = kv.indexOf('=');
                if (e > 0) {
                    q.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
                }
            }
        }
        return q;
    }

    private byte[] json(Object o) {
        return gson.toJson(o).getBytes(UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type + (type.startsWith("application/json") ? "; charset=utf-8" : ""));
        ex.sendResponseHeaders(status, data.length);
        ex.getResponseBody().write(data);
    }

    // ---- small helpers shared by the route groups

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static Fail fail(String msg) {
        return new Fail(0, msg);
    }

    String id() {
        return String.valueOf(++seq);
    }

    static long ms() {
        return System.currentTimeMillis();
    }

    static String now() {
        return at(ms());
    }

    static String at(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String day(long ms) {
        return new SimpleDateFormat(DAY).format(new Date(ms));
    }

    static long num(Object o) {
        if (o instanceof Number n) {
            return n.longValue();
        }
        try {
            return o == null ? 0 : (long) Double.parseDouble(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(Object o) {
        return o == null ? null : o instanceof Number n ? String.valueOf(n.longValue()) : o.toString();
    }

    /** A value the app encrypted (CommonUtil.encrypt: DES/ECB/PKCS5Padding, Base64 without line breaks), in plain text. */
    static String decrypt(String data) {
        try {
            return new String(des(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(data)), UTF_8);
        } catch (Exception e) {
            throw fail("数据解密失败");
        }
    }

    /** A value the app decrypts (CommonUtil.decrypt). */
    static String encrypt(String data) {
        try {
            return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher des(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes(UTF_8))));
        return cipher;
    }

    /** Empty text or the literal "null" counts as not given. */
    static boolean given(String s) {
        return s != null && !s.isEmpty() && !s.equals("null");
    }

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) cat.get(key);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> obj(String key) {
        return (Map<String, Object>) cat.get(key);
    }

    long conf(String key) {
        return num(obj("config").get(key));
    }

    /** The catalogue entry of list `key` whose `idKey` equals id (compared as text). */
    Map<String, Object> find(String key, String idKey, Object id) {
        for (Map<String, Object> e : list(key)) {
            if (str(e.get(idKey)).equals(str(id))) {
                return e;
            }
        }
        throw fail("数据不存在");
    }

    /** Page `page` (from 1) of `size` items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    int size() {
        return (int) conf("pageSize");
    }

    User user(String id) {
        User u = id == null ? null : users.get(id);
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    User newUser(String id, String mobile, int sex, String nickname, String avatar) {
        User u = new User();
        for (String kv : INFO_DEFAULTS.split(" ")) {
            u.info.put(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        }
        u.info.putAll(m("userId", id, "uniqueCode", 80000000L + Long.parseLong(id), "nickname", nickname, "sex", sex,
                "avatar", avatar, "age", 18, "gmtCreate", now(), "inviteCode", "S" + id));
        u.mobile = mobile;
        u.vip.putAll(m("expireTime", 0L, "isHideOnline", "0", "isHideVisitor", "0", "isHideRank", "0", "isHideWall", "0",
                "isHideLevel", "0", "isHideIp", "0", "userId", Long.parseLong(id)));
        u.loginAt = ms();
        users.put(id, u);
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    static int level(long value) {
        return (int) Math.min(50, Math.sqrt(value / 100.0));
    }

    /** UserInfo as `viewer` sees `u`: remark, relation and blacklist flags, levels, VIP and frames. */
    Map<String, Object> box(User u, User viewer) {
        Map<String, Object> b = new LinkedHashMap<>(u.info);
        long now = ms();
        boolean vip = u.vipExpire > now;
        b.putAll(m("isSuperVip", vip, "vip", vip ? 1 : 0, "charmLevel", level(num(b.get("charmValue"))),
                "richLevel", level(num(b.get("totalConsumeDiamond"))), "loginTimestamp", u.loginAt,
                "isOnLine", u.token != null && !"1".equals(u.vip.get("isHideOnline")) ? 1 : 0,
                "photoList", u.photos, "freeTalkCardCount", 0, "sendtoRelationCount", u.sentTo.size()));
        b.put("ipAddress", "1".equals(u.vip.get("isHideIp")) ? "null" : b.get("inputCityName"));
        for (Map<String, Object> f : Arrays.asList(u.frame, u.chatFrame)) {
            if (f != null && num(f.get("expireTime")) > now) {
                String p = f == u.frame ? "frame" : "chatFrame";
                Map<?, ?> t = (Map<?, ?>) f.get("frameTemplate");
                b.putAll(m(p + "TemplateId", num(t.get("frameTemplateId")), p + "Logo", t.get("logo"), p + "ExpireTime", f.get("expireTime")));
            }
        }
        if (viewer == u) {
            b.put("mobile", u.mobile);
        } else {
            b.remove("alipayAccount");
            b.remove("alipayRealname");
        }
        if (viewer != null && viewer != u) {
            String remark = viewer.remarks.get(u.id());
            b.putAll(m("remark", remark == null ? "null" : remark, "isTalkRelation", viewer.talks.contains(u.id()) ? 1 : 0,
                    "isFriend", viewer.talks.contains(u.id()) && u.talks.contains(viewer.id()) ? 1 : 0,
                    "isTargetInMyBlacklist", viewer.black.contains(u.id()) ? 1 : 0,
                    "isMeInTargetBlacklist", u.black.contains(viewer.id()) ? 1 : 0,
                    "todayHasAccosted", viewer.sentTo.contains(u.id()) ? 1 : 0, "loveValue", viewer.love.getOrDefault(u.id(), 0L)));
        }
        return b;
    }

    /** Other users `me` may see in lists: not blocked either way, optionally only the other sex. */
    List<User> others(User me, boolean otherSex, Predicate<User> also) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (u != me && (me == null || !me.black.contains(u.id()) && !u.black.contains(me.id()))
                    && (!otherSex || me == null || u.sex() != me.sex()) && also.test(u)) {
                out.add(u);
            }
        }
        return out;
    }

    List<Map<String, Object>> boxes(List<User> list, User viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : list) {
            out.add(box(u, viewer));
        }
        return out;
    }

    static Comparator<User> by(String key) {
        return Comparator.comparingLong((User u) -> num(u.info.get(key))).reversed();
    }

    // ---- diamonds, income and daily counters

    long dia(User u) {
        return num(u.info.get("assetDiamond"));
    }

    void addDia(User u, long delta, int type, String remark, String avatar) {
        u.info.put("assetDiamond", String.valueOf(dia(u) + delta));
        u.diamondLog.add(0, m("avatar", avatar, "diamond", String.valueOf(Math.abs(delta)), "gmtCreate", now(),
                "remark", remark, "status", delta >= 0 ? 1 : 2, "type", type));
    }

    /** Takes `price` diamonds from u or fails with a message containing "不足". */
    void spend(User u, long price, String remark, User to) {
        if (dia(u) < price) {
            throw fail("钻石余额不足，请先充值");
        }
        if (price > 0) {
            addDia(u, -price, 0, remark, to == null ? "null" : to.s("avatar"));
            u.info.put("totalConsumeDiamond", String.valueOf(num(u.info.get("totalConsumeDiamond")) + price));
        }
    }

    /** Credits `to` with income of a kind (gift, talk, voice, other): diamonds, charm and the income ledger. */
    void earn(User to, User from, long amount, String kind, String remark) {
        if (amount <= 0) {
            return;
        }
        addDia(to, amount, 0, remark, from == null ? "null" : from.s("avatar"));
        to.info.put("charmValue", num(to.info.get("charmValue")) + amount);
        to.info.put("totalDiamond", String.valueOf(num(to.info.get("totalDiamond")) + amount));
        to.income.add(m("day", day(ms()), "time", ms(), "kind", kind, "amount", amount));
    }

    long incomeOf(User u, String kind, String fromDay, String toDay) {
        long sum = 0;
        for (Map<String, Object> e : u.income) {
            String d = (String) e.get("day");
            if ((kind == null || kind.equals(e.get("kind"))) && d.compareTo(fromDay) >= 0 && d.compareTo(toDay) <= 0) {
                sum += num(e.get("amount"));
            }
        }
        return sum;
    }

    int today(User u, String event) {
        return u.counts.getOrDefault(day(ms()) + "|" + event, 0);
    }

    void love(User a, User c, long n) {
        a.love.merge(c.id(), n, Long::sum);
        c.love.merge(a.id(), n, Long::sum);
    }

    void bump(User u, String event, int n) {
        u.counts.merge(day(ms()) + "|" + event, n, Integer::sum);
    }
}
