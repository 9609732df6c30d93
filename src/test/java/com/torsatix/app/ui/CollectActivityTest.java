/*
 * Fills the signed-in account's collection with goods 1 to 11 through the API, opens it from the
 * Mine tab's menu, and checks paging, opening a goods item and deleting. The first page holds 10
 * rows and load-more adds the 11th. Rows run newest first, so row 0 is goods 11. In manage mode,
 * deleting the checked row leaves 10, and select-all then delete leaves none; both results are
 * checked on the count text and on the server's collects.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.stream.Collectors;

public class CollectActivityTest extends AppHarness {
    /**
     * Goods ids in the server's collects for the account with this mobile; get() fails the test if
     * no user has that mobile.
     */
    private static List<String> collected(String mobile) {
        String userId = SERVER.users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().get().id;
        return SERVER.collects.stream().filter(c -> c.userId.equals(userId)).map(c -> c.goods_id).collect(Collectors.toList());
    }

    @Test
    public void collectionPagesAndDeletesTheSelectedOrAllGoods() {
        String mobile = signIn();
        for (int id = 1; id <= 11; id++) {
            // Eleven entries is one more than the first page, so load-more has exactly one row to
            // add.
            post("index/user/addCollection", SharedPreferenceData.getToken(), "goods_id", "" + id);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_mine).performClick();
        // The Mine fragment exists only after its tab is selected, so the test waits for tag f3
        // before reading its view.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f3") != null);
        ViewGroup menu = main.getSupportFragmentManager().findFragmentByTag("f3").getView().findViewById(R.id.menu_ll);
        waitUntil(() -> menu.getChildCount() > 0);
        // Menu rows are matched by their text, not their position, and the click goes to the
        // matching row's root_cl.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (texts(menu.getChildAt(i)).contains("我的收藏")) {
                menu.getChildAt(i).findViewById(R.id.root_cl).performClick();
            }
        }
        Activity collect = startNext(main);
        RecyclerView list = collect.findViewById(R.id.data_rv);
        waitUntil(() -> count(list) == 10);
        // The total counts all 11 goods while only 10 rows are shown.
        assertTrue(screenTexts(collect).contains("共11件商品"));
        List<String> first = texts(row(list, 0));
        // Row 0 is the last goods added, and its first two texts are name and price.
        assertEquals("运动裤 99.00", first.get(0) + " " + first.get(1));
        assertTrue(first.get(2).endsWith("人收藏"));
        ((SmartRefreshLayout) collect.findViewById(R.id.refresh_srl)).autoLoadMore();
        waitUntil(() -> count(list) == 11);
        row(list, 0).performClick();
        // shadowOf reads the intent the click started instead of launching the details screen.
        Intent details = shadowOf(collect).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("11", details.getStringExtra("goodsId"));

        tap(collect.findViewById(R.id.manage_tv));
        assertEquals(View.VISIBLE, collect.findViewById(R.id.bottom_cl).getVisibility());
        assertTrue(screenTexts(collect).contains("完成"));
        // Only row 0, goods 11, is checked, so the delete should remove just that id.
        row(list, 0).findViewById(R.id.check_iv).performClick();
        tap(collect.findViewById(R.id.delete_tv));
        waitUntil(() -> screenTexts(collect).contains("共10件商品"));
        assertEquals(10, collected(mobile).size());
        assertTrue(!collected(mobile).contains("11"));

        // After a delete the list reloads, so the test waits for all 10 rows before select-all.
        waitUntil(() -> count(list) == 10);
        tap(collect.findViewById(R.id.check_tv));
        // Select-all must switch the bottom bar's check image to the checked drawable.
        assertEquals(R.mipmap.b_checkbox_b,
                shadowOf(((ImageView) collect.findViewById(R.id.bottom_cl).findViewById(R.id.check_iv)).getDrawable()).getCreatedFromResId());
        tap(collect.findViewById(R.id.delete_tv));
        waitUntil(() -> screenTexts(collect).contains("共0件商品"));
        assertEquals(0, collected(mobile).size());
    }
}
