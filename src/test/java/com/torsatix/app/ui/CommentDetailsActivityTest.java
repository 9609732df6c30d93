/*
 * Checks the evaluation details screen. The first test posts an evaluation with two image URLs,
 * opens it from the order list's 查看评价 action, and expects the row's text, goods, spec, price and
 * quantity, two image cells, and a preview at 2 / 2 from the second image. The second test posts
 * an evaluation without an image field, opens the screen directly with the order id as "data", and
 * expects an empty image grid.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.ShopServer;

public class CommentDetailsActivityTest extends AppHarness {
    @Test
    public void showsTheOrdersEvaluationAndPreviewsItsImages() {
        String token = MyOrderActivityTest.buyer();
        ShopServer.Order o = MyOrderActivityTest.order(token, 4);
        String images = SERVER.baseUrl() + "img/e1.png," + SERVER.baseUrl() + "img/e2.png";
        // The evaluate field is a JSON array keyed by the order-goods id, which ties the
        // evaluation to that line of the order.
        post("index/user/addEvaluate", token, "order_id", o.id, "evaluate", "[{\"id\":\"" + o.orderGoods.get(0).id
                + "\",\"score\":\"4.0\",\"content\":\"质量不错\",\"image\":\"" + images + "\"}]");
        // No type extra is given; one row is still expected.
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView orders = list.findViewById(R.id.order_rv);
        waitUntil(() -> orders.getAdapter().getItemCount() == 1);
        click(row(orders, o.order_no), "查看评价");
        CommentDetailsActivity activity = (CommentDetailsActivity) startNext(list);
        RecyclerView rv = activity.findViewById(R.id.data_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        View row = row(rv, "质量不错");
        assertTrue(texts(row).containsAll(Arrays.asList("质量不错", "纯棉圆领T恤", "白色;M", "59.00", "x1")));
        RecyclerView grid = row.findViewById(R.id.img_rv);
        // One laid-out cell is expected for each URL.
        assertEquals(2, grid.getChildCount());

        // Tapping the second cell must open the preview on that image, shown as 2 / 2.
        grid.getChildAt(1).findViewById(R.id.img_iv).performClick();
        ImagePreviewActivity preview = (ImagePreviewActivity) startNext(activity);
        assertEquals("2 / 2", ((TextView) preview.findViewById(R.id.count_tv)).getText().toString());
    }

    @Test
    public void anEvaluationWithoutImagesShowsNoImageCells() {
        String token = MyOrderActivityTest.buyer();
        ShopServer.Order o = MyOrderActivityTest.order(token, 4);
        // The image key is left out entirely, the case where the screen must show no image cells.
        post("index/user/addEvaluate", token, "order_id", o.id, "evaluate", "[{\"id\":\"" + o.orderGoods.get(0).id
                + "\",\"score\":\"5.0\",\"content\":\"很好\"}]");
        CommentDetailsActivity activity = Robolectric.buildActivity(CommentDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentDetailsActivity.class).putExtra("data", o.id)).setup().get();
        RecyclerView rv = activity.findViewById(R.id.data_rv);
        waitUntil(() -> count(rv) == 1);
        assertEquals(0, count(row(rv, "很好").findViewById(R.id.img_rv)));
    }
}
