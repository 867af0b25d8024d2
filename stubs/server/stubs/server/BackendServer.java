// Stand-in for the app maker's backend (which can't be had): a small HTTP server on 127.0.0.1 that answers
// the paths of api.ApiService with the JSON shapes of the app's beans, over in-memory state seeded from
// stubs/server/data.json. Sign-in by carrier or WeChat and payment are not rebuilt: those logins fail, and
// orders stay unpaid until a test calls markOrderPaid / markVipPaid.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers each request from in-memory state, with handle finding the route by path. Routes run one
 * at a time under the server's lock. A thrown Fail becomes its code and message with no data, and
 * every JSON reply that handle writes carries the current time. Report pages and the claims
 * picture skip the routes and the token. Users, tokens, codes and orders live only in this object,
 * so they are gone after stop, and each start begins with only the seeded data.
 */
public class BackendServer {

    // codes read by BaseSubscriber and the callbacks
    static final int OK = 2000, BAD_PLATE = 4001, BAD_CODE = 4002, LOGGED_OUT = 4003, NOT_FOUND = 4004,
            BAD_PARAM = 4005, NOT_READY = 4006, NO_SERVICE = 4010, NO_CAR_INFO = 5001, BAD_VIN = 7004;
    // order status (see the order screens): 1 unpaid, 3 report ready, 4 no record, 6 waiting for the licence
    static final int UNPAID = 1, READY = 3, FAILED = 4, NEED_LICENCE = 6;
    static final Pattern VIN = Pattern.compile("[A-HJ-NPR-Z0-9]{17}");
    static final Pattern PLATE = Pattern.compile("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}");

    static class User {
        String userId, phone, nickName;
        int vip = 1;
        String vipLimitTime = "";
    }

    public static class Order {
        public String orderNo, phone, vin, carNo, engineNo = "", createdAt, payDate = "";
        public int reportType, payMethod, amount, status = UNPAID;
        public boolean licenceUploaded;
        int vipPlan; // VIP purchases only
    }

    final Gson gson = new Gson();
    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new HashMap<>();           // by phone
    final Map<String, String> tokens = new HashMap<>();        // token -> phone
    final Map<String, String> smsCodes = new HashMap<>();      // phone -> code
    final Map<String, Order> orders = new LinkedHashMap<>();   // report orders by number
    final Map<String, Order> vipOrders = new LinkedHashMap<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Map<String, Integer> listPages = new HashMap<>();     // "token/status" -> last order-list page sent
    int orderSeq, userSeq;
    HttpServer http;

