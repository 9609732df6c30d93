/*
 * Robolectric test of the transaction list. Ten paid orders plus the account's top-up make eleven
 * trades, so the first page holds ten and the top-up comes in on page two. One load-more is made
 * to fail so the test can check that the next load-more still fetches page two.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class TradeActivityTest extends AppHarness {
    @Test
    public void listsTopUpAndPaymentsPageByPage() throws Exception {
        String token = MyOrderActivityTest.buyer();
        // Each order built with 2 adds one payment trade, and together with the initial top-up
        // that makes eleven trades.
        for (int i = 0; i < 10; i++) {
            MyOrderActivityTest.order(token, 2);
        }
        TradeActivity activity = Robolectric.buildActivity(TradeActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.data_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        List<String> first = texts(row(rv, "平台消费"));
        // A row's last text is the signed amount, here the order total of 67.00.
        assertEquals("-67.00", first.get(first.size() - 1));
        // A load-more that fails leaves page 2 to the next one.
        failNext("index/user/getTransactionList");
        MyOrderActivityTest.loadMore(activity);
        // The failed load-more must settle back to RefreshState.None before the next loadMore can
        // run.
        waitUntil(() -> ((SmartRefreshLayout) activity.findViewById(R.id.refresh_srl)).getState() == RefreshState.None);
        MyOrderActivityTest.loadMore(activity);
        waitUntil(() -> rv.getAdapter().getItemCount() == 11);
        // The top-up of 1000.00 is the one trade on page two.
        assertTrue(texts(row(rv, "余额充值")).contains("+1000.00"));
    }
}
