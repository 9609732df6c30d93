/*
 * Drives the main screen under Robolectric after signing in. Clicking each of the four
 * bottom-navigation items must move the ViewPager2 to the same index and resume the fragment
 * tagged "f" plus that index. The test then waits for the config to reach SharedPreferenceData and
 * checks its platform phone. Finally it taps the second tile in home's category strip and expects
 * the categories tab to be selected, its right list showing the chosen category and the matching
 * left row marked.
 */
package com.torsatix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppHarness {
    @Test
    public void fourTabsSwitchLoadsConfigAndHomeCategoryTileOpensCategoriesTab() {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView nav = main.findViewById(R.id.main_nav);
        ViewPager2 pager = main.findViewById(R.id.main_vp);
        Menu menu = nav.getMenu();
        // Titles are checked in menu order, so index i of this array, the menu item and the pager
        // page must all agree.
        String[] titles = {"首页", "分类", "购物车", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
            nav.findViewById(menu.getItem(i).getItemId()).performClick();
            // With a condition that holds at once, waitUntil serves here only as a pause between
            // the click and reading the pager.
            waitUntil(() -> true);
            assertEquals(i, pager.getCurrentItem());
            // FragmentStateAdapter tags each page's fragment "f" plus its item id; with default
            // ids that is the position, so "f0" to "f3" are the four tabs.
            assertTrue(main.getSupportFragmentManager().findFragmentByTag("f" + i).isResumed());
        }
        // The config arrives after launch without the test asking for it, so the test waits
        // instead of reading it at once.
        waitUntil(() -> SharedPreferenceData.getConfig() != null);
        assertEquals("4001234567", SharedPreferenceData.getConfig().getPlatform_phone());

        // Home's category tile "数码" calls navigateCate(): the categories tab opens on that category.
        nav.findViewById(R.id.nav_home).performClick();
        RecyclerView home = main.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.home_rv);
        // Row 1 of the home list holds a nested list_rv of category tiles, which has rows only
        // once home data has loaded.
        waitUntil(() -> count(row(home, 1).findViewById(R.id.list_rv)) > 0);
        // Tile index 1 is tapped, so index 1 is the one expected to be marked in the categories
        // page's left list below.
        row(row(home, 1).findViewById(R.id.list_rv), 1).performClick();
        waitUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(R.id.nav_cate, nav.getSelectedItemId());
        View cate = main.getSupportFragmentManager().findFragmentByTag("f1").getView();
        RecyclerView right = cate.findViewById(R.id.cart_r_rv);
        // The right list must show the chosen category's content: two rows, the first containing
        // that group's title.
        waitUntil(() -> count(right) == 2 && texts(row(right, 0)).contains("手机配件"));
        // Row 1 of the left list, the same index as the tapped tile, shows its line_v marker, so
        // the left selection follows the tile.
        assertEquals(View.VISIBLE, row(cate.findViewById(R.id.cart_l_rv), 1).findViewById(R.id.line_v).getVisibility());
    }
}
