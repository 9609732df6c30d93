package com.torsatix.app.ui;

import com.torsatix.app.AppHarness;

import backend.ShopServer;

/** Helpers for the browsing tests. */
public class Browse {
    /** Lays the list out on a tall screen, so every row is bound, and returns row i. */
    /** Taps a view and lets the main looper run, as time passes between a user's taps. */
    /** The number of rows once the list has some. */
    /** A new account buys the goods (its first attribute and spec), receives it and evaluates it. */
    public static void comment(String goodsId, String content, String image) {
        ShopServer server = ShopServer.start();
        String mobile = AppHarness.register();
        String token = AppHarness.post("index/login/userLogin", null, "login_type", "password", "mobile", mobile,
                "password", AppHarness.PASSWORD).getAsJsonObject("data").get("token").getAsString();
        AppHarness.post("index/user/addEditAddress", token, "receiver", "张三", "mobile", mobile, "province", "浙江省",
                "city", "杭州市", "area", "西湖区", "address", "文三路1号", "is_default", "1");
        String orderNo = AppHarness.post("index/order/createOrder", token, "address_id", server.addresses.get(0).id,
                "goods", "[{\"goods_id\":\"" + goodsId + "\",\"attribute\":\"黑色\",\"goods_specification_id\":\""
                        + goodsId + "01\",\"quantity\":\"1\"}]").getAsJsonObject("data").get("order_no").getAsString();
        AppHarness.post("index/order/toPay", token, "order_no", orderNo);
        server.ship(orderNo, "SF" + orderNo, "已揽收");
        ShopServer.Order order = server.orders.get(0);
        AppHarness.post("index/user/confirmReceipt", token, "id", order.id);
        AppHarness.post("index/user/addEvaluate", token, "order_id", order.id, "evaluate", "[{\"id\":\""
                + order.orderGoods.get(0).id + "\",\"score\":\"5.0\",\"content\":\"" + content + "\",\"image\":\"" + image + "\"}]");
    }

    /** How many evaluations the server keeps for the goods. */
    public static long comments(String goodsId) {
        return ShopServer.start().evaluates.stream().filter(e -> e.orderGoods.goods_id.equals(goodsId)).count();
    }
}
