/*
 * Stand-in for the shop's backend server (UrlConstants.BASE_URL), which can't be had here: a small
 * working REST server written from the app's callers (http/ApiRetrofitImpl and the screens and view
 * models that parse its answers). It serves only the endpoints the app calls, on 127.0.0.1, with
 * in-memory state seeded from /backend/shop-data.json, and answers with the envelope
 * {"code","message","data"} that ApiRetrofitImpl.startRequest reads. It stands in for the SMS
 * gateway too: codes are printed to the log. Tests play the merchant and the payment providers'
 * notify through ship, reject, refund and paid.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

public class ShopServer {

    private static ShopServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Api> routes = new HashMap<>();
    private final Set<String> openPaths = new HashSet<>();
    private final HttpServer http;
    private final String baseUrl;
    private final Path uploadDir;
    private final String wxKey = hex(16);
    private final KeyPair aliKey;
    private final Seed seed;
    private int seq;

    // Runtime state, newest record first in each list. Tests may read and change it.
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    public final List<User> users = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<Line> carts = new ArrayList<>();
    public final List<Collect> collects = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Aftermarket> aftermarkets = new ArrayList<>();
    public final List<Evaluate> evaluates = new ArrayList<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    public final Map<String, List<Express>> logistics = new HashMap<>();

    /**
     * One server per JVM: the app reads BASE_URL once per class loader.
     */
    public static synchronized ShopServer start() {
        if (running == null) {
            try {
                running = new ShopServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.out.println("Shop backend stand-in at " + running.baseUrl);
        }
        return running;
    }

    public static void main(String[] args) {
        start();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /**
     * The SMS code last sent to this mobile, as the SMS log shows it.
     */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    private ShopServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        uploadDir = Files.createTempDirectory("shop-uploads");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        aliKey = generator.generateKeyPair();
        String data = new String(readAll(ShopServer.class.getResourceAsStream("/backend/shop-data.json")),
                StandardCharsets.UTF_8);
        seed = gson.fromJson(data.replace("$BASE/", baseUrl), Seed.class);
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    // ---------------------------------------------------------------- merchant and notify side

    /**
     * The merchant ships a paid order; each record becomes a tracking entry stamped now.
     */
    public synchronized void ship(String orderNo, String expressNo, String... records) {
        Order o = order(orderNo, null);
        expect(o.status, "只有待发货的订单可以发货", "2");
        o.status = "3";
        o.express_no = expressNo;
        o.delivery_time = ts();
        List<Express> list = new ArrayList<>();
        for (String record : records) {
            Express e = new Express();
            e.time = now();
            e.status = record;
            list.add(e);
        }
        logistics.put(expressNo, list);
    }

    /**
     * The merchant refunds an after-sale request in process: the amount goes back to the balance.
     */
    public synchronized void refund(String aftermarketId) {
        Aftermarket a = aftermarket(aftermarketId);
        expect(a.status, "只有处理中的售后可以退款", "0");
        a.status = "1";
        a.refund_time = ts();
        a.refund_path = "退回账户余额";
        User u = user(a.userId);
        u.balance = money(new BigDecimal(u.balance).add(new BigDecimal(a.refund_amount)));
        trade(u, "3", "+" + money(new BigDecimal(a.refund_amount)));
    }

    public synchronized void reject(String aftermarketId, String reason) {
        Aftermarket a = aftermarket(aftermarketId);
        expect(a.status, "只有处理中的售后可以驳回", "0");
        a.status = "2";
        a.audit_time = ts();
        a.reject_reason = reason;
    }

    /**
     * What Alipay's or WeChat's payment notify would do for an unpaid order.
     */
    public synchronized void paid(String orderNo) {
        settle(unpaid(order(orderNo, null)));
    }

    // ---------------------------------------------------------------- endpoints

    private void routes() {
        open("index/systemSetup/getInformation", (p, u) -> seed.config);
        open("index/notice/getList", (p, u) -> page(seed.notices, p));
        open("index/captcha/sendToMobile", (p, u) -> {
            String mobile = need(p, "mobile", "请输入手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code);
            return null;
        });
        open("index/user/register", (p, u) -> {
            String mobile = need(p, "mobile", "请输入手机号");
            checkCode(mobile, p.get("captcha"));
            if (byMobile(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            User n = new User();
            n.id = id();
            n.mobile = mobile;
            n.password = need(p, "password", "请输入密码");
            n.nickname = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            n.balance = seed.opening_balance;
            users.add(0, n);
            trade(n, "2", "+" + n.balance);
            return login(n);
        });
        open("index/login/userLogin", (p, u) -> {
            User n = byMobile(p.get("mobile"));
            if (n == null) {
                throw new Fail("该手机号未注册");
            }
            if (!n.password.equals(p.get("password"))) {
                throw new Fail("密码错误");
            }
            return login(n);
        });
        open("index/user/forgetPassword", (p, u) -> {
            User n = byMobile(p.get("mobile"));
            if (n == null) {
                throw new Fail("该手机号未注册");
            }
            checkCode(n.mobile, p.get("captcha"));
            n.password = need(p, "password", "请输入密码");
            return null;
        });
        route("index/user/changePassword", (p, u) -> {
            if (!u.mobile.equals(p.get("mobile"))) {
                throw new Fail("手机号与当前账号不符");
            }
            checkCode(u.mobile, p.get("captcha"));
            u.password = need(p, "password", "请输入密码");
            return null;
        });
        route("index/user/getPersonalInformation", (p, u) -> u);
        route("index/user/editPersonalInformation", (p, u) -> {
            u.nickname = p.getOrDefault("nickname", u.nickname);
            u.avatar = p.getOrDefault("avatar", u.avatar);
            u.sex = p.getOrDefault("sex", u.sex);
            u.birthday = p.getOrDefault("birthday", u.birthday);
            return null;
        });
        route("index/user/changeMobile", (p, u) -> {
            if (!u.mobile.equals(p.get("old_mobile"))) {
                throw new Fail("原手机号与当前账号不符");
            }
            checkCode(u.mobile, p.get("old_captcha"));
            String mobile = need(p, "mobile", "请输入新手机号");
            checkCode(mobile, p.get("captcha"));
            if (byMobile(mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            u.mobile = mobile;
            return null;
        });
        route("index/oss/upload", (p, u) -> map("url", baseUrl + "uploads/" + need(p, "file", "请选择文件")));
        route("index/user/getTransactionList", (p, u) -> page(mine(trades, u), p));
        route("index/user/addFeedback", (p, u) -> {
            Feedback f = new Feedback();
            f.user_id = u.id;
            f.content = need(p, "content", "请输入内容");
            f.name = p.get("name");
            f.mobile = p.get("mobile");
            f.create_time = now();
            feedback.add(0, f);
            return null;
        });

        route("index/user/getAddressList", (p, u) -> page(mine(addresses, u), p));
        route("index/user/getDefaultAddress", (p, u) -> {
            List<Address> list = where(addresses, a -> a.userId.equals(u.id) && "1".equals(a.is_default));
            return list.isEmpty() ? null : list.get(0);
        });
        route("index/user/addEditAddress", (p, u) -> {
            Address a;
            if (p.containsKey("id")) {
                a = owned(addresses, p.get("id"), u, "地址不存在");
            } else {
                need(p, "receiver", "请填写完整信息");
                need(p, "mobile", "请填写完整信息");
                need(p, "address", "请填写完整信息");
                a = new Address();
                a.id = id();
                a.userId = u.id;
                addresses.add(0, a);
            }
            a.receiver = p.getOrDefault("receiver", a.receiver);
            a.mobile = p.getOrDefault("mobile", a.mobile);
            a.province = p.getOrDefault("province", a.province);
            a.city = p.getOrDefault("city", a.city);
            a.area = p.getOrDefault("area", a.area);
            a.address = p.getOrDefault("address", a.address);
            a.is_default = p.getOrDefault("is_default", a.is_default);
            if ("1".equals(a.is_default)) {
                // one default address per user
                for (Address other : mine(addresses, u)) {
                    if (other != a) {
                        other.is_default = "2";
                    }
                }
            }
            return null;
        });
        route("index/user/deleteAddress", (p, u) -> {
            addresses.remove(owned(addresses, p.get("id"), u, "地址不存在"));
            return null;
        });

        route("index/user/getCollectionList", (p, u) -> page(mine(collects, u), p));
        route("index/user/addCollection", (p, u) -> {
            Goods g = goods(p.get("goods_id"));
            if (where(collects, c -> c.userId.equals(u.id) && c.goods == g).isEmpty()) {
                Collect c = new Collect();
                c.id = id();
                c.userId = u.id;
                c.goods_id = g.id;
                c.goods = g;
                collects.add(0, c);
                g.popularity++;
            }
            return null;
        });
        route("index/user/cancelCollection", (p, u) -> uncollect(
                where(collects, c -> c.userId.equals(u.id) && c.goods_id.equals(p.get("goods_id"))), "未收藏该商品"));
        route("index/user/deleteCollection", (p, u) -> uncollect(
                where(collects, c -> c.userId.equals(u.id) && list(p.get("id")).contains(c.id)), "收藏记录不存在"));

        route("index/user/getCartList", (p, u) -> page(mine(carts, u), p));
        route("index/user/addCart", (p, u) -> {
            Line l = line(p.get("goods_id"), p.get("attribute"), p.get("goods_specification_id"), p.get("quantity"));
            for (Line c : mine(carts, u)) {
                if (c.goods == l.goods && c.goodsSpecification == l.goodsSpecification && c.attribute.equals(l.attribute)) {
                    c.quantity += l.quantity;
                    return null;
                }
            }
            l.id = id();
            l.userId = u.id;
            carts.add(0, l);
            return null;
        });
        route("index/user/modifyCartQuantity", (p, u) -> {
            owned(carts, p.get("id"), u, "购物车商品不存在").quantity = quantity(p.get("quantity"));
            return null;
        });
        route("index/user/deleteCart", (p, u) -> {
            carts.removeAll(where(carts, c -> c.userId.equals(u.id) && list(p.get("id")).contains(c.id)));
            return null;
        });

        route("index/order/createOrder", (p, u) -> {
            Address a = owned(addresses, p.get("address_id"), u, "请选择收货地址");
            List<Map<String, String>> items = gson.fromJson(p.get("goods"), LIST_OF_MAPS);
            if (items == null || items.isEmpty()) {
                throw new Fail("请选择商品");
            }
            Order o = new Order();
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal freight = BigDecimal.ZERO;
            Set<Goods> charged = new HashSet<>();
            for (Map<String, String> item : items) {
                Line l = line(item.get("goods_id"), item.get("attribute"), item.get("goods_specification_id"),
                        item.get("quantity"));
                l.id = id();
                o.orderGoods.add(l);
                sum = sum.add(new BigDecimal(l.goodsSpecification.price).multiply(new BigDecimal(l.quantity)));
                // freight is charged once per distinct goods, as the order screen shows it
                if (charged.add(l.goods)) {
                    freight = freight.add(new BigDecimal(l.goods.freight));
                }
            }
            o.id = id();
            o.userId = u.id;
            o.order_no = number();
            o.status = "1";
            o.remark = p.getOrDefault("remark", "");
            o.create_time = now();
            o.address = gson.fromJson(gson.toJson(a), Address.class);
            o.freight = money(freight);
            o.amount = money(sum.add(freight));
            orders.add(0, o);
            return map("order_no", o.order_no);
        });
        route("index/user/getOrderList", (p, u) -> {
            List<String> status = list(p.get("status"));
            return page(where(orders, o -> o.userId.equals(u.id) && (status.isEmpty() || status.contains(o.status))), p);
        });
        route("index/order/getOrderInfo", (p, u) -> order(p.get("order_no"), u));
        route("index/order/toPay", (p, u) -> {
            Order o = unpaid(order(p.get("order_no"), u));
            BigDecimal left = new BigDecimal(u.balance).subtract(new BigDecimal(o.amount));
            if (left.signum() < 0) {
                throw new Fail("余额不足");
            }
            u.balance = money(left);
            trade(u, "1", "-" + o.amount);
            settle(o);
            return null;
        });
        route("index/weChatPay/pay", (p, u) -> weChatParams(unpaid(order(p.get("order_no"), u))));
        route("index/aliPay/pay", (p, u) -> map("body", aliOrderString(unpaid(order(p.get("order_no"), u)))));
        route("index/user/cancelOrder", (p, u) -> {
            Order o = owned(orders, p.get("id"), u, "订单不存在");
            expect(o.status, "只能取消待付款的订单", "1");
            o.status = "6";
            return null;
        });
        route("index/user/remindDelivery", (p, u) -> {
            Order o = owned(orders, p.get("id"), u, "订单不存在");
            expect(o.status, "只有待发货的订单可以提醒发货", "2");
            o.reminders++;
            return null;
        });
        route("index/user/confirmReceipt", (p, u) -> {
            Order o = owned(orders, p.get("id"), u, "订单不存在");
            expect(o.status, "只有待收货的订单可以确认收货", "3");
            o.status = "4";
            o.receipt_time = ts();
            return null;
        });
        route("index/user/logisticsQuery", (p, u) -> {
            List<Express> list = logistics.get(p.get("no"));
            if (list == null) {
                throw new Fail("暂无物流信息");
            }
            return map("result", map("list", list));
        });

        route("index/user/applyAfterSale", (p, u) -> {
            Order o = owned(orders, p.get("order_id"), u, "订单不存在");
            expect(o.status, "该订单不能申请售后", "2", "3");
            Aftermarket a = new Aftermarket();
            a.id = id();
            a.userId = u.id;
            a.aftermarket_no = number();
            a.create_time = now();
            a.order = o;
            a.orderStatus = o.status;
            fill(a, p);
            aftermarkets.add(0, a);
            return null;
        });
        route("index/user/editAftermarket", (p, u) -> {
            Aftermarket a = owned(aftermarkets, p.get("id"), u, "售后记录不存在");
            expect(a.status, "已退款的售后不能修改", "0", "2");
            fill(a, p);
            return null;
        });
        route("index/user/getAftermarketList", (p, u) -> {
            String status = p.getOrDefault("status", "");
            return page(where(aftermarkets, a -> a.userId.equals(u.id) && (status.isEmpty() || status.equals(a.status))), p);
        });
        route("index/user/getAftermarketInfo", (p, u) -> owned(aftermarkets, p.get("id"), u, "售后记录不存在"));
        route("index/user/cancelAftermarket", (p, u) -> {
            // withdrawing the request gives the order back its status from before the request
            Aftermarket a = owned(aftermarkets, p.get("id"), u, "售后记录不存在");
            expect(a.status, "已退款的售后不能取消", "0", "2");
            a.order.status = a.orderStatus;
            aftermarkets.remove(a);
            return null;
        });
        route("index/user/deleteAftermarket", (p, u) -> {
            Aftermarket a = owned(aftermarkets, p.get("id"), u, "售后记录不存在");
            expect(a.status, "只能删除已退款的售后记录", "1");
            aftermarkets.remove(a);
            return null;
        });

        route("index/user/addEvaluate", (p, u) -> {
            Order o = owned(orders, p.get("order_id"), u, "订单不存在");
            expect(o.status, "该订单不是待评价状态", "4");
            List<Evaluate> added = new ArrayList<>();
            for (Map<String, String> item : gson.<List<Map<String, String>>>fromJson(p.get("evaluate"), LIST_OF_MAPS)) {
                Evaluate e = new Evaluate();
                for (Line l : o.orderGoods) {
                    if (l.id.equals(item.get("id"))) {
                        e.orderGoods = l;
                    }
                }
                if (e.orderGoods == null) {
                    throw new Fail("评价的商品不在该订单中");
                }
                e.id = id();
                e.userId = u.id;
                e.orderId = o.id;
                e.score = item.getOrDefault("score", "5.0");
                e.content = item.getOrDefault("content", "");
                e.image = item.getOrDefault("image", "");
                e.create_time = now();
                e.user.put("nickname", u.nickname);
                e.user.put("avatar", u.avatar);
                added.add(0, e);
            }
            evaluates.addAll(0, added);
            o.status = "5";
            return null;
        });
        route("index/user/getEvaluateList", (p, u) -> page(where(evaluates, e ->
                e.orderGoods.goods_id.equals(p.get("goods_id"))
                        && matches(p.get("attribute"), e.orderGoods.attribute)
                        && matches(p.get("goods_specification_id"), e.orderGoods.goods_specification_id)), p));
        route("index/order/getOrderEvaluate", (p, u) -> {
            Order o = owned(orders, p.get("order_id"), u, "订单不存在");
            return where(evaluates, e -> e.orderId.equals(o.id));
        });

        open("index/index/app", (p, u) -> {
            List<Map<String, Object>> tiles = new ArrayList<>();
            for (Category c : seed.categories) {
                tiles.add(map("id", c.id, "name", c.name, "image", c.image));
            }
            return map("slideshow", seed.slideshow, "goods_category", tiles,
                    "recommend_hot", picks(seed.recommend_hot), "recommend_blast", picks(seed.recommend_blast),
                    "goods", page(seed.goods, p));
        });
        open("index/goods/getGoodsCategoryTree", (p, u) -> seed.categories);
        open("index/goods/getGoodsList", (p, u) -> {
            String name = p.getOrDefault("name", "");
            List<Goods> list = where(seed.goods, g -> matches(p.get("first_goods_category_id"), g.first_goods_category_id)
                    && matches(p.get("second_goods_category_id"), g.second_goods_category_id)
                    && matches(p.get("third_goods_category_id"), g.third_goods_category_id)
                    && matches(p.get("is_recommend_index"), g.is_recommend_index)
                    && g.name.contains(name));
            Comparator<Goods> order = null;
            switch (p.getOrDefault("sort", "")) {
                case "sales_desc":
                    order = Comparator.comparingInt(g -> g.sales);
                    break;
                case "create_desc":
                    order = Comparator.comparing(g -> g.create_time);
                    break;
                case "price_desc":
                    order = Comparator.comparing(g -> new BigDecimal(g.price));
                    break;
                case "popularity_desc":
                    order = Comparator.comparingInt(g -> g.popularity);
                    break;
                case "update_desc":
                    order = Comparator.comparing(g -> g.update_time);
                    break;
            }
            if (order != null) {
                list.sort(order.reversed());
            }
            return page(list, p);
        });
        open("index/goods/getGoodsInfo", (p, u) -> {
            Goods g = goods(p.get("id"));
            User viewer = u != null ? u : user(p.get("user_id"));
            List<Evaluate> evaluate = where(evaluates, e -> e.orderGoods.goods == g);
            JsonObject o = gson.toJsonTree(g).getAsJsonObject();
            o.addProperty("is_collection", viewer != null
                    && !where(collects, c -> c.userId.equals(viewer.id) && c.goods == g).isEmpty());
            o.addProperty("evaluate_count", evaluate.size());
            o.add("evaluate", gson.toJsonTree(evaluate));
            return o;
        });
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        if (path.startsWith("img/")) {
            send(ex, 200, "image/png", placeholder(path));
            return;
        }
        File file = uploadDir.resolve(path.substring(path.indexOf('/') + 1)).toFile();
        if (path.startsWith("uploads/") && file.isFile()) {
            send(ex, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
            return;
        }
        Api api = routes.get(path);
        if (api == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        User user = auth == null ? null : user(tokens.get(auth.replaceFirst("^Bearer ", "")));
        String code = "200";
        String message = "success";
        Object data = null;
        try {
            if (user == null && !openPaths.contains(path)) {
                code = "401";
                message = "登录已失效，请重新登录";
            } else {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                data = api.call(type != null && type.startsWith("multipart/") ? upload(body, type)
                        : form(new String(body, StandardCharsets.UTF_8), form(ex.getRequestURI().getRawQuery(), new HashMap<>())), user);
            }
        } catch (Fail f) {
            code = "400";
            message = f.getMessage();
        } catch (Exception e) {
            code = "400";
            message = "参数错误：" + e;
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", gson.toJsonTree(data));
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Map<String, String> form(String text, Map<String, String> params) throws IOException {
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * Keeps the multipart part named "file" in the upload folder and passes on its stored name.
     */
    private Map<String, String> upload(byte[] body, String type) throws IOException {
        Map<String, String> params = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (part >= 0) {
            int fileName = text.indexOf("filename=\"", part) + 10;
            String original = text.substring(fileName, text.indexOf('"', fileName));
            int start = text.indexOf("\r\n\r\n", part) + 4;
            int end = text.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
            String name = hex(8) + (original.contains(".") ? original.substring(original.lastIndexOf('.')) : "");
            Files.write(uploadDir.resolve(name), Arrays.copyOfRange(body, start, end));
            params.put("file", name);
        }
        return params;
    }

    /**
     * A solid square whose colour follows the name, for the seeded image URLs.
     */
    private static byte[] placeholder(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(),
                Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    private static final Type LIST_OF_MAPS = new TypeToken<List<Map<String, String>>>() {
    }.getType();

    private void route(String path, Api api) {
        routes.put(path, api);
    }

    private void open(String path, Api api) {
        routes.put(path, api);
        openPaths.add(path);
    }

    private String id() {
        return String.valueOf(++seq);
    }

    private String number() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + ++seq);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String ts() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        String pageText = p.get("page");
        String limitText = p.get("limit");
        int page = pageText == null || pageText.isEmpty() ? 1 : Integer.parseInt(pageText);
        int limit = limitText == null || limitText.isEmpty() ? 10 : Integer.parseInt(limitText);
        int from = Math.min(Math.max(page - 1, 0) * limit, all.size());
        return map("total", all.size(), "list", new ArrayList<>(all.subList(from, Math.min(from + limit, all.size()))));
    }

    private static <T> List<T> where(List<T> all, Predicate<T> test) {
        List<T> out = new ArrayList<>();
        for (T t : all) {
            if (test.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    private static <T extends Rec> List<T> mine(List<T> all, User u) {
        return where(all, r -> u.id.equals(r.userId));
    }

    private static <T extends Rec> T owned(List<T> all, String id, User u, String missing) {
        for (T r : all) {
            if (r.id.equals(id) && u.id.equals(r.userId)) {
                return r;
            }
        }
        throw new Fail(missing);
    }

    /**
     * A comma list such as "3,7"; empty gives an empty list.
     */
    private static List<String> list(String value) {
        return value == null || value.isEmpty() ? new ArrayList<>() : Arrays.asList(value.split(","));
    }

    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static String need(Map<String, String> p, String key, String missing) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new Fail(missing);
        }
        return value;
    }

    private static void expect(String status, String wrong, String... allowed) {
        if (!Arrays.asList(allowed).contains(status)) {
            throw new Fail(wrong);
        }
    }

    private void checkCode(String mobile, String captcha) {
        if (captcha == null || !captcha.equals(codes.get(mobile))) {
            throw new Fail("验证码错误");
        }
    }

    private Map<String, Object> login(User u) {
        String token = hex(16);
        tokens.put(token, u.id);
        return map("token", token);
    }

    private User byMobile(String mobile) {
        for (User u : users) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private User user(String id) {
        for (User u : users) {
            if (u.id.equals(id)) {
                return u;
            }
        }
        return null;
    }

    private void trade(User u, String type, String amount) {
        Trade t = new Trade();
        t.userId = u.id;
        t.type = type;
        t.amount = amount;
        t.create_time = now();
        trades.add(0, t);
    }

    private Goods goods(String id) {
        for (Goods g : seed.goods) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        throw new Fail("商品不存在");
    }

    private List<Goods> picks(List<String> ids) {
        List<Goods> list = new ArrayList<>();
        for (String id : ids) {
            list.add(goods(id));
        }
        return list;
    }

    private static int quantity(String value) {
        int n = Integer.parseInt(value);
        if (n < 1) {
            throw new Fail("数量不能小于1");
        }
        return n;
    }

    /**
     * A cart row or order line checked against the goods: its spec and attribute must exist.
     */
    private Line line(String goodsId, String attribute, String specId, String quantity) {
        Line l = new Line();
        l.goods = goods(goodsId);
        for (Spec s : l.goods.goodsSpecification) {
            if (s.id.equals(specId)) {
                l.goodsSpecification = s;
            }
        }
        if (l.goodsSpecification == null) {
            throw new Fail("请选择" + l.goods.specification_mean);
        }
        if (attribute == null || !list(l.goods.attribute).contains(attribute)) {
            throw new Fail("请选择" + l.goods.attribute_mean);
        }
        l.goods_id = l.goods.id;
        l.goods_specification_id = specId;
        l.attribute = attribute;
        l.quantity = quantity(quantity);
        return l;
    }

    private Object uncollect(List<Collect> found, String missing) {
        if (found.isEmpty()) {
            throw new Fail(missing);
        }
        for (Collect c : found) {
            collects.remove(c);
            c.goods.popularity--;
        }
        return null;
    }

    private Order order(String orderNo, User u) {
        for (Order o : orders) {
            if (o.order_no.equals(orderNo) && (u == null || u.id.equals(o.userId))) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private Order unpaid(Order o) {
        expect(o.status, "订单不是待付款状态", "1");
        return o;
    }

    private void settle(Order o) {
        o.status = "2";
        o.payment_time = ts();
        for (Line l : o.orderGoods) {
            l.goods.sales += l.quantity;
        }
    }

    private Aftermarket aftermarket(String id) {
        for (Aftermarket a : aftermarkets) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new Fail("售后记录不存在");
    }

    private void fill(Aftermarket a, Map<String, String> p) {
        a.refund_reason = need(p, "refund_reason", "请选择退款原因");
        a.goods_status = need(p, "goods_status", "请选择货物状态");
        a.refund_remark = p.getOrDefault("refund_remark", "");
        a.refund_quantity = String.valueOf(quantity(p.get("refund_quantity")));
        BigDecimal amount = new BigDecimal(need(p, "refund_amount", "请输入退款金额"));
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(a.order.amount)) > 0) {
            throw new Fail("退款金额不能超过实付金额");
        }
        a.refund_amount = money(amount);
        a.status = "0";
        a.audit_time = "";
        a.reject_reason = "";
        a.order.status = "7";
    }

    /**
     * The parameters WeChat's app SDK takes for PayReq, signed the WeChat way (MD5 with the
     * merchant key).
     */
    private Map<String, String> weChatParams(Order o) throws Exception {
        Map<String, String> m = new TreeMap<>();
        m.put("appid", "YOUR_WECHAT_APP_ID");
        m.put("partnerid", "1900000109");
        // The prepay id is made up here, where WeChat Pay issues it to the merchant's server from
        // a unified order request.
        m.put("prepayid", "wx" + hex(14));
        m.put("package", "Sign=WXPay");
        m.put("noncestr", hex(16));
        m.put("timestamp", ts());
        // WeChat checks this sign against the merchant's API key, while wxKey here is random for
        // each server run.
        byte[] digest = MessageDigest.getInstance("MD5").digest((join(m, false) + "&key=" + wxKey).getBytes(StandardCharsets.UTF_8));
        StringBuilder sign = new StringBuilder();
        for (byte b : digest) {
            sign.append(String.format("%02X", b));
        }
        m.put("sign", sign.toString());
        return m;
    }

    /**
     * The signed order string Alipay's PayTask.payV2 takes (RSA2 with this server's own key).
     */
    private String aliOrderString(Order o) throws Exception {
        Map<String, String> m = new TreeMap<>();
        m.put("app_id", "2021000000000000");
        m.put("method", "alipay.trade.app.pay");
        m.put("charset", "utf-8");
        m.put("sign_type", "RSA2");
        m.put("version", "1.0");
        m.put("timestamp", now());
        m.put("biz_content", gson.toJson(map("out_trade_no", o.order_no, "total_amount", o.amount,
                "subject", o.orderGoods.get(0).goods.name, "product_code", "QUICK_MSECURITY_PAY")));
        Signature signature = Signature.getInstance("SHA256withRSA");
        // Alipay verifies the sign with the public key the merchant registered, while this key
        // pair is made when the server starts.
        signature.initSign(aliKey.getPrivate());
        signature.update(join(m, false).getBytes(StandardCharsets.UTF_8));
        m.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
        return join(m, true);
    }

    private static String join(Map<String, String> m, boolean encode) throws IOException {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            s.append(s.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                    .append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return s.toString();
    }

    // ---------------------------------------------------------------- state (JSON keys as the app's models read them)

    interface Api {
        Object call(Map<String, String> params, User user) throws Exception;
    }

    /**
     * A wrong input: answered with code "400" and this message, which the app toasts.
     */
    public static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    public static class Rec {
        public String id;
        public transient String userId;
    }

    public static class User {
        public String id, nickname, avatar = "", mobile, sex = "", birthday = "", balance;
        public transient String password;
    }

    public static class Address extends Rec {
        public String receiver, mobile, province, city, area, address, is_default = "2";
    }

    public static class Spec {
        public String id, name, price;
    }

    public static class Param {
        public String key, value;
    }

    public static class Category {
        public String id, pid, name, image;
        public List<Category> children;
    }

    public static class Goods {
        public String id, name, price, surface_plot, image, video = "", attribute, attribute_mean, specification_mean,
                freight, first_goods_category_id, second_goods_category_id, third_goods_category_id,
                is_recommend_index, create_time, update_time;
        public int sales, popularity;
        public List<Param> goodsParameter = new ArrayList<>();
        public List<Spec> goodsSpecification = new ArrayList<>();
    }

    /**
     * A cart row or an order line.
     */
    public static class Line extends Rec {
        public String goods_id, attribute, goods_specification_id;
        public int quantity;
        public Goods goods;
        public Spec goodsSpecification;
    }

    public static class Collect extends Rec {
        public String goods_id;
        public Goods goods;
    }

    public static class Order extends Rec {
        public String order_no, status, amount, freight, remark, create_time, payment_time = "", delivery_time = "",
                receipt_time = "", express_no = "";
        public Address address;
        public List<Line> orderGoods = new ArrayList<>();
        public transient int reminders;
    }

    public static class Aftermarket extends Rec {
        public String aftermarket_no, status, refund_quantity, refund_amount, goods_status, refund_reason, refund_remark,
                create_time, refund_time = "", audit_time = "", refund_path = "", reject_reason = "";
        public Order order;
        /** The order's status before the request, given back when it is withdrawn. */
        public transient String orderStatus;
    }

    public static class Evaluate extends Rec {
        public Map<String, String> user = new LinkedHashMap<>();
        public String score, content, image, create_time;
        public Line orderGoods;
        public transient String orderId;
    }

    public static class Trade extends Rec {
        public String type, amount, create_time;
    }

    public static class Notice {
        public String id, title, create_time;
        @SerializedName("abstract")
        public String summary;
    }

    public static class Express {
        public String time, status;
    }

    public static class Feedback {
        public String user_id, content, name, mobile, create_time;
    }

    static class Seed {
        String opening_balance;
        JsonObject config;
        List<Map<String, String>> slideshow;
        List<Category> categories;
        List<String> recommend_hot, recommend_blast;
        List<Goods> goods;
        List<Notice> notices;
    }
}
