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

import java.util.Arrays;

import backend.ShopServer;

public class MyOrderDetailsActivityTest extends AppHarness {
    @Test
    public void showsAShippedOrderAndActsOnIt() {
        ShopServer.Order o = MyOrderActivityTest.order(MyOrderActivityTest.buyer(), 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderDetailsActivity.class)
                .putExtra("orderNo", o.order_no);
        MyOrderDetailsActivity activity = Robolectric.buildActivity(MyOrderDetailsActivity.class, intent).setup().get();
        waitUntil(() -> screenTexts(activity).contains(o.order_no));
        assertTrue(screenTexts(activity).containsAll(Arrays.asList("张三", "13812345678", "广东省广州市天河区体育西路1号",
                "8.00元", "67.00", "待收货", o.create_time, "纯棉圆领T恤", "确认收货", "查看物流", "申请售后")));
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
        waitUntil(() -> "4".equals(o.status));

        click(screen, "申请售后");
        Intent service = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderServiceActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(o.id, ((OrderModel) service.getSerializableExtra("data")).getId());
        assertTrue(activity.isFinishing());
    }
}
