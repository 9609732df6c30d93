/*
 * Robolectric tests of the cart tab, plus static helpers that other tests use to open it.
 * openCartTab starts MainActivity, keeps it in the static main, switches the bottom navigation to
 * the cart and waits for the fragment's count label. cart() finds the attached CartFragment
 * through main's fragment manager. The first test covers selection, quantity change, opening
 * details, checkout, manage mode and deletion. The second checks that a decimal price times a
 * quantity gives an exact total.
 */
package com.torsatix.app.ui.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;
import com.torsatix.app.ui.GoodsDetailsActivity;
import com.torsatix.app.ui.OrderCommitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import backend.ShopServer;

public class CartFragmentTest extends AppHarness {
    /**
     * Shared by openCartTab and cart(); each openCartTab call replaces it, so cart() always
     * searches the most recently started screen.
     */
    public static MainActivity main;

    /** Starts the app's main screen, switches to the cart tab and waits for the cart to load. */
    public static CartFragment openCartTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.main_nav)).setSelectedItemId(R.id.nav_cart);
        // The fragment is created only when its tab is selected, and the count label is filled
        // only after the cart loads, so both must hold.
        waitUntil(() -> cart() != null && cart().count_tv.length() > 0);
        return cart();
    }

    public static RecyclerView openCart() {
        return openCartTab().cart_rv;
    }

    /**
     * Skips fragments whose view is not created yet, and returns null until the cart fragment is
     * attached with a view.
     */
    private static CartFragment cart() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment && f.getView() != null) {
                return (CartFragment) f;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void cartSelectsChangesQuantityChecksOutAndDeletes() {
        signIn();
        String token = SharedPreferenceData.getToken();
        post("index/user/addCart", token, "goods_id", "1", "attribute", "白色", "goods_specification_id", "101", "quantity", "1");
        post("index/user/addCart", token, "goods_id", "2", "attribute", "蓝白", "goods_specification_id", "201", "quantity", "2");
        // The two lines are copied because deletion changes SERVER.carts; the copy keeps the
        // original objects to check against later.
        List<ShopServer.Line> lines = new ArrayList<>(SERVER.carts.subList(0, 2));
        CartFragment cart = openCartTab();
        RecyclerView rv = cart.cart_rv;
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 is goods 2 with quantity 2, the line added last, so the cart lists the newest line
        // first.
        assertEquals("[条纹短袖T恤, 蓝白;M, 49.00, －, 2, ＋]", texts(row(rv, 0)).toString());
        // Nothing is selected on load, so the count is 0 and no price is shown.
        assertEquals("共0件商品", cart.count_tv.getText().toString());

        // Checkout with nothing selected starts no activity.
        tap(cart.option_tv);
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(row(rv, 1).findViewById(R.id.check_iv));
        // Selecting row 1, a single item at 59.00, gives 1 item and 59.0.
        assertEquals("共1件商品 59.0", cart.count_tv.getText() + " " + cart.price_tv.getText());
        tap(row(rv, 1).findViewById(R.id.add_tv));
        // The total updates only after the quantity change is saved; the server line's quantity
        // becomes 2 and the total 2 × 59.00 = 118.0.
        waitUntil(() -> "118.0".equals(cart.price_tv.getText().toString()));
        assertEquals(2, lines.get(1).quantity);
        assertEquals("2", text(row(rv, 1), R.id.count_tv));

        tap(cart.getView().findViewById(R.id.select_all_tv));
        // All selected: 118.0 + 2 × 49.00 = 216.0, and the count is 2 because it counts lines, not
        // pieces.
        assertEquals("共2件商品 216.0", cart.count_tv.getText() + " " + cart.price_tv.getText());
        tap(row(rv, 0));
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("2", details.getStringExtra("goodsId"));
        tap(cart.option_tv);
        Intent commit = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderCommitActivity.class.getName(), commit.getComponent().getClassName());
        // Checkout passes the selected lines as a serializable list, here both of them.
        assertEquals(2, ((List<?>) commit.getSerializableExtra("data")).size());

        tap(cart.manage_tv);
        // Manage mode turns the option button into 删除 and hides the price row.
        assertEquals("删除 完成", cart.option_tv.getText() + " " + cart.manage_tv.getText());
        assertEquals(View.GONE, cart.price_ll.getVisibility());
        // Select-all, tapped while every line is already selected, clears the selection; checking
        // row 0 then leaves only that line to delete.
        tap(cart.getView().findViewById(R.id.select_all_tv));
        tap(row(rv, 0).findViewById(R.id.check_iv));
        tap(cart.option_tv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("纯棉圆领T恤", text(row(rv, 0), R.id.title_tv));
        // lines.get(0) is the line shown as row 0, and it is the one the server deleted.
        assertFalse(SERVER.carts.contains(lines.get(0)));
        assertTrue(SERVER.carts.contains(lines.get(1)));
        // Deletion also clears the selection, so the count returns to 0.
        assertEquals("共0件商品", cart.count_tv.getText().toString());
    }

    @Test
    public void totalOfADecimalPriceIsExact() {
        signIn();
        post("index/user/addCart", SharedPreferenceData.getToken(), "goods_id", "1", "attribute", "白色",
                "goods_specification_id", "101", "quantity", "3");
        // The server's line gets a spec priced 19.90, so the cart loads that price instead of the
        // catalogue one.
        ShopServer.Spec spec = new ShopServer.Spec();
        spec.id = "101";
        spec.name = "M";
        spec.price = "19.90";
        SERVER.carts.get(0).goodsSpecification = spec;
        CartFragment cart = openCartTab();
        tap(cart.getView().findViewById(R.id.select_all_tv));
        // Three at 19.90 must show 59.7 exactly, with no binary floating-point residue such as
        // 59.699999; the count is 1 because it counts the one line.
        assertEquals("共1件商品 59.7", cart.count_tv.getText() + " " + cart.price_tv.getText());
    }
}
