/*
 * Covers the spec sheet that the details screen opens for both add-to-cart and buy-now on goods 1.
 * The sheet refuses to proceed until a colour is chosen. Its count and price follow the chosen
 * spec. Adding to the cart stores one server cart line that the cart tab then shows. Buying now
 * starts the order screen with that single line, the postage and the account's default address.
 * openSheet keeps the details activity in a field, because buy-now must later pull the started
 * activity from it.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.ui.cart.CartFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.ShopServer;

public class GoodsSpecSheetTest extends AppHarness {

    /** The first visible view under root whose text is exactly text. */
    /** Clicks a view and lets the main looper run, as ButterKnife's click debouncing needs between taps. */
    /** Row i of a list, laid out on a phone-sized screen. */
    private GoodsDetailsActivity details;

    /** Goods 1 (纯棉圆领T恤, 颜色 白色/黑色, 尺码 M/L 59.00, XL 69.00) with its spec sheet open. */
    private Dialog openSheet(int button) {
        // The wait on the name text ensures the details request has filled the screen before the
        // sheet button is tapped.
        details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goodsId", "1")).setup().get();
        waitUntil(() -> "纯棉圆领T恤".equals(((TextView) details.findViewById(R.id.name_tv)).getText().toString()));
        tap(details.findViewById(button));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * With no choice made, the sheet toasts "please choose a colour" and stays open. With 黑色 and
     * XL chosen, one tap on the plus button gives a count of 2 and a price of 2 × 69.00 = 138.0.
     */
    @Test
    public void choosingASpecAddsTheLineToTheCart() {
        signIn();
        Dialog sheet = openSheet(R.id.add_cart_tv);
        assertEquals("颜色", ((TextView) sheet.findViewById(R.id.spec1_tv)).getText().toString());
        tap(sheet.findViewById(R.id.add_cart_tv));
        assertEquals("请选择颜色", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        tap(withText(sheet.findViewById(R.id.size_fl), "黑色"));
        tap(withText(sheet.findViewById(R.id.color_fl), "XL"));
        tap(sheet.findViewById(R.id.add_tv));
        assertEquals("2", ((TextView) sheet.findViewById(R.id.count_tv)).getText().toString());
        assertEquals("138.0", ((TextView) sheet.findViewById(R.id.price_tv)).getText().toString());
        tap(sheet.findViewById(R.id.add_cart_tv));
        assertFalse(sheet.isShowing());
        waitUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        ShopServer.Line line = SERVER.carts.get(0);
        // Spec id 103 is the XL line of goods 1, and the quantity of 2 carries through from the
        // sheet's counter.
        assertEquals("1/黑色/103/2", line.goods_id + "/" + line.attribute + "/" + line.goods_specification_id + "/" + line.quantity);
        RecyclerView cart = CartFragmentTest.openCart();
        assertEquals(1, cart.getAdapter().getItemCount());
        assertEquals("[纯棉圆领T恤, 黑色;XL, 69.00, －, 2, ＋]", texts(row(cart, 0)).toString());
    }

    /**
     * 白色 with L is the 59.00 spec, so the order screen shows 8.0元 postage and a total of 59.00 +
     * 8.00 = 67.0. The address posted with is_default "1" is loaded without being picked.
     */
    @Test
    public void buyNowOpensTheOrderWithTheOneLineAndTheDefaultAddress() {
        signIn();
        post("index/user/addEditAddress", SharedPreferenceData.getToken(), "receiver", "王五", "mobile", "13700000000",
                "province", "江苏省", "city", "南京市", "area", "玄武区", "address", "中山路2号", "is_default", "1");
        Dialog sheet = openSheet(R.id.buy_tv);
        tap(withText(sheet.findViewById(R.id.size_fl), "白色"));
        tap(withText(sheet.findViewById(R.id.color_fl), "L"));
        tap(sheet.findViewById(R.id.buy_tv));
        assertFalse(sheet.isShowing());

        OrderCommitActivity commit = (OrderCommitActivity) startNext(details);
        RecyclerView goods = commit.findViewById(R.id.goods_rv);
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("[纯棉圆领T恤, 白色;L, 59.00, x1]", texts(row(goods, 0)).toString());
        assertEquals("8.0元", commit.postage_tv.getText().toString());
        assertEquals("67.0", commit.price_tv.getText().toString());
        // The address block is filled by a later request, so it is awaited rather than asserted
        // straight away.
        waitUntil(() -> commit.address_cl.getVisibility() == View.VISIBLE);
        assertEquals("[王五, 13700000000, 江苏省南京市玄武区中山路2号]", texts(commit.address_cl).toString());
    }
}
