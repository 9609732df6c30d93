/*
 * Tests the order details screen, which is opened by order number and awaited until that number
 * shows. The buttons it offers depend on the status and are compared against what the server
 * holds. Confirming receipt must change the status and the buttons in place. Cancelling must leave
 * no buttons. A reminder on an order that was shipped after the screen loaded must be refused with
 * a toast.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;
import com.torsatix.app.model.AddressListModel;
import com.torsatix.app.model.OrderModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import backend.ShopServer;

public class MyOrderDetailsActivityTest extends AppHarness {
    /**
     * For a shipped order, the send-time row shows and the get-time row stays hidden until receipt
     * is confirmed. The tracking button passes the express number and the address.
     */
    @Test
    public void showsAShippedOrderAndConfirmsIt() {
        ShopServer.Order o = MyOrderActivityTest.order(MyOrderActivityTest.buyer(), 3);
        MyOrderDetailsActivity activity = open(o);
        assertTrue(screenTexts(activity).containsAll(Arrays.asList("张三", "13812345678", "广东省广州市天河区体育西路1号",
                "8.00元", "67.00", "待收货", o.create_time, "纯棉圆领T恤")));
        assertEquals(Arrays.asList("确认收货", "查看物流", "申请售后"), options(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.send_time_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.get_time_ll).getVisibility());
        View screen = activity.getWindow().getDecorView();

        click(screen, "查看物流");
        Intent express = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressActivity.class.getName(), express.getComponent().getClassName());
        assertEquals(o.express_no, express.getStringExtra("num"));
        assertEquals("张三", ((AddressListModel.AddressModel) express.getSerializableExtra("address")).getReceiver());

        click(screen, "确认收货");
        assertTrue(screenTexts(activity).contains("是否确认收货？"));
        MyOrderActivityTest.confirm();
        // After confirmation the screen refreshes to "待评价" (to review), the order status becomes
        // "4" and the get-time row appears.
        waitUntil(() -> screenTexts(activity).contains("待评价"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", o.status);
        assertEquals(Arrays.asList("去评价", "查看物流"), options(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.get_time_ll).getVisibility());
    }

    @Test
    public void cancelsAnUnpaidOrderAndToastsARefusal() {
        String token = MyOrderActivityTest.buyer();
        ShopServer.Order unpaid = MyOrderActivityTest.order(token, 1);
        MyOrderDetailsActivity activity = open(unpaid);
        assertEquals(Arrays.asList("去付款", "取消订单"), options(activity));
        click(activity.getWindow().getDecorView(), "取消订单");
        assertTrue(screenTexts(activity).contains("是否确认取消订单？"));
        MyOrderActivityTest.confirm();
        waitUntil(() -> screenTexts(activity).contains("已取消"));
        assertEquals("6", unpaid.status);
        assertEquals(Arrays.asList(), options(activity));

        // The paid order is shipped only after its screen has loaded, so the screen still offers
        // "提醒发货" (remind to ship). The server must then refuse with "only orders awaiting shipment
        // can be reminded" and leave the reminder count at 0.
        ShopServer.Order paid = MyOrderActivityTest.order(token, 2);
        MyOrderDetailsActivity details = open(paid);
        SERVER.ship(paid.order_no, "SF" + paid.id, "已揽收");
        View screen = details.getWindow().getDecorView();
        click(screen, "提醒发货");
        waitUntil(() -> "只有待发货的订单可以提醒发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, paid.reminders);

        click(screen, "申请售后");
        Intent service = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(paid.id, ((OrderModel) service.getSerializableExtra("data")).getId());
        // Starting after-sale service passes the order as an OrderModel and also finishes this
        // screen.
        assertTrue(details.isFinishing());
    }

    private static MyOrderDetailsActivity open(ShopServer.Order o) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailsActivity.class)
                .putExtra("orderNo", o.order_no);
        MyOrderDetailsActivity activity = Robolectric.buildActivity(MyOrderDetailsActivity.class, intent).setup().get();
        waitUntil(() -> screenTexts(activity).contains(o.order_no));
        return activity;
    }

    /** The order's buttons that show. */
    private static List<String> options(MyOrderDetailsActivity activity) {
        // The buttons share one parent with order_make_tv, so the texts of that parent are taken
        // as the visible options; after cancelling, none remain.
        return texts((View) activity.findViewById(R.id.order_make_tv).getParent());
    }
}
