/*
 * Stand-in for the shop server, which cannot be had here. It answers the app's two URL families,
 * "appapi/?url=…" (logged in by the "session" parameter) and "apis/index.php?app=…&act=…" (logged in
 * by "token"), on a loopback port with the JDK's HTTP server. State is kept in memory, seeded from
 * seed.json; image URLs point back at this server, which draws a plain one-colour placeholder for each.
 * SMS codes are not sent: each one is written to the log, standing in for the SMS gateway.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

public class ShopServer {
    private static final Gson GSON = new Gson();
    private static final List<String> STATUS = List.of("await_pay", "await_ship", "shipped", "finished");
    private static final List<String> STATUS_TEXT = List.of("待付款", "待发货", "待收货", "已完成");
    private static final double COMMISSION_RATE = 0.1;

    private final HttpServer http;
    private final String host;
    private final JsonObject db;
    private final Map<String, Integer> sids = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> tokenOfSid = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Integer> exchangeChoice = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 10000;

    /** 错误回答：信封里 succeed 为 0，error_desc 是应用要提示的原因。 */
    static class Fail extends RuntimeException {
        Fail(String reason) {
            super(reason);
        }
    }

    private ShopServer(int port, File seedFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        host = "http://127.0.0.1:" + http.getAddress().getPort();
        String seed = Files.readString(seedFile.toPath(), StandardCharsets.UTF_8);
        db = JsonParser.parseString(seed.replace("\"/img/", "\"" + host + "/img/")).getAsJsonObject();
        long now = System.currentTimeMillis() / 1000;
        for (String name : List.of("records", "comments", "messages")) {
            all(name).forEach(o -> o.addProperty("time", now - i(o, "days_ago") * 86400L));
        }
        all("addresses").forEach(this::fillRegions);
        List<JsonObject> seeded = all("orders").collect(Collectors.toList());
        arr("orders").asList().clear();
        for (JsonObject s : seeded) {
            List<JsonObject[]> lines = new ArrayList<>();
            for (JsonElement e : s.getAsJsonArray("items")) {
                JsonObject[] gs = spec(i(e.getAsJsonObject(), "spec_id"));
                lines.add(new JsonObject[]{gs[0], gs[1], e.getAsJsonObject()});
            }
            JsonObject order = createOrder(one("users", "uid", i(s, "user_id")), lines,
                    shipping(s(s, "shipping_id")), payment(s(s, "pay_id")), 0, 0);
            order.addProperty("status", s(s, "status"));
            order.addProperty("add_time", now - i(s, "days_ago") * 86400L);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    public static ShopServer start(int port, File seedFile) {
        try {
            return new ShopServer(port, seedFile);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        ShopServer server = start(port, seed);
        System.err.println("shop server stand-in: " + server.baseAppUrl() + " and " + server.mallBaseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseAppUrl() {
        return host + "/appapi/";
    }

    public String mallBaseUrl() {
        return host + "/apis/index.php?";
    }

    public void stop() {
        http.stop(0);
    }

    /** 测试用：最近一次“发送”给该手机号的验证码。 */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 测试用：不经短信直接注册一个新用户，返回 uid。 */
    public synchronized int addUser(String phone, String password) {
        return i(newUser(phone, password), "uid");
    }

    private JsonObject newUser(String phone, String password) {
        JsonObject u = obj("uid", nextId++, "user_name", phone, "mobile_phone", phone, "password", password,
                "real_name", "", "rank_name", "普通会员", "user_rank", 0, "pay_points", "0", "user_money", "0.00",
                "portrait", "", "erweima", "", "parent_id", 0);
        arr("users").add(u);
        return u;
    }

    /** 测试用，代替商家后台：把待发货的订单标为已发货。 */
    public synchronized void shipOrder(int orderId) {
        JsonObject o = one("orders", "order_id", orderId);
        if (o == null || !"await_ship".equals(s(o, "status"))) throw new Fail("该订单不能发货");
        o.addProperty("status", "shipped");
    }

    /** 测试用，代替商家后台：给用户加积分（kind "integral"）或红包（"money"），并记一笔增加记录。 */
    public synchronized void award(int uid, String kind, int amount) {
        JsonObject u = one("users", "uid", uid);
        String field = kind.equals("integral") ? "pay_points" : "user_money";
        u.addProperty(field, kind.equals("integral") ? String.valueOf(i(u, field) + amount) : money(d(u, field) + amount));
        record(u, kind, "增加", kind.equals("integral") ? String.valueOf(amount) : money(amount), "后台赠送");
    }

    /** 测试用，代替商家后台：把表 name 里 key 为 id 的一条复制 n 份（key 取新值），返回新值；用完交给 drop。 */
    public synchronized List<Integer> copy(String name, String key, int id, int n) {
        List<Integer> ids = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            JsonObject c = one(name, key, id).deepCopy();
            c.addProperty(key, nextId);
            ids.add(nextId++);
            arr(name).add(c);
        }
        return ids;
    }

    /** 测试用：删去 copy 加的各条。 */
    public synchronized void drop(String name, String key, List<Integer> ids) {
        arr(name).asList().removeIf(o -> ids.contains(i(o.getAsJsonObject(), key)));
    }

    /** 测试用：某份状态表（users、orders、cart、addresses、collects、feedback、withdrawals…）的副本。 */
    public synchronized JsonArray list(String name) {
        return arr(name).deepCopy();
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (r.path.startsWith("/img/")) {
                send(ex, 200, "image/png", image(r.path));
                return;
            }
            JsonObject out;
            if (r.path.startsWith("/appapi/app=")) {
                // 登录后逐条上传游客购物车：不走信封，回答 {"done":…,"msg":…}
                try {
                    JsonObject[] gs = spec(r.i("spec_id", 0));
                    addToCart(me(r), gs, r.i("quantity", 1));
                    out = obj("done", true, "msg", "已加入购物车");
                } catch (Fail f) {
                    out = obj("done", false, "msg", f.getMessage());
                }
            } else {
                try {
                    Object data = r.path.startsWith("/appapi") ? app(r.s("url"), r) : mall(r.s("app") + "/" + r.s("act"), r);
                    out = obj("status", obj("succeed", 1, "error_desc", ""), "data", data);
                } catch (Fail f) {
                    out = obj("status", obj("succeed", 0, "error_desc", f.getMessage()), "data", new JsonObject());
                }
            }
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** 占位图：每个地址一种纯色，地图标记小一些；上传的头像原样返回。 */
    private byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png == null) {
            int size = path.contains("mark") ? 48 : 240;
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.9f));
            g.fillRect(0, 0, size, size);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            images.put(path, png = out.toByteArray());
        }
        return png;
    }

    // ---------------------------------------------------------------- 接口 A：appapi/?url=…

    private Object app(String url, Req r) {
        switch (url) {
            case "home/home":
                return obj("index_ad", db.get("index_ad"), "topic", toArray(all("topics").map(t ->
                        obj("topic_id", s(t, "topic_id"), "picurl", s(t, "picurl")))));
            case "home/topic": {
                JsonObject t = one("topics", "topic_id", r.i("id", 0));
                if (t == null) throw new Fail("专题不存在");
                return obj("title", s(t, "title"), "topic_img", s(t, "topic_img"),
                        "list", toArray(ids(t.getAsJsonArray("goods")).map(this::goodsA)));
            }
            case "home/famous/menu":
                return db.get("famous_menu");
            case "home/famous/list":
            case "home/famous_sale": {
                String cat = url.endsWith("list") ? r.s("cat_id") : r.s("type");
                String key = url.endsWith("list") ? "famous_cat_id" : "sale_type";
                return obj("list", toArray(all("goods").filter(g -> g.has("famous_cat_id")
                        && ("all".equals(cat) || s(g, key).equals(cat))).map(this::goodsA)));
            }
            case "goods":
                return goodsDetailA(goods(r.i("goods_id", 0)), user(r));
            case "exchange/goods/list":
                return page(all("exchange_goods").map(x -> {
                    JsonObject g = goods(i(x, "goods_id"));
                    return obj("goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"),
                            "exchange_integral", s(x, "exchange_integral"), "goods_img", img(g), "goods_thumb", img(g),
                            "shop_price", price(g), "goods_brief", s(g, "brief"),
                            "goods_style_name", s(g, "goods_name"), "name", s(g, "goods_name"), "type", "exchange");
                }), r.i("page", 1), 10);
            case "exchange/goods/buy": {
                JsonObject me = me(r);
                if (one("exchange_goods", "goods_id", r.i("goods_id", 0)) == null) throw new Fail("该商品不能积分兑换");
                exchangeChoice.put(i(me, "uid"), r.i("goods_id", 0));
                return new JsonObject();
            }
            case "msg/signup_msg":
                if (!r.s("mobile").matches("1\\d{10}")) throw new Fail("手机号码有误，请检查");
                if (byMobile(r.s("mobile")) != null) throw new Fail("该手机号已注册");
                return sendCode(r.s("mobile"));
            case "msg/changepass_msg":
                if (byMobile(r.s("mobile")) == null) throw new Fail("该手机号未注册");
                return sendCode(r.s("mobile"));
            case "msg/getpass_msg":
                return sendCode(s(me(r), "mobile_phone"));
            case "user/signup": {
                String phone = r.s("username");
                checkCode(phone, r.s("validate_code"));
                if (byMobile(phone) != null) throw new Fail("该手机号已注册");
                if (r.s("password").isEmpty()) throw new Fail("请输入密码");
                JsonObject u = newUser(phone, r.s("password"));
                smsCodes.remove(phone);
                return obj("uid", s(u, "uid"));
            }
            case "user/signin": {
                JsonObject u = all("users").filter(x -> s(x, "user_name").equals(r.s("username"))
                        || s(x, "mobile_phone").equals(r.s("username"))).findFirst().orElse(null);
                if (u == null || !s(u, "password").equals(r.s("password"))) throw new Fail("用户名或密码错误");
                String sid = UUID.randomUUID().toString().replace("-", "");
                String token = UUID.randomUUID().toString().replace("-", "");
                sids.put(sid, i(u, "uid"));
                tokens.put(token, i(u, "uid"));
                tokenOfSid.put(sid, token);
                r.setCookie = "sid=" + sid + "; Path=/";
                return obj("session", obj("uid", s(u, "uid"), "sid", sid));
            }
            case "user/info": {
                JsonObject u = me(r).deepCopy();
                u.remove("password");
                u.remove("answer1");
                u.remove("answer2");
                u.addProperty("sid", r.sid);
                u.addProperty("token", tokenOfSid.get(r.sid));
                return u;
            }
            case "user/account/logout":
                me(r);
                sids.remove(r.sid);
                tokens.remove(tokenOfSid.remove(r.sid));
                r.setCookie = "sid=; Path=/; Max-Age=0";
                return new JsonObject();
            case "user/account/edit_pw": {
                JsonObject me = me(r);
                checkCode(s(me, "mobile_phone"), r.s("code"));
                return setPassword(me, r.s("password"));
            }
            case "user/getpw": {
                JsonObject u = byMobile(r.s("mobile"));
                if (u == null) throw new Fail("该手机号未注册");
                checkCode(r.s("mobile"), r.s("code"));
                return setPassword(u, r.s("password"));
            }
            case "user/account/edit_realname": {
                JsonObject me = me(r);
                if (r.s("real_name").isEmpty()) throw new Fail("请输入姓名");
                me.addProperty("real_name", r.s("real_name"));
                return obj("a", "修改成功");
            }
            case "user/account/edit_portrait": {
                JsonObject me = me(r);
                byte[] file = r.files.get("portrait");
                if (file == null || file.length == 0) throw new Fail("请选择头像");
                String path = "/img/upload/" + s(me, "uid") + "-" + nextId++ + ".png";
                images.put(path, file);
                me.addProperty("portrait", host + path);
                return obj("url", host + path);
            }
            case "user/account/act_add_message": {
                JsonObject me = me(r);
                if (r.s("msg_content").isEmpty()) throw new Fail("请输入反馈内容");
                arr("feedback").add(obj("user_id", i(me, "uid"), "msg_content", r.s("msg_content"), "time", now()));
                return new JsonObject();
            }
            case "user/collect/create":
                return collect(me(r), goods(r.i("goods_id", 0)));
            case "user/collect/delete_goods":
            case "user/collect/delete": {
                JsonObject me = me(r);
                boolean byGoods = url.endsWith("goods");
                int id = byGoods ? r.i("goods_id", 0) : r.i("rec_id", 0);
                if (!arr("collects").asList().removeIf(e -> i(e.getAsJsonObject(), "user_id") == i(me, "uid")
                        && i(e.getAsJsonObject(), byGoods ? "goods_id" : "rec_id") == id)) {
                    throw new Fail("没有收藏该商品");
                }
                return new JsonObject();
            }
            case "user/collect/list": {
                List<JsonObject> mine = mine("collects", me(r));
                return page(reverse(mine).stream().map(c -> {
                    JsonObject g = goods(i(c, "goods_id"));
                    return obj("rec_id", i(c, "rec_id"), "goods_id", i(g, "goods_id"), "name", s(g, "goods_name"),
                            "brief", s(g, "brief"), "shop_price", price(g), "market_price", d(g, "market_price"),
                            "promote_price", price(g), "img", pictureA(img(g)));
                }), r.i("pagination[page]", 1), r.i("pagination[count]", 20));
            }
            case "cart/create": {
                JsonObject me = me(r);
                JsonObject g = goods(r.i("goods_id", 0));
                JsonObject sp = specOf(g, r.s("spec").split(",")[0]);
                addToCart(me, new JsonObject[]{g, sp}, r.i("number", 1));
                return new JsonObject();
            }
            case "cart/list":
                return cartA(me(r));
            case "cart/update": {
                JsonObject row = cartRow(me(r), r.i("rec_id", 0));
                int n = r.i("new_number", 0);
                if (n < 1) throw new Fail("数量不能小于1");
                if (n > i(spec(i(row, "spec_id"))[1], "stock")) throw new Fail("库存不足");
                row.addProperty("number", n);
                return new JsonObject();
            }
            case "cart/delete": {
                JsonObject me = me(r);
                List<Integer> recs = new ArrayList<>();
                if (r.p.containsKey("rec_id")) recs.add(r.i("rec_id", 0));
                else json(r).getAsJsonArray("rec_id").forEach(e -> recs.add(e.getAsInt()));
                recs.stream().map(rec -> cartRow(me, rec)).collect(Collectors.toList()).forEach(arr("cart")::remove);
                return new JsonObject();
            }
            case "flow/checkOrder":
                return "EXCHANGE".equals(r.s("flow_type")) ? checkExchange(me(r)) : checkout(me(r), cartRows(me(r), r.s("rec_id")));
            case "flow/done": {
                JsonObject me = me(r);
                if ("EXCHANGE".equals(r.s("flow_type"))) return doneExchange(me, r);
                List<JsonObject> rows = cartRows(me, r.s("rec_id"));
                List<JsonObject[]> lines = new ArrayList<>();
                for (JsonObject row : rows) {
                    JsonObject[] gs = spec(i(row, "spec_id"));
                    lines.add(new JsonObject[]{gs[0], gs[1], row});
                }
                JsonObject pay = payment(r.s("pay_id"));
                if (pay == null) throw new Fail("请选择支付方式");
                JsonObject order = createOrder(me, lines, shipping(r.s("shipping_id")), pay, 0, r.i("address_id", 0));
                rows.forEach(arr("cart")::remove);
                rows.forEach(arr("buy_now")::remove);
                return obj("order_id", s(order, "order_id"), "log_id", s(order, "log_id"), "order_info", orderInfo(order));
            }
            case "alipay/get_code": {
                JsonObject me = me(r);
                JsonObject o = all("orders").filter(x -> i(x, "user_id") == i(me, "uid") && "await_pay".equals(s(x, "status"))
                        && s(x, "log_id").equals(r.s("pay_id"))).findFirst().orElse(null);
                if (o == null) throw new Fail("订单不存在或已支付");
                JsonObject info = orderInfo(o);
                // Alipay's mobile.securitypay.pay service also requires partner, seller_id, sign
                // and sign_type, none of which this string carries.
                return obj("alistr", "out_trade_no=\"" + s(o, "order_sn") + "\"&subject=\"" + s(info, "subject")
                        + "\"&body=\"" + s(info, "desc") + "\"&total_fee=\"" + s(info, "order_amount")
                        + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"");
            }
            case "order/list": {
                JsonObject me = me(r);
                String type = r.s("type");
                return page(newest(mine("orders", me)).filter(o -> "all".equals(type) || type.isEmpty()
                        || type.equals(s(o, "status"))).map(this::orderA),
                        r.i("pagination[page]", 1), r.i("pagination[count]", 10));
            }
            case "order/order_info": {
                JsonObject o = order(me(r), r.i("order_id", 0));
                JsonObject a = o.getAsJsonObject("consignee");
                JsonObject out = orderA(o);
                for (String k : List.of("consignee", "tel", "country_name", "province_name", "city_name", "district_name", "address")) {
                    out.addProperty(k, s(a, k));
                }
                out.addProperty("formated_add_time", s(out, "order_time"));
                return out;
            }
            case "order/cancel":
                return cancel(order(me(r), r.i("order_id", 0)));
            case "order/affirmReceived": {
                JsonObject o = order(me(r), r.i("order_id", 0));
                if (!"shipped".equals(s(o, "status"))) throw new Fail("该订单还不能确认收货");
                o.addProperty("status", "finished");
                return new JsonObject();
            }
            case "order/delect": {
                JsonObject o = order(me(r), r.i("order_id", 0));
                if (!"finished".equals(s(o, "status")) && !"canceled".equals(s(o, "status"))) throw new Fail("该订单不能删除");
                arr("orders").remove(o);
                return new JsonObject();
            }
            case "reply": {
                JsonObject me = me(r);
                for (JsonElement e : json(r).getAsJsonArray("reply")) {
                    JsonObject x = e.getAsJsonObject();
                    comment(me, i(x, "rec_id"), s(x, "content"), i(x, "rank"), i(x, "rank"));
                }
                return new JsonObject();
            }
            case "address/list":
                return toArray(mine("addresses", me(r)).stream());
            case "region_2": {
                int parent = r.i("parent_id", 1);
                List<JsonObject> rs = all("regions").filter(x -> i(x, "pid") == parent).collect(Collectors.toList());
                boolean more = rs.stream().anyMatch(x -> one("regions", "pid", i(x, "id")) != null);
                return obj("more", more ? "1" : "0", "regions",
                        toArray(rs.stream().map(x -> obj("id", s(x, "id"), "name", s(x, "name")))));
            }
            case "address/add":
            case "address/update": {
                JsonObject me = me(r);
                JsonObject a = url.endsWith("add") ? obj("id", nextId++, "user_id", i(me, "uid")) : address(me, r.i("address_id", 0));
                for (String k : List.of("consignee", "tel", "address")) {
                    if (r.s("address[" + k + "]").isEmpty()) throw new Fail(k.equals("consignee") ? "请填写收货人"
                            : k.equals("tel") ? "请填写联系电话" : "请填写详细地址");
                    a.addProperty(k, r.s("address[" + k + "]"));
                }
                a.addProperty("mobile", r.s("address[tel]"));
                for (String k : List.of("province", "city", "district")) {
                    JsonObject reg = region(r.s("address[" + k + "_name]"));
                    if (reg == null) throw new Fail("请选择所在地区");
                    a.addProperty(k + "_id", s(reg, "id"));
                }
                fillRegions(a);
                boolean makeDefault = "1".equals(r.s("address[default_address]")) || mine("addresses", me).isEmpty();
                if (makeDefault) mine("addresses", me).forEach(x -> x.addProperty("default_address", 0));
                a.addProperty("default_address", makeDefault ? 1 : 0);
                if (url.endsWith("add")) arr("addresses").add(a);
                return new JsonObject();
            }
            case "address/delete":
                arr("addresses").remove(address(me(r), r.i("address_id", 0)));
                return new JsonObject();
            case "user/account/detail": {
                JsonObject me = me(r);
                String kind = "integral".equals(r.s("fildes")) ? "integral" : "money";
                JsonArray detail = page(reverse(mine("records", me)).stream().filter(x -> kind.equals(s(x, "kind"))).map(x ->
                        obj("type", s(x, "type"), "change_time", date(i(x, "time")), "amount", s(x, "amount"),
                                "change_desc", s(x, "change_desc"))), r.i("pagination[page]", 1), 10);
                return obj("integral_amount", s(me, "pay_points"), "surplus_amount", s(me, "user_money"), "detail", detail);
            }
            case "user/account/account_raply": {
                JsonObject me = me(r);
                double amount;
                try {
                    amount = Double.parseDouble(r.s("amount"));
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                if (amount <= 0) throw new Fail("请输入正确的金额");
                if (amount > d(me, "user_money") + 1e-9) throw new Fail("红包余额不足");
                me.addProperty("user_money", money(d(me, "user_money") - amount));
                record(me, "money", "减少", money(amount), "提现申请");
                arr("withdrawals").add(obj("user_id", i(me, "uid"), "amount", money(amount), "user_note", r.s("user_note"),
                        "status", "待审核", "time", now()));
                return new JsonObject();
            }
            case "user/statistics/index": {
                List<JsonObject> list = commissions(me(r));
                JsonArray months = new JsonArray();
                Calendar c = Calendar.getInstance();
                for (int k = 0; k < 4; k++) {
                    int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH);
                    double sum = list.stream().filter(x -> {
                        Calendar t = Calendar.getInstance();
                        t.setTimeInMillis(i(x, "t") * 1000L);
                        return t.get(Calendar.YEAR) == y && t.get(Calendar.MONTH) == m;
                    }).mapToDouble(x -> d(x, "value")).sum();
                    months.add(obj("month", m + 1, "value", (float) sum));
                    c.add(Calendar.MONTH, -1);
                }
                return months;
            }
            case "user/statistics/list":
                return toArray(commissions(me(r)).stream().map(x ->
                        obj("value", s(x, "value"), "order_sn", s(x, "order_sn"), "time", s(x, "time"))));
            case "agent/user_list": {
                JsonObject me = me(r);
                return page(all("users").filter(u -> i(u, "parent_id") == i(me, "uid")).map(u ->
                        obj("portrait", s(u, "portrait"), "real_name", s(u, "real_name"), "user_name", s(u, "user_name"))),
                        r.i("pagination[page]", 1), r.i("pagination[count]", 20));
            }
            default:
                throw new Fail("未知接口：" + url);
        }
    }

    // ---------------------------------------------------------------- 接口 B：apis/index.php?app=…&act=…

    private Object mall(String route, Req r) {
        switch (route) {
            case "account/activity":
                return new JsonObject();
            case "shop/index": {
                JsonObject home = db.getAsJsonObject("home").deepCopy();
                home.add("category", db.get("categories"));
                home.add("brand", db.get("brands"));
                home.add("goods", toArray(ids(home.getAsJsonArray("goods")).map(g -> obj("goods_id", i(g, "goods_id"),
                        "goods_name", s(g, "goods_name"), "price", price(g), "description", s(g, "brief"), "image", img(g)))));
                return home;
            }
            case "shop/category":
                return toArray(all("categories").map(c -> obj("cate_id", i(c, "cate_id"), "cate_name", s(c, "cate_name"))));
            case "shop/hot_search":
                return db.get("hot_keywords");
            case "store/near":
                return nearStores(r);
            case "store/search": {
                String kw = r.s("keyword");
                return page(all("stores").filter(st -> s(st, "store_name").contains(kw) || s(st, "address").contains(kw))
                        .map(st -> storeB(st, -1)), r.i("page", 1), r.i("count", 20));
            }
            case "goods/search": {
                String kw = r.s("keyword");
                int store = r.i("store_id", 0);
                return page(all("goods").filter(g -> (store <= 0 || i(g, "store_id") == store)
                        && (s(g, "goods_name").contains(kw) || s(g, "brief").contains(kw))).map(g -> {
                    JsonObject st = store(i(g, "store_id"));
                    return obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "store_name", s(st, "store_name"),
                            "default_image", img(g), "price", price(g), "address", s(st, "address"),
                            "lat", s(st, "lat"), "lng", s(st, "lng"));
                }), r.i("page", 1), r.i("count", 20));
            }
            case "store/detail":
                return storeDetail(store(r.i("store_id", 0)), user(r));
            case "goods/all_goods":
            case "goods/promote_goods":
            case "goods/new_goods": {
                int store = i(store(r.i("store_id", 0)), "store_id");
                String flag = route.equals("goods/promote_goods") ? "is_promote" : route.equals("goods/new_goods") ? "is_new" : null;
                return page(all("goods").filter(g -> i(g, "store_id") == store && (flag == null || i(g, flag) == 1))
                        .map(this::storeGoods), r.i("page", 1), r.i("count", 20));
            }
            case "store/goods_cate":
                return store(r.i("store_id", 0)).get("goods_cates");
            case "store/get_goods_by_cate":
                return page(all("goods").filter(g -> i(g, "store_cate_id") == r.i("cate_id", 0)).map(this::storeGoods),
                        r.i("page", 1), r.i("count", 20));
            case "goods/detail":
                return goodsDetailB(goods(r.i("goods_id", 0)), user(r));
            case "goods/comments":
                return page(reverse(all("comments").filter(c -> i(c, "goods_id") == r.i("goods_id", 0))
                        .collect(Collectors.toList())).stream().map(c -> obj("buyer_name", s(c, "buyer_name"),
                        "add_time", date(i(c, "time")), "comment", s(c, "comment"), "buyer_id", i(c, "buyer_id"),
                        "evaluation", i(c, "evaluation"), "efficiency", i(c, "efficiency"))), r.i("page", 1), r.i("count", 20));
            case "goods/promotion_list":
                return page(all("goods").filter(g -> i(g, "brand_id") == r.i("promotion_id", 0)).map(this::storeGoods),
                        r.i("page", 1), r.i("count", 20));
            case "goods/get_list": {
                // order: 0 综合（原顺序），1 价格升序，2 价格降序，3 销量
                int order = r.i("order", 0);
                Comparator<JsonObject> by = order == 3 ? Comparator.comparingInt(g -> -i(g, "sales"))
                        : Comparator.comparingDouble(g -> order == 1 ? price(g) : order == 2 ? -price(g) : 0);
                return page(all("goods").filter(g -> i(store(i(g, "store_id")), "cate_id") == r.i("cate_id", 0)).sorted(by).map(g ->
                        obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "thumbnail", img(g),
                                "price", price(g))), r.i("page", 1), r.i("count", 20));
            }
            case "my_favorite/add":
            case "my_favorite/drop": {
                JsonObject me = me(r);
                int item = r.i("item_id", 0);
                if ("store".equals(r.s("type"))) {
                    store(item);
                    boolean has = favoriteStore(me, item) != null;
                    if (route.endsWith("add")) {
                        if (has) throw new Fail("您已经收藏过该店铺");
                        arr("favorite_stores").add(obj("user_id", i(me, "uid"), "store_id", item, "add_time", now()));
                    } else {
                        if (!has) throw new Fail("没有收藏该店铺");
                        arr("favorite_stores").remove(favoriteStore(me, item));
                    }
                    return new JsonObject();
                }
                JsonObject g = goods(item);
                if (route.endsWith("add")) return collect(me, g);
                if (!arr("collects").asList().removeIf(e -> i(e.getAsJsonObject(), "user_id") == i(me, "uid")
                        && i(e.getAsJsonObject(), "goods_id") == item)) throw new Fail("没有收藏该商品");
                return new JsonObject();
            }
            case "store/my_favorite":
                return page(reverse(mine("favorite_stores", me(r))).stream().map(f -> {
                    JsonObject st = store(i(f, "store_id"));
                    JsonObject out = storeB(st, -1);
                    out.addProperty("distance", "");
                    out.addProperty("add_time", i(f, "add_time"));
                    return out;
                }), r.i("page", 1), r.i("count", 20));
            case "store/get_coupon": {
                JsonObject me = me(r);
                JsonObject c = one("coupons", "coupon_id", r.i("id", 0));
                if (c == null) throw new Fail("优惠券不存在");
                if (mine("user_coupons", me).stream().anyMatch(x -> i(x, "coupon_id") == i(c, "coupon_id"))) {
                    throw new Fail("您已经领取过该优惠券");
                }
                arr("user_coupons").add(obj("user_id", i(me, "uid"), "coupon_id", i(c, "coupon_id"), "coupon_sn", nextId++,
                        "start_time", now(), "end_time", now() + i(c, "days") * 86400L));
                return new JsonObject();
            }
            case "my_coupon/index":
                return toArray(mine("user_coupons", me(r)).stream().map(x -> {
                    JsonObject c = one("coupons", "coupon_id", i(x, "coupon_id"));
                    return obj("coupon_id", i(c, "coupon_id"), "coupon_name", s(c, "coupon_name"), "coupon_value", d(c, "coupon_value"),
                            "min_amount", d(c, "min_amount"), "coupon_sn", i(x, "coupon_sn"), "start_time", i(x, "start_time"),
                            "end_time", i(x, "end_time"), "valid", i(x, "end_time") > now() ? 1 : 0, "if_issue", 1,
                            "use_times", 0, "remain_times", 1, "store_name", s(store(i(c, "store_id")), "store_name"));
                }));
            case "my_coupon/drop": {
                JsonObject me = me(r);
                if (!arr("user_coupons").asList().removeIf(e -> i(e.getAsJsonObject(), "user_id") == i(me, "uid")
                        && i(e.getAsJsonObject(), "coupon_id") == r.i("id", 0))) throw new Fail("优惠券不存在");
                return new JsonObject();
            }
            case "cart/add": {
                addToCart(me(r), spec(r.i("spec_id", 0)), r.i("quantity", 1));
                return new JsonObject();
            }
            case "order/buy_now": {
                // 立即购买：结算行不进购物车列表，flow/done 按 rec_id 找到它
                JsonObject me = me(r);
                JsonObject[] gs = spec(r.i("spec_id", 0));
                JsonObject row = obj("rec_id", nextId++, "user_id", i(me, "uid"), "spec_id", i(gs[1], "spec_id"), "number", r.i("quantity", 1));
                arr("buy_now").add(row);
                return checkout(me, List.of(row));
            }
            case "cart/update": {
                JsonObject me = me(r);
                JsonObject row = mine("cart", me).stream().filter(x -> i(x, "spec_id") == r.i("spec_id", 0))
                        .findFirst().orElseThrow(() -> new Fail("购物车中没有该商品"));
                int n = r.i("quantity", 0);
                if (n < 1) throw new Fail("数量不能小于1");
                if (n > i(spec(i(row, "spec_id"))[1], "stock")) throw new Fail("库存不足");
                row.addProperty("number", n);
                return new JsonObject();
            }
            case "account/message":
                me(r);
                return page(reverse(all("messages").collect(Collectors.toList())).stream().map(m -> obj("title", s(m, "title"),
                        "summary", s(m, "summary"), "html", s(m, "html"), "time", date(i(m, "time")), "type", 0, "sender_id", 0)),
                        r.i("page", 1), r.i("count", 20));
            case "account/logout":
                me(r);
                tokens.remove(r.s("token"));
                return new JsonObject();
            case "account/reset_pwd": {
                JsonObject u = all("users").filter(x -> s(x, "user_name").equals(r.s("username"))).findFirst()
                        .orElseThrow(() -> new Fail("用户不存在"));
                if (s(u, "answer1").isEmpty() || !s(u, "answer1").equals(r.s("answer1")) || !s(u, "answer2").equals(r.s("answer2"))) {
                    throw new Fail("密保答案错误");
                }
                return setPassword(u, r.s("password"));
            }
            case "shop/apply": {
                for (String k : List.of("contact_name", "mobile", "store_name")) {
                    if (r.s(k).isEmpty()) throw new Fail(k.equals("contact_name") ? "请填写联系人" : k.equals("mobile") ? "请填写手机号" : "请填写店铺名称");
                }
                JsonObject a = new JsonObject();
                for (String k : List.of("contact_name", "mobile", "message", "qq", "address", "store_type", "store_name")) {
                    a.addProperty(k, r.s(k));
                }
                a.addProperty("time", now());
                arr("applications").add(a);
                return new JsonObject();
            }
            case "buyer_order/index": {
                JsonObject me = me(r);
                String type = r.s("type");
                return page(newest(mine("orders", me)).filter(o -> "all".equals(type) || type.isEmpty()
                        || type.equals(s(o, "status"))).map(this::orderB), r.i("page", 1), r.i("count", 20));
            }
            case "buyer_order/view":
                return orderB(order(me(r), r.i("order_id", 0)));
            case "buyer_order/cancel_order":
                return cancel(order(me(r), r.i("order_id", 0)));
            case "buyer_order/evaluate": {
                JsonObject me = me(r);
                JsonObject data = JsonParser.parseString(r.s("data")).getAsJsonObject();
                for (JsonElement e : data.getAsJsonArray("evaluations")) {
                    JsonObject x = e.getAsJsonObject();
                    comment(me, i(x, "rec_id"), s(x, "comment"), i(x, "evaluation"), i(x, "efficiency"));
                }
                return new JsonObject();
            }
            default:
                throw new Fail("未知接口：" + route);
        }
    }

    // ---------------------------------------------------------------- 用户、验证码

    private JsonObject user(Req r) {
        String sid = r.s("session");
        if (sid.isEmpty() && r.p.containsKey("json")) {
            JsonObject session = json(r).getAsJsonObject("session");
            if (session != null) sid = s(session, "sid");
        }
        if (sid.isEmpty() && r.s("token").isEmpty() && r.cookieSid != null) sid = r.cookieSid;
        Integer uid = sids.get(sid);
        if (uid != null) r.sid = sid;
        else uid = tokens.get(r.s("token"));
        return uid == null ? null : one("users", "uid", uid);
    }

    private JsonObject me(Req r) {
        JsonObject u = user(r);
        if (u == null) throw new Fail("请先登录");
        return u;
    }

    private JsonObject byMobile(String phone) {
        return all("users").filter(u -> s(u, "mobile_phone").equals(phone)).findFirst().orElse(null);
    }

    private JsonObject sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.err.println("[短信网关替身] " + phone + " 验证码 " + code);
        return new JsonObject();
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) throw new Fail("验证码错误");
    }

    private JsonObject setPassword(JsonObject u, String password) {
        if (password.isEmpty()) throw new Fail("请输入密码");
        u.addProperty("password", password);
        smsCodes.remove(s(u, "mobile_phone"));
        return new JsonObject();
    }

    private void record(JsonObject u, String kind, String type, String amount, String desc) {
        arr("records").add(obj("user_id", i(u, "uid"), "kind", kind, "type", type, "amount", amount,
                "change_desc", desc, "time", now()));
    }

    /** 下级会员已完成订单的提成，新的在前。 */
    private List<JsonObject> commissions(JsonObject me) {
        return reverse(all("orders").filter(o -> "finished".equals(s(o, "status"))
                && i(one("users", "uid", i(o, "user_id")), "parent_id") == i(me, "uid"))
                .sorted(Comparator.comparingInt(o -> i(o, "add_time"))).map(o -> obj("value",
                        money(d(o, "goods_amount") * COMMISSION_RATE), "order_sn", s(o, "order_sn"),
                        "time", date(i(o, "add_time")), "t", i(o, "add_time"))).collect(Collectors.toList()));
    }

    // ---------------------------------------------------------------- 商品、店铺

    private JsonObject goods(int id) {
        JsonObject g = one("goods", "goods_id", id);
        if (g == null) throw new Fail("商品不存在");
        return g;
    }

    private JsonObject store(int id) {
        JsonObject st = one("stores", "store_id", id);
        if (st == null) throw new Fail("店铺不存在");
        return st;
    }

    /** 规格 id 对应的 {商品, 规格}。 */
    private JsonObject[] spec(int specId) {
        for (JsonObject g : all("goods").collect(Collectors.toList())) {
            for (JsonElement e : g.getAsJsonArray("specs")) {
                if (i(e.getAsJsonObject(), "spec_id") == specId) return new JsonObject[]{g, e.getAsJsonObject()};
            }
        }
        throw new Fail("该规格不存在");
    }

    /** 商品的某个规格；没给或不是它的规格时取默认（第一个）规格。 */
    private static JsonObject specOf(JsonObject g, String specId) {
        for (JsonElement e : g.getAsJsonArray("specs")) {
            if (s(e.getAsJsonObject(), "spec_id").equals(specId)) return e.getAsJsonObject();
        }
        return g.getAsJsonArray("specs").get(0).getAsJsonObject();
    }

    private static float price(JsonObject g) {
        return (float) d(specOf(g, ""), "price");
    }

    private static String img(JsonObject g) {
        return g.getAsJsonArray("images").get(0).getAsString();
    }

    private static String specLabel(JsonObject sp) {
        return (s(sp, "spec_1") + " " + s(sp, "spec_2")).trim();
    }

    private static JsonArray attrs(JsonObject g, JsonObject sp) {
        JsonArray a = new JsonArray();
        for (int k = 1; k <= 2; k++) {
            if (!s(g, "spec_name_" + k).isEmpty()) a.add(obj("name", s(g, "spec_name_" + k), "value", s(sp, "spec_" + k)));
        }
        return a;
    }

    private boolean collected(JsonObject me, JsonObject g) {
        return me != null && mine("collects", me).stream().anyMatch(c -> i(c, "goods_id") == i(g, "goods_id"));
    }

    private JsonObject favoriteStore(JsonObject me, int storeId) {
        return me == null ? null : mine("favorite_stores", me).stream().filter(f -> i(f, "store_id") == storeId).findFirst().orElse(null);
    }

    private JsonObject collect(JsonObject me, JsonObject g) {
        if (collected(me, g)) throw new Fail("您已经收藏过该商品");
        arr("collects").add(obj("rec_id", nextId++, "user_id", i(me, "uid"), "goods_id", i(g, "goods_id"), "add_time", now()));
        return new JsonObject();
    }

    private JsonObject goodsA(JsonObject g) {
        return obj("id", s(g, "goods_id"), "pic", img(g), "goods_name", s(g, "goods_name"), "price", money(price(g)));
    }

    private static JsonObject pictureA(String url) {
        return obj("url", url, "thumb", url, "small", url);
    }

    private JsonObject goodsDetailA(JsonObject g, JsonObject me) {
        JsonArray values = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("specs")) {
            JsonObject sp = e.getAsJsonObject();
            values.add(obj("id", s(sp, "spec_id"), "label", specLabel(sp), "price", money(d(sp, "price") - price(g)),
                    "format_price", "￥" + money(d(sp, "price"))));
        }
        JsonArray spec = new JsonArray();
        if (!s(g, "spec_name_1").isEmpty()) {
            spec.add(obj("name", (s(g, "spec_name_1") + " " + s(g, "spec_name_2")).trim(), "value", values));
        }
        double rank = all("comments").filter(c -> i(c, "goods_id") == i(g, "goods_id")).mapToInt(c -> i(c, "evaluation")).average().orElse(5);
        return obj("id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_desc", s(g, "description"),
                "shop_price", money(price(g)), "market_price", money(d(g, "market_price")), "comment_rank", (int) Math.round(rank),
                "collected", collected(me, g) ? 1 : 0,
                "pictures", pictures(g), "specification", spec);
    }

    private static JsonArray pictures(JsonObject g) {
        JsonArray a = new JsonArray();
        g.getAsJsonArray("images").forEach(e -> a.add(pictureA(e.getAsString())));
        return a;
    }

    private JsonObject goodsDetailB(JsonObject g, JsonObject me) {
        JsonObject st = store(i(g, "store_id"));
        JsonArray images = new JsonArray();
        g.getAsJsonArray("images").forEach(e -> images.add(obj("thumbnail", e.getAsString(), "image_url", e.getAsString())));
        JsonArray specs = new JsonArray();
        g.getAsJsonArray("specs").forEach(e -> {
            JsonObject sp = e.getAsJsonObject();
            specs.add(obj("spec_id", i(sp, "spec_id"), "spec_1", s(sp, "spec_1"), "spec_2", s(sp, "spec_2"), "price", d(sp, "price"),
                    "reference_price", d(g, "market_price"), "sku", s(sp, "spec_id"), "stock", i(sp, "stock")));
        });
        JsonObject goods = obj("goods_id", i(g, "goods_id"), "store_id", i(g, "store_id"), "goods_name", s(g, "goods_name"),
                "description", s(g, "description"), "default_image", img(g), "thumbnail", img(g), "price", price(g),
                "reference_price", d(g, "market_price"), "sales", i(g, "sales"), "spec_id", i(specOf(g, ""), "spec_id"),
                "collect", all("collects").filter(c -> i(c, "goods_id") == i(g, "goods_id")).count(),
                "is_collect", collected(me, g), "isSupportCod", true, "isSupportFastDeliver", i(st, "immediately") > 0,
                "isSupportReturnGoods", i(st, "refund") > 0, "spec_name_1", s(g, "spec_name_1"), "spec_name_2", s(g, "spec_name_2"),
                "image", images, "canshu", g.has("canshu") ? g.get("canshu") : new JsonArray(), "spec", specs);
        return obj("goods", goods, "store", storeB(st, -1));
    }

    private JsonObject storeGoods(JsonObject g) {
        return obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "store_id", i(g, "store_id"),
                "default_image", img(g), "price", price(g));
    }

    private JsonObject storeB(JsonObject st, double meters) {
        JsonObject out = st.deepCopy();
        out.remove("goods_cates");
        out.remove("ads");
        out.addProperty("praise_rate_int", (int) Math.round(d(st, "praise_rate")));
        out.addProperty("distance_str", meters < 0 ? "" : meters < 1000 ? (int) meters + "m" : String.format("%.1fkm", meters / 1000));
        return out;
    }

    private JsonObject storeDetail(JsonObject st, JsonObject me) {
        JsonObject store = storeB(st, -1);
        store.addProperty("is_collect", favoriteStore(me, i(st, "store_id")) != null);
        List<JsonObject> goods = all("goods").filter(g -> i(g, "store_id") == i(st, "store_id")).collect(Collectors.toList());
        return obj("store", store, "all_goods_amount", goods.size(),
                "recommended_goods_amount", goods.stream().filter(g -> i(g, "is_promote") == 1).count(),
                "new_goods_amount", goods.stream().filter(g -> i(g, "is_new") == 1).count(),
                "coupon", toArray(all("coupons").filter(c -> i(c, "store_id") == i(st, "store_id")).map(c ->
                        obj("coupon_id", i(c, "coupon_id"), "coupon_name", s(c, "coupon_name"), "coupon_value", s(c, "coupon_value")))),
                "promotion", toArray(goods.stream().filter(g -> i(g, "is_promote") == 1).limit(4).map(this::goodsListB)),
                "ad", st.has("ads") ? st.get("ads") : new JsonArray(),
                "recommend", toArray(goods.stream().filter(g -> i(g, "recommended") == 1).map(this::goodsListB)));
    }

    private JsonObject goodsListB(JsonObject g) {
        return obj("goods_id", i(g, "goods_id"), "goods_name", s(g, "goods_name"), "thumbnail", img(g), "price", price(g));
    }

    /** 附近的商家：按分类、地区、距离筛选，按要求排序并分页。 */
    private JsonArray nearStores(Req r) {
        int cate = r.i("cate_id", 0), region = r.i("region_id", 0), maxDistance = r.i("distance", 0);
        boolean located = !r.s("lat").isEmpty() && !r.s("lng").isEmpty();
        Map<JsonObject, Double> dist = new IdentityHashMap<>();
        all("stores").forEach(st -> dist.put(st, located ? meters(Double.parseDouble(r.s("lat")), Double.parseDouble(r.s("lng")),
                d(st, "lat"), d(st, "lng")) : -1));
        Comparator<JsonObject> order;
        switch (r.s("order")) {
            case "praiserate": order = Comparator.comparingDouble(st -> -d(st, "praise_rate")); break;
            case "creditvalue": order = Comparator.comparingDouble(st -> -d(st, "credit_value")); break;
            case "sort_order": order = Comparator.comparingDouble(st -> -d(st, "sort_order")); break;
            default: order = located ? Comparator.comparingDouble(dist::get) : Comparator.comparingInt(st -> i(st, "store_id"));
        }
        return page(all("stores").filter(st -> (cate <= 0 || i(st, "cate_id") == cate)
                && (region <= 0 || within(i(st, "region_id"), region))
                && (!located || maxDistance <= 0 || dist.get(st) <= maxDistance))
                .sorted(order).map(st -> storeB(st, dist.get(st))), r.i("page", 1), r.i("count", 20));
    }

    private static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- 地区、地址

    private boolean within(int regionId, int ancestor) {
        for (JsonObject reg = one("regions", "id", regionId); reg != null; reg = one("regions", "id", i(reg, "pid"))) {
            if (i(reg, "id") == ancestor) return true;
        }
        return false;
    }

    /** 按 id 找地区，不是数字时按名称找。 */
    private JsonObject region(String idOrName) {
        return all("regions").filter(x -> s(x, "id").equals(idOrName) || s(x, "name").equals(idOrName)).findFirst().orElse(null);
    }

    private void fillRegions(JsonObject a) {
        a.addProperty("country_id", "1");
        a.addProperty("country_name", "中国");
        for (String k : List.of("province", "city", "district")) {
            JsonObject reg = one("regions", "id", i(a, k + "_id"));
            a.addProperty(k + "_name", reg == null ? "" : s(reg, "name"));
        }
        for (String k : List.of("email", "zipcode", "best_time", "mobile")) {
            if (!a.has(k)) a.addProperty(k, k.equals("mobile") ? s(a, "tel") : "");
        }
    }

    private JsonObject address(JsonObject me, int id) {
        return mine("addresses", me).stream().filter(a -> i(a, "id") == id).findFirst().orElseThrow(() -> new Fail("地址不存在"));
    }

    private JsonObject defaultAddress(JsonObject me) {
        List<JsonObject> mine = mine("addresses", me);
        return mine.stream().filter(a -> i(a, "default_address") == 1).findFirst().orElse(mine.isEmpty() ? null : mine.get(0));
    }

    // ---------------------------------------------------------------- 购物车、结算、订单

    private void addToCart(JsonObject me, JsonObject[] gs, int number) {
        if (number < 1) throw new Fail("数量不能小于1");
        JsonObject row = mine("cart", me).stream().filter(x -> i(x, "spec_id") == i(gs[1], "spec_id")).findFirst().orElse(null);
        int total = number + (row == null ? 0 : i(row, "number"));
        if (total > i(gs[1], "stock")) throw new Fail("库存不足");
        if (row == null) {
            arr("cart").add(obj("rec_id", nextId++, "user_id", i(me, "uid"), "goods_id", i(gs[0], "goods_id"),
                    "spec_id", i(gs[1], "spec_id"), "number", total));
        } else {
            row.addProperty("number", total);
        }
    }

    private JsonObject cartRow(JsonObject me, int recId) {
        return Stream.concat(mine("cart", me).stream(), mine("buy_now", me).stream()).filter(x -> i(x, "rec_id") == recId)
                .findFirst().orElseThrow(() -> new Fail("购物车中没有该商品"));
    }

    private List<JsonObject> cartRows(JsonObject me, String recIds) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : recIds.split(",")) {
            if (!id.trim().isEmpty()) rows.add(cartRow(me, Integer.parseInt(id.trim())));
        }
        if (rows.isEmpty()) throw new Fail("请选择要结算的商品");
        return rows;
    }

    private JsonObject cartA(JsonObject me) {
        JsonArray list = new JsonArray();
        double sum = 0, market = 0;
        int count = 0;
        for (JsonObject row : mine("cart", me)) {
            JsonObject[] gs = spec(i(row, "spec_id"));
            double p = d(gs[1], "price");
            int n = i(row, "number");
            sum += p * n;
            market += d(gs[0], "market_price") * n;
            count += n;
            list.add(obj("rec_id", i(row, "rec_id"), "goods_id", s(gs[0], "goods_id"), "goods_name", s(gs[0], "goods_name"),
                    "goods_price", (float) p, "goods_number", n, "market_price", money(d(gs[0], "market_price")),
                    "subtotal", money(p * n), "goods_img", img(gs[0]), "img", pictureA(img(gs[0])),
                    "goods_attr", attrs(gs[0], gs[1])));
        }
        return obj("total", obj("goods_price", money(sum), "market_price", money(market), "saving", money(market - sum),
                "save_rate", market > 0 ? Math.round((market - sum) * 100 / market) + "%" : "0%", "goods_amount", money(sum),
                "real_goods_count", String.valueOf(count), "virtual_goods_count", "0"), "goods_list", list);
    }

    private JsonObject checkoutGoods(JsonObject g, JsonObject sp, int n, String recId) {
        return obj("rec_id", recId, "goods_id", s(g, "goods_id"), "goods_name", s(g, "goods_name"), "goods_thumb", img(g),
                "goods_price", (float) d(sp, "price"), "goods_number", n, "goods_attr", attrs(g, sp),
                "market_price", money(d(g, "market_price")), "formated_goods_price", "￥" + money(d(sp, "price")),
                "subtotal", money(d(sp, "price") * n), "formated_subtotal", "￥" + money(d(sp, "price") * n));
    }

    private JsonObject checkout(JsonObject me, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject[] gs = spec(i(row, "spec_id"));
            list.add(checkoutGoods(gs[0], gs[1], i(row, "number"), s(row, "rec_id")));
        }
        return checkoutWith(me, list, db.get("payment"));
    }

    private JsonObject checkoutWith(JsonObject me, JsonArray goods, JsonElement payments) {
        return obj("consignee", defaultAddress(me), "goods_list", goods, "shipping_list", db.get("shipping"),
                "payment_list", payments, "allow_use_bonus", "0", "your_integral", s(me, "pay_points"),
                "order_max_integral", "0", "inv_type_list", new JsonArray(), "inv_content_list", new JsonArray());
    }

    private JsonObject checkExchange(JsonObject me) {
        Integer gid = exchangeChoice.get(i(me, "uid"));
        if (gid == null) throw new Fail("请先选择兑换的商品");
        JsonObject g = goods(gid);
        JsonObject out = checkoutWith(me, toArray(Stream.of(checkoutGoods(g, specOf(g, ""), 1, ""))), new JsonArray());
        out.addProperty("exchange_integral", s(one("exchange_goods", "goods_id", gid), "exchange_integral"));
        return out;
    }

    private JsonObject doneExchange(JsonObject me, Req r) {
        Integer gid = exchangeChoice.get(i(me, "uid"));
        if (gid == null) throw new Fail("请先选择兑换的商品");
        JsonObject g = goods(gid);
        int cost = i(one("exchange_goods", "goods_id", gid), "exchange_integral");
        if (cost > i(me, "pay_points")) throw new Fail("积分不足");
        List<JsonObject[]> lines = new ArrayList<>();
        lines.add(new JsonObject[]{g, specOf(g, ""), obj("number", 1)});
        JsonObject order = createOrder(me, lines, shipping(r.s("shipping_id")), null, cost, r.i("address_id", 0));
        me.addProperty("pay_points", String.valueOf(i(me, "pay_points") - cost));
        record(me, "integral", "减少", String.valueOf(cost), "积分兑换 " + s(g, "goods_name"));
        exchangeChoice.remove(i(me, "uid"));
        return obj("order_id", s(order, "order_id"));
    }

    private JsonObject shipping(String id) {
        JsonObject sh = all("shipping").filter(x -> s(x, "shipping_id").equals(id)).findFirst().orElse(null);
        if (sh == null) throw new Fail("请选择配送方式");
        return sh;
    }

    private JsonObject payment(String id) {
        return all("payment").filter(x -> s(x, "pay_id").equals(id)).findFirst().orElse(null);
    }

    /** 下单：收货人取所选地址（未送 address_id 时取默认地址），扣库存；积分兑换（integral>0）和货到付款直接待发货，其余待付款。 */
    private JsonObject createOrder(JsonObject me, List<JsonObject[]> lines, JsonObject shipping, JsonObject pay, int integral, int addressId) {
        JsonObject consignee = addressId > 0 ? address(me, addressId) : defaultAddress(me);
        if (consignee == null) throw new Fail("请先添加收货地址");
        for (JsonObject[] l : lines) {
            if (i(l[2], "number") > i(l[1], "stock")) throw new Fail(s(l[0], "goods_name") + " 库存不足");
        }
        JsonArray items = new JsonArray();
        double amount = 0;
        for (JsonObject[] l : lines) {
            int n = i(l[2], "number");
            l[1].addProperty("stock", i(l[1], "stock") - n);
            l[0].addProperty("sales", i(l[0], "sales") + n);
            double p = integral > 0 ? 0 : d(l[1], "price");
            amount += p * n;
            items.add(obj("rec_id", nextId++, "goods_id", i(l[0], "goods_id"), "spec_id", i(l[1], "spec_id"),
                    "goods_name", s(l[0], "goods_name"), "spec", specLabel(l[1]), "price", p, "number", n,
                    "image", img(l[0]), "comment_status", 0));
        }
        double fee = integral > 0 || (d(shipping, "free_money") > 0 && amount >= d(shipping, "free_money")) ? 0 : d(shipping, "shipping_fee");
        boolean paid = integral > 0 || i(pay, "is_cod") == 1;
        int id = nextId++;
        JsonObject order = obj("order_id", id, "order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
                "user_id", i(me, "uid"), "status", paid ? "await_ship" : "await_pay", "add_time", now(),
                "buy_type", integral > 0 ? "积分兑换" : "普通订单", "integral", integral,
                "shipping_name", s(shipping, "shipping_name"), "pay_id", pay == null ? "" : s(pay, "pay_id"),
                "pay_name", pay == null ? "积分" : s(pay, "pay_name"), "pay_code", pay == null ? "" : s(pay, "pay_code"),
                "goods_amount", money(amount), "shipping_fee", money(fee), "order_amount", money(amount + fee),
                "log_id", paid ? "" : String.valueOf(nextId++), "consignee", consignee.deepCopy(), "items", items);
        arr("orders").add(order);
        return order;
    }

    private JsonObject order(JsonObject me, int id) {
        return mine("orders", me).stream().filter(o -> i(o, "order_id") == id).findFirst().orElseThrow(() -> new Fail("订单不存在"));
    }

    private JsonObject cancel(JsonObject o) {
        if (!"await_pay".equals(s(o, "status"))) throw new Fail("该订单不能取消");
        o.addProperty("status", "canceled");
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject sp = spec(i(e.getAsJsonObject(), "spec_id"))[1];
            sp.addProperty("stock", i(sp, "stock") + i(e.getAsJsonObject(), "number"));
        }
        return new JsonObject();
    }

    private void comment(JsonObject me, int recId, String text, int rank, int efficiency) {
        for (JsonObject o : mine("orders", me)) {
            for (JsonElement e : o.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (i(item, "rec_id") != recId) continue;
                if (!"finished".equals(s(o, "status"))) throw new Fail("订单完成后才能评价");
                if (i(item, "comment_status") == 1) throw new Fail("该商品已评价");
                if (text.isEmpty()) throw new Fail("请填写评价内容");
                item.addProperty("comment_status", 1);
                item.addProperty("comment", text);
                item.addProperty("evaluation", rank);
                arr("comments").add(obj("goods_id", i(item, "goods_id"), "buyer_id", i(me, "uid"), "buyer_name", s(me, "user_name"),
                        "comment", text, "evaluation", rank, "efficiency", efficiency, "time", now()));
                return;
            }
        }
        throw new Fail("订单中没有该商品");
    }

    private static String statusText(JsonObject o) {
        int k = STATUS.indexOf(s(o, "status"));
        return k < 0 ? "" : STATUS_TEXT.get(k);
    }

    private static JsonObject orderInfo(JsonObject o) {
        JsonArray items = o.getAsJsonArray("items");
        String subject = s(items.get(0).getAsJsonObject(), "goods_name") + (items.size() > 1 ? " 等" + items.size() + "件商品" : "");
        return obj("order_sn", s(o, "order_sn"), "pay_code", s(o, "pay_code"), "order_amount", s(o, "order_amount"),
                "subject", subject, "desc", subject, "order_id", s(o, "order_id"));
    }

    private JsonObject orderA(JsonObject o) {
        JsonArray goods = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            goods.add(obj("rec_id", i(it, "rec_id"), "goods_id", i(it, "goods_id"), "name", s(it, "goods_name"),
                    "formated_shop_price", (float) d(it, "price"), "goods_number", i(it, "number"),
                    "comment_status", i(it, "comment_status"), "subtotal", money(d(it, "price") * i(it, "number")),
                    "img", pictureA(s(it, "image"))));
        }
        return obj("order_id", i(o, "order_id"), "order_sn", s(o, "order_sn"), "order_status", statusText(o),
                "order_time", date(i(o, "add_time")), "buy_type", s(o, "buy_type"), "total_fee", s(o, "order_amount"),
                "integral", s(o, "integral"), "log_id", "await_pay".equals(s(o, "status")) ? s(o, "log_id") : "",
                "formated_shipping_fee", "￥" + s(o, "shipping_fee"), "formated_integral_money", "￥0.00",
                "formated_bonus", "￥0.00", "goods_list", goods, "order_info", orderInfo(o));
    }

    /** 接口 B 的订单：列表和详情用同一个形状。 */
    private JsonObject orderB(JsonObject o) {
        JsonArray items = new JsonArray();
        boolean allCommented = true;
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            allCommented &= i(it, "comment_status") == 1;
            items.add(obj("order_id", i(o, "order_id"), "rec_id", i(it, "rec_id"), "goods_id", i(it, "goods_id"),
                    "spec_id", i(it, "spec_id"), "sepc_id", i(it, "spec_id"), "goods_name", s(it, "goods_name"),
                    "price", d(it, "price"), "quantity", i(it, "number"), "specification", s(it, "spec"),
                    "cover", s(it, "image"), "goods_image", s(it, "image"), "evaluation", i(it, "evaluation"),
                    "comment", s(it, "comment"), "is_valid", 1, "credit_value", 0, "is_comment", i(it, "comment_status")));
        }
        JsonObject st = store(i(spec(i(items.get(0).getAsJsonObject(), "spec_id"))[0], "store_id"));
        JsonObject a = o.getAsJsonObject("consignee");
        return obj("order_id", i(o, "order_id"), "order_sn", s(o, "order_sn"), "order_status", statusText(o),
                "seller_name", s(st, "store_name"), "store_logo", s(st, "store_logo"), "payment_name", s(o, "pay_name"),
                "payment_id", s(o, "pay_id"), "shipping", s(o, "shipping_name"), "pay_time", 0, "order_time", i(o, "add_time"),
                "placetime", i(o, "add_time"), "shipping_fee", d(o, "shipping_fee"), "goods_amount", d(o, "goods_amount"),
                "order_amount", d(o, "order_amount"), "discount", 0, "postscript", "", "evaluation_status", allCommented ? 1 : 0,
                "order_goods", items, "orderitems", items, "contact", obj("order_id", i(o, "order_id"), "consignee", s(a, "consignee"),
                        "region_name", s(a, "province_name") + s(a, "city_name") + s(a, "district_name"), "address", s(a, "address"),
                        "phone_mob", s(a, "tel"), "phone_tel", "", "invoice", ""));
    }

    // ---------------------------------------------------------------- JSON 小工具

    private JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private Stream<JsonObject> all(String name) {
        return arr(name).asList().stream().map(JsonElement::getAsJsonObject);
    }

    private JsonObject one(String name, String key, int id) {
        return all(name).filter(o -> i(o, key) == id).findFirst().orElse(null);
    }

    private List<JsonObject> mine(String name, JsonObject me) {
        return all(name).filter(o -> i(o, "user_id") == i(me, "uid")).collect(Collectors.toList());
    }

    private Stream<JsonObject> ids(JsonArray goodsIds) {
        List<JsonObject> out = new ArrayList<>();
        if (goodsIds != null) goodsIds.forEach(e -> out.add(goods(e.getAsInt())));
        return out.stream();
    }

    private static JsonObject json(Req r) {
        return JsonParser.parseString(r.s("json")).getAsJsonObject();
    }

    /** 订单新的在前。 */
    private static Stream<JsonObject> newest(List<JsonObject> orders) {
        return orders.stream().sorted(Comparator.comparingInt((JsonObject o) -> i(o, "add_time"))
                .thenComparingInt(o -> i(o, "order_id")).reversed());
    }

    private static <T> List<T> reverse(List<T> list) {
        List<T> out = new ArrayList<>(list);
        java.util.Collections.reverse(out);
        return out;
    }

    private static JsonArray toArray(Stream<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    /** 分页：第 page 页（从 1 起），每页 count 条。 */
    private static JsonArray page(Stream<JsonObject> items, int page, int count) {
        int size = count > 0 ? count : 20;
        return toArray(items.skip((long) (Math.max(page, 1) - 1) * size).limit(size));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : GSON.toJsonTree(kv[k + 1]));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }
}
