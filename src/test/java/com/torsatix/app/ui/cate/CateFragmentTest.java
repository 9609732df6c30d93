package com.torsatix.app.ui.cate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.ui.GoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;

import backend.ShopServer;

public class CateFragmentTest extends AppHarness {
    /**
     * Set by openCate, which each test calls before touching them.
     */
    private MainActivity main;
    private RecyclerView left;
    private RecyclerView right;

    /** Opens the category tab of a new main screen. */
    private void openCate() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_cate).performClick();
        // The tab's fragment may not be attached right after the click, and
        // findFragmentByTag("f1") would then give null and the getView call below would throw, so
        // the lookup waits for it first.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("f1") != null);
        View cate = main.getSupportFragmentManager().findFragmentByTag("f1").getView();
        // The left pane lists first-level categories; the right shows one section per second-level
        // category of the selected one.
        left = cate.findViewById(R.id.cart_l_rv);
        right = cate.findViewById(R.id.cart_r_rv);
    }

    @Test
    public void leftCategorySwapsRightSectionsAndThirdLevelCellOpensItsGoodsList() {
        openCate();
        // Both panes fill from the server's answer, not during setup, so rows are read only once
        // each has its two rows.
        waitUntil(() -> count(left) == 2 && count(right) == 2);
        // texts renders a row's texts as a bracketed list, so the two left rows join to
        // "[服饰][数码]"; the first category starts selected, as its visible line_v marker shows.
        assertEquals("[服饰][数码]", texts(row(left, 0)) + "" + texts(row(left, 1)));
        assertEquals(View.VISIBLE, row(left, 0).findViewById(R.id.line_v).getVisibility());
        // Each right-hand section lists its second-level name, then its third-level cells.
        assertEquals("[上装, T恤, 衬衫][下装, 牛仔裤, 休闲裤]", texts(row(right, 0)) + "" + texts(row(right, 1)));

        // No waitUntil follows this click, so the marker move and the right-pane swap must both
        // happen within the click itself.
        row(left, 1).performClick();
        assertEquals(View.VISIBLE, row(left, 1).findViewById(R.id.line_v).getVisibility());
        assertEquals(View.GONE, row(left, 0).findViewById(R.id.line_v).getVisibility());
        assertEquals("[手机配件, 充电器, 数据线][影音, 耳机, 音箱]", texts(row(right, 0)) + "" + texts(row(right, 1)));

        // The second section of 数码 is 影音 and its first cell is 耳机, so the intent carries ids 2, 22
        // and 221, first to third level.
        row(row(right, 1).findViewById(R.id.cate_rv), 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("耳机 2 22 221", intent.getStringExtra("title") + " " + intent.getStringExtra("cateId") + " "
                + intent.getStringExtra("cateId1") + " " + intent.getStringExtra("cateId2"));
    }

    @Test
    public void anEmptyCategoryListEmptiesBothPanes() throws Exception {
        openCate();
        waitUntil(() -> count(left) == 2);
        // The server is shared across tests, so its private seed is reached by reflection and its
        // categories swapped for an empty list; the finally block puts the tree back so later
        // tests still see it.
        Field seedField = ShopServer.class.getDeclaredField("seed");
        seedField.setAccessible(true);
        Object seed = seedField.get(SERVER);
        Field categories = seed.getClass().getDeclaredField("categories");
        categories.setAccessible(true);
        Object all = categories.get(seed);
        categories.set(seed, new ArrayList<>());
        try {
            // A category tap on the home tab reloads the categories, as HomeFragment does.
            new ViewModelProvider(main, new ViewModelProvider.NewInstanceFactory()).get(CateViewModel.class).selectId.setValue("1");
            // Once the left pane has no rows the right is checked without waiting, since it
            // empties with the same answer.
            waitUntil(() -> count(left) == 0);
            assertEquals(0, count(right));
        } finally {
            categories.set(seed, all);
        }
    }
}
