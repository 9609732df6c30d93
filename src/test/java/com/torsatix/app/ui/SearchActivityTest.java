/*
 * Robolectric test of the search screen and its saved history. Searching shows results or an empty
 * state in place of the history panel, and opening a result starts GoodsDetailsActivity. History
 * is stored in SharedPreferenceData, shown as tags on the next launch, searched again by tapping a
 * tag without being saved twice, and cleared by the delete control.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends AppHarness {
    /**
     * Sets the keyword and taps the search button, the same path a user takes.
     */
    private static void search(SearchActivity activity, String key) {
        ((EditText) activity.findViewById(R.id.search_et)).setText(key);
        tap(activity.findViewById(R.id.search_tv));
    }

    @Test
    public void searchesKeepHistoryAsTagsThatSearchAgainAndCanBeCleared() {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView results = first.findViewById(R.id.result_rv);
        // An empty keyword does nothing: no request, no history.
        search(first, "");
        waitUntil(() -> true);
        // An empty keyword leaves the history unset and the history panel shown.
        assertNull(SharedPreferenceData.getSearchHistory());
        assertEquals(View.VISIBLE, first.findViewById(R.id.history_rl).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.result_ll).getVisibility());

        search(first, "T恤");
        waitUntil(() -> count(results) == 2);
        assertEquals(View.GONE, first.findViewById(R.id.history_rl).getVisibility());
        // The sold count varies between runs, so the row is matched by pattern rather than by
        // exact text.
        assertTrue(texts(row(results, 0)).toString().matches("\\[纯棉圆领T恤, 59.00, 已售\\d+件]"));
        search(first, "手表");
        waitUntil(() -> first.findViewById(R.id.empty_ll).getVisibility() == View.VISIBLE);
        assertTrue(screenTexts(first).contains("没有找到相关商品"));
        search(first, "耳机");
        // Both conditions are needed because the empty state from the previous search must give
        // way to the results list.
        waitUntil(() -> first.findViewById(R.id.result_ll).getVisibility() == View.VISIBLE && count(results) == 1);
        row(results, 0).performClick();
        Intent details = shadowOf(first).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("goodsId"));

        // Opened again, the screen shows the history as tags; a tag searches without being saved again.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup tags = again.findViewById(R.id.history_fl);
        // Tags keep the order in which the keywords were searched, and the empty search added
        // none.
        assertEquals("[T恤, 手表, 耳机]", texts(tags).toString());
        tags.getChildAt(0).findViewById(R.id.text_tv).performClick();
        RecyclerView again_results = again.findViewById(R.id.result_rv);
        waitUntil(() -> count(again_results) == 2);
        // Searching from a tag does not append T恤 again, so the history is unchanged.
        assertEquals("[T恤, 手表, 耳机]", SharedPreferenceData.getSearchHistory().toString());

        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        tap(third.findViewById(R.id.delete_tv));
        // Clearing removes the stored history entirely, so the getter returns null, and also
        // empties the tag layout.
        assertNull(SharedPreferenceData.getSearchHistory());
        assertEquals(0, ((ViewGroup) third.findViewById(R.id.history_fl)).getChildCount());
    }
}
