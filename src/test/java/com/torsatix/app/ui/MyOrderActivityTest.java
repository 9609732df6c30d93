/*
 * Tests the order list screen and provides the order helpers that other tests reuse. buyer() signs
 * in and saves a default address. order() needs that address to exist, because it takes
 * SERVER.addresses.get(0). It creates an order through the API and then advances it through
 * payment, shipping and receipt up to the requested status. loadMore and confirm stand in for the
 * pull-up and the dialog tap.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torsatix.app.AppHarness;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.ShopServer;

public class MyOrderActivityTest extends AppHarness {
    /**
     * Eleven orders are made: 8 + 1 unpaid, one paid and one shipped. The first page shows 10, and
     * load-more brings the 11th. After one unpaid order is cancelled, tab 1 shows the 8 remaining
     * unpaid ones, and the cancelled one is gone.
     */
    @Test
    public void listsOrdersByStatusPagesAndActsOnEachRow() {
        String token = buyer();
        for (int i = 0; i < 8; i++) {
            order(token, 1);
        }
        ShopServer.Order unpaid = order(token, 1);
        ShopServer.Order paid = order(token, 2);
        ShopServer.Order shipped = order(token, 3);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.order_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        loadMore(activity);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        assertTrue(texts(row(rv, shipped.order_no)).containsAll(Arrays.asList(
                "待收货", "共1件商品，实付金额：67.00元", "确认收货", "查看物流", "申请售后")));

        // The click helper finds the button in the row by its text, and rows are found by order
        // number, because list positions depend on server order.
        click(row(rv, unpaid.order_no), "去付款");
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid.order_no, pay.getStringExtra("data"));

        click(row(rv, unpaid.order_no), "取消订单");
        assertTrue(screenTexts(activity).contains("是否确认取消订单？"));
        confirm();
        waitUntil(() -> texts(row(rv, unpaid.order_no)).contains("已取消"));
        // The server's order object is the one the app acted on, so its status of "6" (cancelled)
        // and its reminder count can be checked directly.
        assertEquals("6", unpaid.status);

        click(row(rv, paid.order_no), "提醒发货");
        waitUntil(() -> "已通知商家尽快发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, paid.reminders);

        click(row(rv, shipped.order_no), "确认收货");
        assertTrue(screenTexts(activity).contains("是否确认收货？"));
        confirm();
        waitUntil(() -> texts(row(rv, shipped.order_no)).containsAll(Arrays.asList("待评价", "去评价")));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", shipped.status);

        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitUntil(() -> rv.getAdapter().getItemCount() == 8);
        assertTrue(texts(rv).contains("待付款") && !texts(rv).contains("已取消"));
    }

    /** Signs a new account in, with a default address; returns its token. */
    static String buyer() {
        signIn();
        String token = SharedPreferenceData.getToken();
        post("index/user/addEditAddress", token, "receiver", "张三", "mobile", "13812345678", "province", "广东省",
                "city", "广州市", "area", "天河区", "address", "体育西路1号", "is_default", "1");
        return token;
    }

    /** Orders one white M T-shirt (59.00 + 8.00 freight) and brings it to the status given (1 to 4). */
    static ShopServer.Order order(String token, int status) {
        return order(token, status, "{\"goods_id\":\"1\",\"attribute\":\"白色\",\"goods_specification_id\":\"101\",\"quantity\":\"1\"}");
    }

    /** Orders the given goods lines (JSON objects) and brings the order to the status given (1 to 4). */
    static ShopServer.Order order(String token, int status, String... lines) {
        String no = post("index/order/createOrder", token, "address_id", SERVER.addresses.get(0).id, "goods",
                "[" + String.join(",", lines) + "]").getAsJsonObject("data").get("order_no").getAsString();
        ShopServer.Order o = SERVER.orders.stream().filter(x -> x.order_no.equals(no)).findFirst().get();
        // Each step builds on the one before it, so status 4 pays, ships and then confirms receipt
        // in that order. Any status below 2 leaves the order unpaid.
        if (status >= 2) {
            post("index/order/toPay", token, "order_no", no);
        }
        if (status >= 3) {
            // Shipping is done on the server directly, with an express number derived from the
            // order id and two tracking steps.
            SERVER.ship(no, "SF" + o.id, "已揽收", "派送中");
        }
        if (status >= 4) {
            post("index/user/confirmReceipt", token, "id", o.id);
        }
        return o;
    }

    /** Pulls the screen's list up for its next page, as the refresh layout does. */
    static void loadMore(Activity activity) {
        SmartRefreshLayout srl = activity.findViewById(R.id.refresh_srl);
        // The wait for RefreshState.None makes load-more start from an idle layout rather than
        // while a load is still running.
        waitUntil(() -> srl.getState() == RefreshState.None);
        srl.autoLoadMore();
    }

    /** Confirms the open confirm dialog. */
    static void confirm() {
        // The dialog comes from ShadowDialog.getLatestDialog(), so this must be called right after
        // the action that opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
    }
}
