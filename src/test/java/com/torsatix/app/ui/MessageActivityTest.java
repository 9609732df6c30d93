/*
 * Pages the notice list with the refresh layout's load-more and opens one notice in the web view
 * screen. Pages hold 10 notices each, so the counts run 10, 20, then 25 when the last, partial
 * page arrives. The oldest notice is looked up by its text rather than its position.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class MessageActivityTest extends AppHarness {
    @Test
    public void pagesThroughAllNoticesAndOpensOne() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.data_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        MyOrderActivityTest.loadMore(activity);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        MyOrderActivityTest.loadMore(activity);
        waitUntil(() -> rv.getAdapter().getItemCount() == 25);

        View last = row(rv, "公告1：平台上线");
        // The row shows time, title and summary, then the details link whose click starts
        // WebViewActivity with the title and a notice URL built from id 1.
        assertEquals(Arrays.asList("2024-11-21 09:00:00", "公告1：平台上线", "商城正式上线", "查看详情 >"), texts(last));
        last.findViewById(R.id.detail_ll).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("公告1：平台上线", web.getStringExtra("title"));
        assertEquals("http://admin.example/#/h5/noticeInfo/id=1", web.getStringExtra("url"));
    }
}
