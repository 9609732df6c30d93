/*
 * Opens tracking for an order in the type "3" list through the row's 查看物流 action and checks the
 * express screen. The screen must show the order's express number and three rows: the address line
 * and two tracking steps. Tapping copy must put the number on the clipboard and show a toast.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.ShopServer;

public class ExpressActivityTest extends AppHarness {
    @Test
    public void showsTrackingFromTheOrderRowAndCopiesTheNumber() {
        ShopServer.Order o = MyOrderActivityTest.order(MyOrderActivityTest.buyer(), 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", "3");
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        RecyclerView orders = list.findViewById(R.id.order_rv);
        waitUntil(() -> orders.getAdapter().getItemCount() == 1);
        click(row(orders, o.order_no), "查看物流");

        ExpressActivity express = (ExpressActivity) startNext(list);
        RecyclerView rv = express.findViewById(R.id.data_rv);
        // The three rows hold the address line and the two steps checked below.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        // The number shown must be the order's express_no, the same one that copy puts on the
        // clipboard.
        assertEquals(o.express_no, ((TextView) express.findViewById(R.id.num_tv)).getText().toString());
        row(rv, "已揽收");
        // The phone in the address line is masked, with its middle four digits shown as asterisks.
        assertTrue(texts(rv).containsAll(Arrays.asList("[收货地址]广东省广州市天河区体育西路1号  138****5678", "已揽收", "派送中")));

        express.findViewById(R.id.copy_tv).performClick();
        // Robolectric's clipboard keeps the clip, so the copied text can be read back.
        ClipboardManager clipboard = express.getSystemService(ClipboardManager.class);
        assertEquals(o.express_no, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
