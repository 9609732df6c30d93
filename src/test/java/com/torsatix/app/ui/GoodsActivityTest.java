/*
 * Opens the goods list for one third-level category and checks what it loads, how its sort bar
 * reorders it, keyword filtering and the hand-off to the details screen. The activity receives the
 * category through intent extras and fetches from the test server asynchronously, so every change
 * is awaited with waitUntil before any assertion runs.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GoodsActivityTest extends AppHarness {
    /**
     * Builds a space-separated string from the first text of each row (the goods name), so that
     * list order can be compared as a single string.
     */
    private static String names(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count(rv); i++) {
            out.append(texts(row(rv, i)).get(0)).append(' ');
        }
        return out.toString().trim();
    }

    /**
     * Sort row 0 (sales) puts 条纹短袖T恤 first, and sort row 2 (price) brings back the 59.00 shirt
     * before the 49.00 one. The keyword "条纹" then narrows the two rows to one.
     */
    @Test
    public void categoryListSortsFiltersByKeywordAndOpensDetails() {
        // The extras CateFragment sends for the third-level cell "T恤".
        Intent intent = new Intent().putExtra("title", "T恤").putExtra("cateId", "1")
                .putExtra("cateId1", "11").putExtra("cateId2", "111");
        GoodsActivity activity = Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.data_rv);
        RecyclerView sort = activity.findViewById(R.id.sort_rv);
        waitUntil(() -> count(list) == 2);
        assertTrue(screenTexts(activity).contains("T恤"));
        assertEquals("纯棉圆领T恤 条纹短袖T恤", names(list));
        // The sold count is matched by a pattern because its value comes from server data rather
        // than from this test.
        assertTrue(texts(row(list, 1)).toString().matches("\\[条纹短袖T恤, 49.00, 已售\\d+件]"));
        assertEquals("[销量][上架时间][价格][人气][更新]", texts(row(sort, 0)) + "" + texts(row(sort, 1)) + texts(row(sort, 2))
                + texts(row(sort, 3)) + texts(row(sort, 4)));

        row(sort, 0).performClick();
        waitUntil(() -> names(list).equals("条纹短袖T恤 纯棉圆领T恤"));
        row(sort, 2).performClick();
        waitUntil(() -> names(list).equals("纯棉圆领T恤 条纹短袖T恤"));

        ((EditText) activity.findViewById(R.id.search_et)).setText("条纹");
        activity.findViewById(R.id.search_tv).performClick();
        waitUntil(() -> count(list) == 1);
        assertEquals("条纹短袖T恤", names(list));

        row(list, 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Goods id "2" is the striped shirt; the details and share tests open the same id and see
        // the same name.
        assertEquals("2", details.getStringExtra("goodsId"));
    }
}
