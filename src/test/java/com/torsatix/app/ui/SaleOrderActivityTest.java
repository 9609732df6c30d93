/*
 * Robolectric test of the after-sale list: it pages through requests, filters by status tab, opens
 * a request's details and deletes it, then cancels a pending request from the list. All data is
 * created through the server fake first, with the first request kept pending and the last one
 * refunded.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import backend.ShopServer;

public class SaleOrderActivityTest extends AppHarness {
    @Test
    public void listsRequestsByStatusShowsDetailsDeletesAndCancels() {
        String token = MyOrderActivityTest.buyer();
        // Eleven requests exceed the first page of ten, so load-more is needed to reach the last
        // one.
        for (int i = 0; i < 11; i++) {
            // The first request is made on an order built with 3, and the other ten on orders
            // built with 2.
            post("index/user/applyAfterSale", token, "order_id", MyOrderActivityTest.order(token, i == 0 ? 3 : 2).id,
                    "refund_reason", "不想要了", "refund_remark", "尺码不合适", "refund_quantity", "1", "refund_amount",
                    "67.00", "goods_status", "已收到货");
        }
        ShopServer.Aftermarket pending = SERVER.aftermarkets.get(0);
        ShopServer.Aftermarket refunded = SERVER.aftermarkets.get(10);
        SERVER.refund(refunded.id);

        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        RecyclerView rv = sale.findViewById(R.id.order_rv);
        TabLayout tabs = sale.findViewById(R.id.tab_layout);
        // The first page holds ten rows, and the eleventh appears only after loadMore.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        MyOrderActivityTest.loadMore(sale);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        // Tab 2 lists only the refunded request.
        tabs.getTabAt(2).select();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, refunded.aftermarket_no).findViewById(R.id.root_cl).performClick();

        ServiceOrderDetailsActivity details = (ServiceOrderDetailsActivity) startNext(sale);
        // The details screen shows the refund to the account balance and offers 删除记录 for a
        // refunded request.
        assertTrue(screenTexts(details).containsAll(Arrays.asList("1件", "67.00元", "已收到货", "不想要了", "尺码不合适",
                refunded.aftermarket_no, "已退款", "退回账户余额", "删除记录")));
        click(details.getWindow().getDecorView(), "删除记录");
        assertTrue(screenTexts(details).contains("是否确认删除售后？"));
        // Deletion happens only after the confirm dialog is accepted; the details screen then
        // finishes and the server drops the record.
        MyOrderActivityTest.confirm();
        waitUntil(details::isFinishing);
        assertFalse(SERVER.aftermarkets.contains(refunded));

        tabs.getTabAt(0).select();
        // Back on tab 0, ten of the remaining ten requests fill the first page.
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(texts(row(rv, pending.aftermarket_no)).contains("处理中"));
        click(row(rv, pending.aftermarket_no), "取消售后");
        assertTrue(screenTexts(sale).contains("是否确认取消退款？"));
        MyOrderActivityTest.confirm();
        // Cancelling removes the row and the server record, and the request's order reads status
        // "2" afterwards.
        waitUntil(() -> rv.getAdapter().getItemCount() == 9);
        assertFalse(SERVER.aftermarkets.contains(pending));
        assertEquals("2", pending.order.status);
    }
}
