/*
 * Seeds goods 8 with eleven evaluations through Browse.comment, the last one carrying two image
 * URLs. It then opens goods details, follows the more-comments link and checks the all-comments
 * list. The list pages in 10 rows newest first, so row 0 is the evaluation with images and row 1
 * hides its image strip; load-more brings the count up to the server's total. Tapping the second
 * image opens the preview at 2 / 2, and tapping a page closes it.
 */
package com.torsatix.app.ui;

import static com.torsatix.app.ui.Browse.comment;
import static com.torsatix.app.ui.Browse.comments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CommentActivityTest extends AppHarness {
    @Test
    public void allCommentsPageAndAnImageOpensThePreview() {
        for (int i = 1; i <= 10; i++) {
            comment("8", "第" + i + "条评价", "");
        }
        // Images travel as one comma-separated string of URLs, here two.
        String images = SERVER.baseUrl() + "img/c1.png," + SERVER.baseUrl() + "img/c2.png";
        comment("8", "线很结实", images);
        // The total is read from the server, so the final count check holds whatever goods 8
        // started with.
        long total = comments("8");
        signIn();

        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goodsId", "8")).setup().get();
        // A set pager adapter means the details have loaded before the more link is tapped.
        waitUntil(() -> ((ViewPager2) details.findViewById(R.id.viewPager)).getAdapter() != null);
        tap(details.findViewById(R.id.comment_more_ll));
        Activity all = startNext(details);
        RecyclerView list = all.findViewById(R.id.comment_rv);
        waitUntil(() -> count(list) == 10);
        assertTrue(screenTexts(all).contains("全部评论"));
        View first = row(list, 0);
        assertEquals("线很结实", ((TextView) first.findViewById(R.id.content_tv)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.name_tv)).getText().toString().startsWith("用户"));
        // Row 1 has no images, so its strip must be gone rather than empty.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.img_rv).getVisibility());
        ((SmartRefreshLayout) all.findViewById(R.id.refresh_srl)).autoLoadMore();
        waitUntil(() -> count(list) == total);

        RecyclerView strip = row(list, 0).findViewById(R.id.img_rv);
        assertEquals(2, count(strip));
        row(strip, 1).findViewById(R.id.img_iv).performClick();
        Activity preview = startNext(all);
        assertEquals("2 / 2", ((TextView) preview.findViewById(R.id.count_tv)).getText().toString());
        ViewPager2 pager = preview.findViewById(R.id.img_vp);
        // The preview opens on index 1, the tapped image, which matches the "2 / 2" counter.
        assertEquals(1, pager.getCurrentItem());
        // The pager's first child is its internal RecyclerView; clicking page 1 must finish the
        // preview.
        row((RecyclerView) pager.getChildAt(0), 1).performClick();
        assertTrue(preview.isFinishing());
    }
}
