/*
 * Robolectric test of the after-sale flow, from an order-list row through OrderServiceActivity to
 * the server record, and back through SaleOrderActivity to edit the request after it is rejected.
 * choose opens the dialog behind a form row, clicks a choice and checks that the form shows it.
 * The test first starts MainActivity so the config is stored before the form needs it.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.ShopServer;

public class OrderServiceActivityTest extends AppHarness {
    @Test
    public void appliesWithConfiguredChoicesThenEditsTheRejectedRequest() {
        // The order is created for a new buyer, and the list below is opened on type "2" so that
        // this order is its only row.
        ShopServer.Order o = MyOrderActivityTest.order(MyOrderActivityTest.buyer(), 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The form's status and reason choices are expected to come from the stored config, so
        // MainActivity must load it first.
        waitUntil(() -> SharedPreferenceData.getConfig() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", "2");
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        RecyclerView orders = list.findViewById(R.id.order_rv);
        waitUntil(() -> orders.getAdapter().getItemCount() == 1);
        click(row(orders, o.order_no), "申请售后");

        OrderServiceActivity form = (OrderServiceActivity) startNext(list);
        // The form summarises the order line as quantity, amount and goods title.
        assertTrue(screenTexts(form).containsAll(Arrays.asList("1件", "67.00元", "纯棉圆领T恤")));
        choose(form, R.id.status_cl, "未收到货");
        choose(form, R.id.reason_cl, "商品破损");
        ((EditText) form.findViewById(R.id.remark_et)).setText("外包装破了");
        form.findViewById(R.id.commit_tv).performClick();
        waitUntil(form::isFinishing);
        assertEquals("已成功提交申请", ShadowToast.getTextOfLatestToast());
        ShopServer.Aftermarket a = SERVER.aftermarkets.get(0);
        // The new request starts at status "0" with the chosen values, a quantity of 1 and the
        // full 67.00, and applying moves the order itself to status "7".
        assertEquals("0 未收到货 商品破损 外包装破了 1 67.00 7", String.join(" ", a.status, a.goods_status,
                a.refund_reason, a.refund_remark, a.refund_quantity, a.refund_amount, o.status));

        // After rejection, the request list offers the 修改申请 action on the row.
        SERVER.reject(a.id, "请补充照片");
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        RecyclerView requests = sale.findViewById(R.id.order_rv);
        waitUntil(() -> requests.getAdapter().getItemCount() == 1);
        click(row(requests, a.aftermarket_no), "修改申请");
        OrderServiceActivity edit = (OrderServiceActivity) startNext(sale);
        // The edit form is prefilled with the earlier status, reason and remark.
        assertTrue(screenTexts(edit).containsAll(Arrays.asList("未收到货", "商品破损", "外包装破了")));
        choose(edit, R.id.reason_cl, "与描述不符");
        edit.findViewById(R.id.commit_tv).performClick();
        waitUntil(edit::isFinishing);
        // The same Aftermarket object changes, so resubmitting edits the record in place, and its
        // status returns to "0".
        assertEquals("0 与描述不符", a.status + " " + a.refund_reason);
    }

    /** Opens the sheet behind the row and picks the choice; then lets the frame pass, as taps are debounced. */
    private static void choose(OrderServiceActivity form, int sheetRow, String choice) {
        form.findViewById(sheetRow).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        assertTrue(screenTexts(form).contains(choice));
        // Idling the main looper lets the debounce window pass before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