    /** Loads stubs/server/data.json (from the working directory, the project root) and starts serving. */
    public static BackendServer start() throws IOException {
        BackendServer s = new BackendServer(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                StandardCharsets.UTF_8));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test hooks

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Marks a report order paid: its report is ready, or it waits for the licence (plate orders), or has no record. */
    public synchronized void markOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.status != UNPAID) throw new IllegalStateException("no unpaid order " + orderNo);
        o.payDate = now();
        o.status = o.vin == null ? NEED_LICENCE : (car(o.vin) != null ? READY : FAILED);
    }

    /** Marks the latest unpaid VIP purchase of the user with this phone paid: the user is VIP (2) for the plan's months. */
    public synchronized void markVipPaid(String phone) {
        Order paid = null;
        for (Order o : vipOrders.values()) if (o.phone.equals(phone) && o.status == UNPAID) paid = o;
        if (paid == null) throw new IllegalStateException("no unpaid VIP purchase for " + phone);
        paid.status = READY;
        paid.payDate = now();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, vipPlan(paid.vipPlan).get("months").getAsInt());
        User u = users.get(phone);
        u.vip = 2;
        u.vipLimitTime = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized List<Order> ordersOf(String phone) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.phone.equals(phone)) list.add(o);
        return list;
    }

    // ---- HTTP

    static class Req {
        final Map<String, String> p = new HashMap<>();
        String token;
        User user;

        String get(String k) {
            return p.get(k);
        }

        int getInt(String k, int def) {
            try {
                return (int) Double.parseDouble(p.get(k));
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** A failure answer: code and message, no data. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    void handle(HttpExchange ex) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.equals("report/page") || path.equals("report/claimImage") || path.equals("example/maintenance")) {
                page(ex, path);
                return;
            }
            Function<Req, Object> route = routes.get(path);
            if (route == null) {
                status = 404;
                throw new Fail(NOT_FOUND, "no such path");
            }
            Req req = read(ex);
            Object payload;
            synchronized (this) {
                payload = route.apply(req);
            }
            out.put("code", OK);
            out.put("message", "success");
            out.put("data", payload);
        } catch (Fail f) {
            out.put("code", f.code);
            out.put("message", f.getMessage());
        }
        out.put("date", now());
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** What the app opens without the token: the web page of a ready report (type 2: its claims) or the picture
     *  of its claims, and the sample report, the first car's with its VIN partly hidden. */
    synchronized void page(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), q);
        Order o = orders.get(q.get("order_no"));
        JsonObject c = null;
        String vin = null;
        if (path.equals("example/maintenance")) {
            c = data.getAsJsonArray("cars").get(0).getAsJsonObject();
            vin = str(c, "vin").substring(0, 11) + "******";
        } else if (o != null && o.status == READY) {
            vin = o.vin;
            c = car(vin);
        }
        byte[] body;
        if (c != null && path.equals("report/claimImage")) {
            body = claimImage(c.getAsJsonArray("claims"));
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
            if (c == null) {
                html.append("<p>报告不存在</p>");
            } else {
                html.append("<h3>").append(str(c, "name")).append("</h3><p>VIN ").append(vin).append("</p><ul>");
                for (JsonElement e : c.getAsJsonArray("2".equals(q.get("type")) ? "claims" : "maintain")) {
                    JsonObject m = e.getAsJsonObject();
                    html.append("<li>").append(str(m, "date")).append(' ').append(m.has("detail") ? str(m, "detail") : str(m, "type")).append("</li>");
                }
                html.append("</ul>");
            }
            body = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        }
        ex.sendResponseHeaders(c == null ? 404 : 200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The claims report as a picture 1170 px wide: the count, a line a claim and one a part of it, then a
     *  700 px footer, which the app crops off. */
    static byte[] claimImage(JsonArray claims) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int lines = 1;
        for (JsonElement e : claims) lines += 1 + e.getAsJsonObject().getAsJsonArray("items").size();
        BufferedImage image = new BufferedImage(1170, 80 * lines + 40 + 700, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
        int y = 80;
        g.drawString("出险记录 " + claims.size() + " 次", 40, y);
        for (JsonElement e : claims) {
            JsonObject cl = e.getAsJsonObject();
            g.drawString(str(cl, "date") + "  " + str(cl, "type") + "  " + str(cl, "status") + "  "
                    + cl.get("money").getAsLong() / 100 + " 元", 40, y += 80);
            for (JsonElement i : cl.getAsJsonArray("items"))
                g.drawString(str(i.getAsJsonObject(), "name") + "  " + str(i.getAsJsonObject(), "type") + "  "
                        + i.getAsJsonObject().get("money").getAsLong() / 100 + " 元", 100, y += 80);
        }
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, image.getHeight() - 700, image.getWidth(), 700);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), req.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.p);
        } else if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                    .getAsJsonObject().entrySet()) req.p.put(e.getKey(), e.getValue().getAsString());
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), req.p);
        }
        req.token = ex.getRequestHeaders().getFirst("token");
        String phone = req.token == null ? null : tokens.get(req.token);
        req.user = phone == null ? null : users.get(phone);
        return req;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        return bytes.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts by name (JSON-encoded parts decoded); a file part is stored under its name as "file:SIZE". */
    void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            if (head.contains("filename=")) {
                into.put(name.group(1), "file:" + value.length());
                continue;
            }
            String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            into.put(name.group(1), head.toLowerCase().contains("application/json") ? gson.fromJson(text, String.class) : text);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static User login(Req r) {
        if (r.user == null) throw new Fail(LOGGED_OUT, "请先登录");
        return r.user;
    }

    static String need(Req r, String key) {
        String v = r.get(key);
        if (v == null || v.isEmpty()) throw new Fail(BAD_PARAM, "缺少参数 " + key);
        return v;
    }

    JsonObject car(String vin) {
        for (JsonElement c : data.getAsJsonArray("cars"))
            if (c.getAsJsonObject().get("vin").getAsString().equals(vin)) return c.getAsJsonObject();
        return null;
    }

    JsonObject carByPlate(String plate) {
        for (JsonElement c : data.getAsJsonArray("cars"))
            if (c.getAsJsonObject().get("car_no").getAsString().equals(plate)) return c.getAsJsonObject();
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** The car of a VIN: 7004 when the VIN is ill-formed, 5001 when it is unknown. */
    JsonObject knownCar(String vin) {
        if (vin == null || !VIN.matcher(vin).matches()) throw new Fail(BAD_VIN, "VIN码有误");
        JsonObject c = car(vin);
        if (c == null) throw new Fail(NO_CAR_INFO, "未查到车辆信息");
        return c;
    }

    Order paidOrder(Req r) {
        User u = login(r);
        Order o = orders.get(need(r, "order_no"));
        if (o == null || !o.phone.equals(u.phone)) throw new Fail(NOT_FOUND, "订单不存在");
        return o;
    }

    /** The car of a paid order whose report is ready. */
    JsonObject reportCar(Order o) {
        if (o.status != READY) throw new Fail(NOT_READY, o.status == UNPAID ? "订单未支付" : "报告未生成");
        return car(o.vin);
    }

    JsonObject vipPlan(int plan) {
        JsonObject p = data.getAsJsonObject("vip").getAsJsonObject("plans").getAsJsonObject(String.valueOf(plan));
        if (p == null) throw new Fail(BAD_PARAM, "套餐不存在");
        return p;
    }

    void checkReportType(int type) {
        for (JsonElement e : data.getAsJsonArray("report_config"))
            if (e.getAsJsonObject().get("type").getAsInt() == type) return;
        throw new Fail(BAD_PARAM, "报告类型有误");
    }

    Order newOrder(User u, Req r, Map<String, Order> into) {
        Order o = new Order();
        o.orderNo = "CX" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", ++orderSeq);
        o.phone = u.phone;
        o.createdAt = now();
        o.payMethod = r.getInt("pay_method", 0);
        o.amount = r.getInt("amount", -1);
        if (o.amount < 0) throw new Fail(BAD_PARAM, "金额有误");
        into.put(o.orderNo, o);
        return o;
    }

    /** What the app hands to the pay SDK; nothing is charged here. */
    Map<String, Object> payLaunch(Order o) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        return map("noncestr", nonce, "prepayid", "", "sign", "", "timestamp", (int) (System.currentTimeMillis() / 1000),
                "order_no", o.orderNo, "alipay", "");
    }

    String statusName(int status) {
        switch (status) {
            case UNPAID: return "待支付";
            case READY: return "已完成";
            case FAILED: return "查询失败";
            case NEED_LICENCE: return "待上传行驶证";
            default: return "查询中";
        }
    }

    Map<String, Object> carInfo(JsonObject c, String vin) {
        return map("brand", str(c, "brand"), "logo", str(c, "logo"), "name", str(c, "name"), "special_price", 0,
                "vin", vin, "btnToptext", "", "type", 0, "car_no", str(c, "car_no"), "gonggao_no", str(c, "gonggao_no"),
                "Engine_no", str(c, "engine_no"), "corrVin", "");
    }

    Map<String, Object> userInfo(User u, String token) {
        return map("token", token, "nick_name", u.nickName, "img", "", "user_id", u.userId, "vip", u.vip,
                "vip_limit_time", u.vipLimitTime);
    }

    JsonArray children(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsString().equals(id)) return n.has("children") ? n.getAsJsonArray("children") : new JsonArray();
            if (n.has("children")) {
                JsonArray found = children(n.getAsJsonArray("children"), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The node of the car-model tree with this id, or null. */
    JsonObject model(JsonArray nodes, String id) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("id").getAsString().equals(id)) return n;
            JsonObject found = n.has("children") ? model(n.getAsJsonArray("children"), id) : null;
            if (found != null) return found;
        }
        return null;
    }

    BackendServer(String json) {
        data = JsonParser.parseString(json).getAsJsonObject();

        // ---- account
        routes.put("user/sendPhoneCode", r -> {
            String phone = need(r, "phone");
            if (!phone.matches("1\\d{10}")) throw new Fail(BAD_PARAM, "手机号有误");
            // The code is only stored here, replacing any earlier one for that phone, and nothing
            // sends it to the phone. A test reads it with lastSmsCode before calling user/login.
            smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
            return null;
        });
        routes.put("user/login", r -> {
            if (r.get("mb_token") != null || r.get("we_code") != null) throw new Fail(NO_SERVICE, "该登录方式暂不可用");
            String phone = need(r, "phone");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(r.get("code"))) throw new Fail(BAD_CODE, "验证码错误");
            smsCodes.remove(phone);
            User u = users.get(phone);
            if (u == null) {
                u = new User();
                u.phone = phone;
                u.userId = String.valueOf(10000 + ++userSeq);
                u.nickName = phone.substring(0, 3) + "****" + phone.substring(7);
                users.put(phone, u);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            return userInfo(u, token);
        });
        routes.put("user/info", r -> userInfo(login(r), r.token));
        routes.put("user/logout", r -> {
            login(r);
            tokens.remove(r.token);
            return null;
        });
        routes.put("user/cancel", r -> {
            User u = login(r);
            users.remove(u.phone);
            tokens.values().removeIf(u.phone::equals);
            orders.values().removeIf(o -> o.phone.equals(u.phone));
            vipOrders.values().removeIf(o -> o.phone.equals(u.phone));
            return null;
        });
        routes.put("user/payTips", r -> {
            boolean paid = false;
            if (r.user != null) for (Order o : ordersOf(r.user.phone)) paid |= o.status != UNPAID;
            return map("if_pay", paid);
        });

        // ---- app
        routes.put("app/config", r -> data.get("app_config"));
        routes.put("app/service", r -> map("contact", data.get("contact")));
        routes.put("app/oilPrice", r -> {
            JsonObject oil = data.getAsJsonObject("oil");
            JsonArray all = oil.getAsJsonArray("provinces");
            Map<String, Object> m = map("all_list", all, "date", oil.get("date"), "next_oil_date", oil.get("next_oil_date"),
                    "app_privacy_state", true, "coupon", data.get("coupon"), "banner_url", oil.get("banner_url"));
            for (Map.Entry<String, JsonElement> e : all.get(0).getAsJsonObject().entrySet()) m.put(e.getKey(), e.getValue());
            return m;
        });
        // ad-conversion reports: accepted, nothing is tracked here
        routes.put("ad/track", r -> null);
        routes.put("ad/trackPay", r -> null);

        // ---- cars
        routes.put("car/vinBaseInfo", r -> carInfo(knownCar(r.get("vin")), r.get("vin")));
        routes.put("car/plateInfo", r -> {
            JsonObject c = carByPlate(need(r, "car_no"));
            if (c == null) throw new Fail(NO_CAR_INFO, "未查到车辆信息");
            return map("brandName", str(c, "brand"), "engineNumber", str(c, "engine_no"),
                    "firstIssueDate", str(c, "first_issue_date"), "type", str(c, "type"), "vin", str(c, "vin"));
        });
        routes.put("car/infoList", r -> {
            JsonObject c = knownCar(r.get("vin"));
            JsonObject conf = c.getAsJsonObject("config");
            return map("environmentalstandards", conf.get("environmentalstandards"), "vin", r.get("vin"),
                    "name", str(c, "name"), "comfuelconsumption", conf.get("comfuelconsumption"), "logo", str(c, "logo"),
                    "detail", conf.get("detail"));
        });
        Function<Req, Object> models = r -> {
            JsonArray list = children(data.getAsJsonArray("car_models"), need(r, "id"));
            if (list == null) throw new Fail(NOT_FOUND, "车型不存在");
            JsonArray out = new JsonArray();
            for (JsonElement e : list) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.remove("children");
                n.addProperty("showTitle", false);
                out.add(n);
            }
            return out;
        };
        routes.put("car/typeDetail", models);
        routes.put("car/typeInfo", models);
        routes.put("car/infoDetail", models);
        // Valuation of a model: its new price (msrp, yuan) written down 15% a year since registration
        // (reg_time "yyyy-MM..."), by mileage (km; 0.5% per 3,000 km, at most half) and up 3% with a
        // 4S service record; condition grades A/B/C keep 100/93/85%. Dealers buy at 92% and sell at
        // 106% of that. An unknown model has no valuation (msrp -1).
        routes.put("car/value", r -> {
            JsonObject m = model(data.getAsJsonArray("car_models"), need(r, "car_type"));
            List<Object> sell = new ArrayList<>(), buy = new ArrayList<>();
            if (m == null || !m.has("msrp")) return map("msrp", -1, "sellValuates", sell, "buyValuates", buy);
            long msrp = m.get("msrp").getAsLong();
            String reg = need(r, "reg_time");
            Calendar now = Calendar.getInstance();
            double years = Math.max(0, now.get(Calendar.YEAR) - Integer.parseInt(reg.substring(0, 4))
                    + (now.get(Calendar.MONTH) + 1 - Integer.parseInt(reg.substring(5, 7))) / 12.0);
            double base = msrp * Math.pow(0.85, years) * Math.max(0.5, 1 - r.getInt("mileage", 0) / 3000 * 0.005)
                    * (r.getInt("is_4s", 0) == 1 ? 1.03 : 1);
            String[] grades = {"A", "B", "C"};
            double[] kept = {1, 0.93, 0.85};
            for (int i = 0; i < 3; i++) {
                long s = Math.round(base * kept[i] * 0.92), b = Math.round(base * kept[i] * 1.06);
                sell.add(map("condGrade", grades[i], "values", new long[]{s}, "valuePcts", new float[]{(float) s / msrp}));
                buy.add(map("condGrade", grades[i], "values", new long[]{b}, "valuePcts", new float[]{(float) b / msrp}));
            }
            return map("msrp", msrp, "sellValuates", sell, "buyValuates", buy);
        });
        routes.put("car/addPriceList", r -> data.get("add_price_list"));
        routes.put("enforcement/search", r -> {
            login(r);
            JsonArray found = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("enforcement")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("idcard").getAsString().equals(r.get("idcard")) && p.get("realname").getAsString().equals(r.get("name")))
                    found.add(p);
            }
            return found;
        });

        // ---- orders and payment
        routes.put("order/config", r -> {
            JsonArray config = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("report_config")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("checked", false);
                config.add(c);
            }
            return map("pay_method", data.get("pay_methods"), "report_config", config,
                    "vip_price", data.getAsJsonObject("vip").get("price"), "coupon", data.get("coupon"));
        });
        routes.put("order/repeat", r -> {
            User u = login(r);
            int type = r.getInt("type", 0);
            boolean exist = false;
            for (Order o : ordersOf(u.phone))
                exist |= o.reportType == type && (r.get("vin") != null ? r.get("vin").equals(o.vin) : String.valueOf(r.get("car_no")).equals(o.carNo));
            return map("exist", exist);
        });
        routes.put("order/create", r -> {
            User u = login(r);
            String vin = need(r, "vin");
            if (!VIN.matcher(vin).matches()) throw new Fail(BAD_VIN, "VIN码有误");
            int type = r.getInt("report_type", 0);
            checkReportType(type);
            Order o = newOrder(u, r, orders);
            o.vin = vin;
            o.reportType = type;
            return payLaunch(o);
        });
        routes.put("order/pay", r -> {
            User u = login(r);
            if (r.get("order_no") != null) {
                Order o = orders.get(r.get("order_no"));
                if (o == null || !o.phone.equals(u.phone)) throw new Fail(NOT_FOUND, "订单不存在");
                if (o.status != UNPAID) throw new Fail(BAD_PARAM, "订单已支付");
                o.payMethod = r.getInt("pay_method", o.payMethod);
                return payLaunch(o);
            }
            String plate = r.get("car_no");
            if (plate == null || !PLATE.matcher(plate).matches()) throw new Fail(BAD_PLATE, "车牌号有误");
            int type = r.getInt("report_type", 0);
            checkReportType(type);
            Order o = newOrder(u, r, orders);
            o.carNo = plate;
            o.reportType = type;
            return payLaunch(o);
        });
        routes.put("order/num", r -> map("num", ordersOf(login(r).phone).size()));
        routes.put("order/check199", r -> {
            boolean paid = false;
            for (Order o : ordersOf(login(r).phone)) paid |= o.status != UNPAID;
            return map("flag", paid);
        });
        routes.put("order/list", r -> {
            // status 0: every order; 3: the finished ones (report ready or failed); else that status.
            int status = r.getInt("status", 0);
            List<Order> mine = new ArrayList<>();
            for (Order o : ordersOf(login(r).phone))
                if (status == 0 || o.status == status || status == READY && java.util.Arrays.asList(4, 5, 7, 8).contains(o.status))
                    mine.add(o);
            java.util.Collections.reverse(mine);
            // type 1: the first page; type 2: the page after the last one this user's tab loaded
            String cursor = r.token + "/" + status;
            int perPage = 10, page = r.getInt("type", 1) == 2 ? listPages.getOrDefault(cursor, -1) + 1 : 0;
            listPages.put(cursor, page);
            int from = Math.min(page * perPage, mine.size()), to = Math.min(from + perPage, mine.size());
            List<Object> items = new ArrayList<>();
            for (Order o : mine.subList(from, to)) {
                JsonObject c = o.vin == null ? carByPlate(o.carNo) : car(o.vin);
                items.add(map("car_name", c == null ? "" : str(c, "name"), "created_at", o.createdAt, "order_no", o.orderNo,
                        "status", o.status, "status_name", statusName(o.status), "type", o.reportType, "vin", o.vin,
                        "car_no", o.carNo, "total_money", o.amount, "car_logo", c == null ? "" : str(c, "logo"),
                        "app_version", "", "supplier_name", c == null ? "" : str(c, "supplier_name"),
                        "if_new_instance", c == null ? 1 : c.get("if_new_instance").getAsInt(), "corrVin", ""));
            }
            String next = to < mine.size() ? baseUrl() + "order/list?type=2&status=" + status : "";
            return map("current_page", page, "order_list", items, "first_page_url", baseUrl() + "order/list?type=1&status=" + status,
                    "from", from, "next_page_url", next, "path", baseUrl() + "order/list", "per_page", perPage,
                    "prev_page_url", "", "to", to, "if_show_button", 1);
        });
        routes.put("order/detail", r -> {
            Order o = paidOrder(r);
            JsonObject c = o.vin == null ? carByPlate(o.carNo) : car(o.vin);
            return map("brand", map("car_logo", c == null ? "" : str(c, "logo"), "car_name", c == null ? "" : str(c, "name")),
                    "modify_vin", o.status == FAILED || o.status == NEED_LICENCE, "order_date", o.createdAt,
                    "order_no", o.orderNo, "pay", map("pay_date", o.payDate, "pay_status", o.status == UNPAID ? 0 : 1,
                            "pay_trade_no", "", "pay_type", o.payMethod),
                    "status", o.status, "total_money", o.amount, "type", o.reportType, "vin", o.vin == null ? "" : o.vin,
                    "vinShow", o.vin == null ? "" : o.vin, "marTop", "10dp", "supplier_name", c == null ? "" : str(c, "supplier_name"));
        });
        routes.put("order/payResultInfo", r -> {
            JsonObject info = data.getAsJsonObject("pay_result_info").deepCopy();
            // the sample reports are pages of this server
            for (JsonElement e : info.getAsJsonArray("report_example"))
                e.getAsJsonObject().addProperty("url", baseUrl() + str(e.getAsJsonObject(), "url"));
            return info;
        });
        routes.put("order/modifyVin", r -> {
            Order o = paidOrder(r);
            String vin = need(r, "vin");
            if (!VIN.matcher(vin).matches()) throw new Fail(BAD_VIN, "VIN码有误");
            o.vin = vin;
            if (o.status == FAILED || o.status == NEED_LICENCE) o.status = car(vin) != null ? READY : FAILED;
            return null;
        });
        routes.put("order/noDriving", r -> {
            Order o = paidOrder(r);
            if (o.status != NEED_LICENCE) throw new Fail(BAD_PARAM, "订单无需行驶证");
            JsonObject c = carByPlate(o.carNo);
            o.vin = c == null ? null : str(c, "vin");
            o.status = c != null ? READY : FAILED;
            return null;
        });
        routes.put("order/uploadLicense", r -> {
            Order o = paidOrder(r);
            if (r.get("file") == null) throw new Fail(BAD_PARAM, "请上传行驶证照片");
            String vin = r.get("vin");
            if (vin != null && !vin.isEmpty()) {
                if (!VIN.matcher(vin).matches()) throw new Fail(BAD_VIN, "VIN码有误");
                o.vin = vin;
            }
            if (r.get("engine_no") != null) o.engineNo = r.get("engine_no");
            o.licenceUploaded = true;
            if (o.status == NEED_LICENCE && o.vin != null) o.status = car(o.vin) != null ? READY : FAILED;
            return null;
        });

        // ---- VIP
        routes.put("vip/info", r -> {
            JsonObject vip = data.getAsJsonObject("vip");
            Map<String, Object> center = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : vip.getAsJsonObject("plans").entrySet()) {
                JsonObject p = e.getValue().getAsJsonObject();
                double perDay = p.get("total").getAsDouble() / (p.get("months").getAsInt() * 30.0);
                center.put(str(p, "key"), map("every_day", String.format("%.2f", perDay), "name", str(p, "name"),
                        "total", p.get("total").getAsLong()));
            }
            return map("center", center, "explain", vip.get("explain"), "show_xy", vip.get("show_xy"),
                    "pay_method", data.get("pay_methods"), "privilege", vip.get("privilege"));
        });
        routes.put("vip/order", r -> {
            User u = login(r);
            if (u.vip == 2) throw new Fail(BAD_PARAM, "您已经是VIP了");
            int plan = r.getInt("plan", 0);
            vipPlan(plan);
            Order o = newOrder(u, r, vipOrders);
            o.vipPlan = plan;
            return payLaunch(o);
        });

        // ---- reports
        routes.put("report/maintenance", r -> {
            Order o = paidOrder(r);
            JsonObject c = reportCar(o);
            JsonArray mileage = c.getAsJsonArray("mileage");
            List<Object> mails = new ArrayList<>();
            int lower = Integer.MAX_VALUE, upper = 0;
            for (JsonElement e : mileage) {
                int mile = e.getAsJsonObject().get("mile").getAsInt();
                lower = Math.min(lower, mile);
                upper = Math.max(upper, mile);
                mails.add(map("date", e.getAsJsonObject().get("date"), "mile", mile, "reasonable", mile >= upper,
                        "showTop", false, "showBtm", false));
            }
            String last = mileage.size() == 0 ? "" : mileage.get(mileage.size() - 1).getAsJsonObject().get("date").getAsString();
            return map("carinfo", map("car_logo", str(c, "logo"), "car_name", str(c, "name"), "vin", o.vin),
                    "create_time", o.payDate, "insurance", records(c.getAsJsonArray("maintain"), true), "mail",
                    map("mail_list", mails, "mail_section", map("date", last, "lower", mileage.size() == 0 ? 0 : lower, "upper", upper)),
                    "maintain", records(c.getAsJsonArray("maintain"), false), "accident", records(c.getAsJsonArray("claims"), false),
                    "report_type", o.reportType, "if_end", true, "report_url", baseUrl() + "report/page?order_no=" + o.orderNo + "&type=2",
                    "vin", o.vin, "battery_report", c.has("battery") ? 1 : 0, "show_windows", c.get("show_windows").getAsBoolean(),
                    "if_new_instance", c.get("if_new_instance").getAsInt(), "supplier_name", str(c, "supplier_name"));
        });
        routes.put("report/url", r -> {
            Order o = paidOrder(r);
            reportCar(o);
            return map("url", baseUrl() + "report/page?order_no=" + o.orderNo + "&type=" + r.get("type"));
        });
        routes.put("report/claim", r -> {
            Order o = paidOrder(r);
            JsonObject c = reportCar(o);
            JsonObject sum = c.has("claim_summary") ? c.getAsJsonObject("claim_summary") : new JsonObject();
            long total = 0, largest = 0;
            List<Object> records = new ArrayList<>();
            for (JsonElement e : c.getAsJsonArray("claims")) {
                JsonObject cl = e.getAsJsonObject();
                long money = cl.get("money").getAsLong();
                total += money;
                largest = Math.max(largest, money);
                List<Object> items = new ArrayList<>();
                for (JsonElement i : cl.getAsJsonArray("items"))
                    items.add(map("dangerSingleName", str(i.getAsJsonObject(), "name"), "dangerSingleType",
                            str(i.getAsJsonObject(), "type"), "dangerSingleMoney", str(i.getAsJsonObject(), "money")));
                records.add(map("serviceMoney", String.valueOf(money), "type", str(cl, "type"), "claimStatus", str(cl, "status"),
                        "date", str(cl, "date"), "result", items));
            }
            int count = records.size();
            return map("carinfo", map("vin", o.vin, "order_no", o.orderNo, "report_time", o.payDate),
                    "clxx", sum.get("clxx"), "ckdlpc", sum.get("ckdlpc"), "clpj", sum.has("clpj") ? sum.get("clpj") : 3,
                    "ckpclb", sum.get("ckpclb"), "clfwzj", sum.get("clfwzj"), "ckxx", sum.get("ckxx"),
                    "tjxx", map("totalAmount", String.valueOf(total / 100), "largestAmount", String.valueOf(largest / 100),
                            "claimCacCount", 0, "claimCount", count, "claimRejectedCount", 0),
                    "pzlsmx", map("serviceSumCount", String.valueOf(count), "serviceSumMoney", String.valueOf(total),
                            "records", records));
        });
        routes.put("report/claimUrl", r -> {
            Order o = paidOrder(r);
            JsonObject c = reportCar(o);
            return map("carinfo", map("order_no", o.orderNo, "report_time", o.payDate, "vin", o.vin), "model", str(c, "name"),
                    "report_img", baseUrl() + "report/claimImage?order_no=" + o.orderNo, "report_url", baseUrl() + "report/page?order_no=" + o.orderNo + "&type=2", "vin", o.vin);
        });
        routes.put("report/battery", r -> battery(r, false));
        routes.put("report/batteryV2", r -> battery(r, true));
        routes.put("report/fail", r -> {
            Order o = paidOrder(r);
            if (o.status != FAILED) throw new Fail(BAD_PARAM, "订单未失败");
            return map("brand", "", "car_no", o.carNo == null ? "" : o.carNo, "comfuelconsumption", "", "displacementml", "",
                    "engine_no", o.engineNo, "environmentalstandards", "", "isimport", "", "logo", "", "manufacturer", "",
                    "name", "", "order_no", o.orderNo, "report_date", o.payDate, "report_type", o.reportType, "sizetype", "",
                    "seatnum", "", "vin", o.vin == null ? "" : o.vin);
        });
    }

    /** The battery report of a paid order's car; V2 adds a month-by-month mileage check. */
    JsonObject battery(Req r, boolean v2) {
        Order o = paidOrder(r);
        JsonObject c = reportCar(o);
        if (!c.has("battery")) throw new Fail(NOT_FOUND, "该车无电池数据");
        JsonObject b = c.getAsJsonObject("battery").deepCopy();
        if (v2) {
            JsonArray checks = new JsonArray();
            int highest = 0;
            for (JsonElement e : c.getAsJsonArray("mileage")) {
                int mile = e.getAsJsonObject().get("mile").getAsInt();
                checks.add(gson.toJsonTree(map("displayMileage", mile, "hasErr", mile < highest, "month",
                        str(e.getAsJsonObject(), "date").substring(0, 7), "remark", mile < highest ? "里程低于此前记录" : "")));
                highest = Math.max(highest, mile);
            }
            b.add("checkDisplayMileageListJson", checks);
        }
        b.add("carinfo", gson.toJsonTree(map("brand", str(c, "brand"), "order_no", o.orderNo, "report_time", o.payDate,
                "vin", o.vin, "car_logo", str(c, "logo"))));
        b.addProperty("brand", str(c, "brand"));
        b.addProperty("vin", o.vin);
        b.addProperty("createTime", o.payDate);
        return b;
    }

    /** Records in the report's row shape: the repairs (保养和维修记录) or the others, service or claims; a claim's
     *  parts stand as its materials. */
    static List<Object> records(JsonArray list, boolean repairs) {
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject m = e.getAsJsonObject();
            if (repairs != (m.has("repair") && m.get("repair").getAsBoolean())) continue;
            List<String> parts = new ArrayList<>();
            if (m.has("items")) for (JsonElement i : m.getAsJsonArray("items")) parts.add(str(i.getAsJsonObject(), "name"));
            rows.add(map("date", str(m, "date"), "detail", m.has("detail") ? str(m, "detail") : str(m, "type"),
                    "mile", m.has("mile") ? m.get("mile").getAsInt() : 0, "other", m.has("items") ? String.join("、", parts) : str(m, "other"),
                    "amount", m.has("amount") ? m.get("amount").getAsFloat() : m.get("money").getAsFloat() / 100,
                    "isTop", false, "topTitle", "", "showContentLine", false, "showBtmLine", false, "showType", 0,
                    "showLoading", false));
        }
        return rows;
    }
}
