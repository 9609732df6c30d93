package com.torsatix.app.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.ui.GoodsActivity;
import com.torsatix.app.ui.GoodsDetailsActivity;
import com.torsatix.app.ui.SearchActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends AppHarness {
    @Test
    public void homeShowsBannersCategoriesRecommendsAndPagedGoodsAndItsTapsOpenScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home fragment is tagged "f0" and shown at start, so no tab click is needed before
        // reading it.
        View home = main.getSupportFragmentManager().findFragmentByTag("f0").getView();
        RecyclerView rv = home.findViewById(R.id.home_rv);
        // Rows of home_rv here are 0 banner, 1 category tiles, 2 the two grids and 3 the goods
        // list; the wait is for row 3's nested list to fill.
        waitUntil(() -> count(row(rv, 3).findViewById(R.id.list_rv)) > 0);
        RecyclerView goods = row(rv, 3).findViewById(R.id.list_rv);
        assertEquals(10, count(goods));
        // Sales grow whenever an order is paid on the shared server, so the count is matched by a
        // pattern rather than a fixed number.
        assertTrue(texts(row(goods, 0)).toString().matches("\\[纯棉圆领T恤, 59.00, 已售\\d+件]"));
        assertEquals(2, ((Banner) row(rv, 0).findViewById(R.id.banner)).getRealCount());
        RecyclerView cates = row(rv, 1).findViewById(R.id.list_rv);
        assertEquals("[服饰][数码]", texts(row(cates, 0)) + "" + texts(row(cates, 1)));
        GridLayout hot = row(rv, 2).findViewById(R.id.grid_gl1);
        assertEquals(4, hot.getChildCount());
        assertEquals(4, ((GridLayout) row(rv, 2).findViewById(R.id.grid_gl2)).getChildCount());

        // Pulling up loads page 2, which holds the eleventh goods; after a failed pull the next asks for it again.
        SmartRefreshLayout srl = home.findViewById(R.id.refresh_srl);
        // The first pull is set to fail through failNext on the home data path; waiting for
        // RefreshState.None lets that load end before the second pull starts.
        failNext("index/index/app");
        srl.autoLoadMore();
        waitUntil(() -> srl.getState() == RefreshState.None);
        srl.autoLoadMore();
        // Eleven rows means page 2 was appended after the first ten, not put in their place.
        waitUntil(() -> count(goods) == 11);
        assertTrue(texts(row(goods, 10)).toString().matches("\\[运动裤, 99.00, 已售\\d+件]"));

        // The second hot cell opens GoodsActivity with hot "1", title 热门推荐 and category ids 1, 11
        // and 112.
        hot.getChildAt(1).findViewById(R.id.img_iv).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1 热门推荐 1 11 112", list.getStringExtra("hot") + " " + list.getStringExtra("title") + " "
                + list.getStringExtra("cateId") + " " + list.getStringExtra("cateId1") + " " + list.getStringExtra("cateId2"));
        // The fifth goods row is goods id 5 in the seeded order.
        row(goods, 4).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("goodsId"));
        home.findViewById(R.id.search_ll).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
