/*
 * Tests the order confirmation screen. One test checks out two cart lines through the cart tab,
 * picks a non-default address and submits; the order must be created, payment must start and the
 * cart must empty. Another test feeds the screen a line directly to check that the total is exact
 * when a decimal price is multiplied.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torsatix.app.AppHarness;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.model.OrderGoodsBaseModel;
import com.torsatix.app.ui.cart.CartFragment;
import com.torsatix.app.ui.cart.CartFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.ShopServer;

public class OrderCommitActivityTest extends AppHarness {

    @Test
    public void checkingOutTheCartWithAPickedAddressCreatesTheOrder() {
        signIn();
        String token = SharedPreferenceData.getToken();
        post("index/user/addCart", token, "goods_id", "1", "attribute", "白色", "goods_specification_id", "101", "quantity", "2");
        post("index/user/addCart", token, "goods_id", "3", "attribute", "浅蓝", "goods_specification_id", "301", "quantity", "1");
        post("index/user/addEditAddress", token, "receiver", "李四", "mobile", "13900000000", "province", "广东省",
                "city", "深圳市", "area", "南山区", "address", "科技园1号", "is_default", "2");
        // The first cart line is kept so that its removal from the server cart can be checked
        // after the order is placed.
        ShopServer.Line line = SERVER.carts.get(0);
        CartFragment cart = CartFragmentTest.openCartTab();
        tap(cart.getView().findViewById(R.id.select_all_tv));
        tap(cart.getView().findViewById(R.id.option_tv));
        OrderCommitActivity commit = (OrderCommitActivity) startNext(CartFragmentTest.main);
        RecyclerView goods = commit.goods_rv;
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("8.0元 255.0", commit.postage_tv.getText() + " " + commit.price_tv.getText());
        // The checks on the address entry point wait until the screen's latest dialog has closed,
        // since the address lookup finishes only then.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, commit.add_address_tv.getVisibility());

        tap(commit.findViewById(R.id.commit_tv));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        tap(commit.add_address_tv);
        Intent pick = shadowOf(commit).peekNextStartedActivity();
        assertTrue(pick.getBooleanExtra("isSelect", false));
        AddressActivity addresses = (AddressActivity) startNext(commit);
        RecyclerView rows = addresses.findViewById(R.id.data_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        tap(row(rows, 0));
        assertTrue(addresses.isFinishing());
        // The two activities are built separately, so the picked address is handed back by passing
        // AddressActivity's result to the screen by hand.
        shadowOf(commit).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals(View.VISIBLE, commit.address_cl.getVisibility());
        assertEquals("[李四, 13900000000, 广东省深圳市南山区科技园1号]", texts(commit.address_cl).toString());

        commit.remark_tv.setText("请尽快发货");
        tap(commit.findViewById(R.id.commit_tv));
        waitUntil(commit::isFinishing);
        Intent pay = shadowOf(commit).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        ShopServer.Order order = SERVER.orders.get(0);
        assertEquals(order.order_no, pay.getStringExtra("data"));
        // The stored order has status 1 (unpaid), amount 255.00 including the 8.00 freight, the
        // remark, the picked receiver, and both cart lines as order goods.
        assertEquals("1 255.00 8.00 请尽快发货 李四 2", order.status + " " + order.amount + " " + order.freight + " "
                + order.remark + " " + order.address.receiver + " " + order.orderGoods.size());
        RecyclerView cartRows = cart.getView().findViewById(R.id.cart_rv);
        waitUntil(() -> cartRows.getAdapter().getItemCount() == 0);
        assertTrue(!SERVER.carts.contains(line));
    }

    /**
     * The line is built from JSON in the shape the screen expects. 3 × 29.90 = 89.70 and 89.70 +
     * 8.00 = 97.7, where plain double arithmetic could print a long trailing fraction.
     */
    @Test
    public void threeAtAPriceWithTenthsTotalExactly() {
        ArrayList<OrderGoodsBaseModel> lines = new Gson().fromJson("[{\"goods_id\":\"1\",\"quantity\":3,"
                + "\"goodsSpecification\":{\"price\":\"29.90\"},\"goods\":{\"freight\":\"8.00\"}}]",
                new TypeToken<ArrayList<OrderGoodsBaseModel>>() {
                }.getType());
        OrderCommitActivity commit = Robolectric.buildActivity(OrderCommitActivity.class,
                new Intent().putExtra("data", lines)).setup().get();
        assertEquals("8.0元 97.7", commit.postage_tv.getText() + " " + commit.price_tv.getText());
    }
}
