/*
 * Tests the evaluation form reached from an order in the type "4" list. The first test rates a
 * line, writes text, adds a photo and submits. The form must then finish and open
 * CommentDetailsActivity for the order, the order must become status 5, and the server must store
 * the score, the text and an uploads image URL. The second test rebinds one view holder to the
 * other item and back, checking that text, rating and photos are kept per item, not per view.
 * addPhoto hands a temp file straight to the picker's result listener and waits for the grid to
 * gain a cell.
 */
package com.torsatix.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.torsatix.app.AppHarness;
import com.torsatix.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

import backend.ShopServer;

public class CommentCreateActivityTest extends AppHarness {
    @Test
    public void ratesWritesAddsAPhotoAndSubmits() throws Exception {
        // The list opens on type "4", the same state the order is made in, and exactly one row is
        // expected.
        ShopServer.Order o = MyOrderActivityTest.order(MyOrderActivityTest.buyer(), 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", "4");
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        RecyclerView orders = list.findViewById(R.id.order_rv);
        waitUntil(() -> orders.getAdapter().getItemCount() == 1);
        // The row is found by order number, and its 去评价 action opens the form.
        click(row(orders, o.order_no), "去评价");

        CommentCreateActivity form = (CommentCreateActivity) startNext(list);
        View line = row(form.findViewById(R.id.content_rv), "纯棉圆领T恤");
        ((RatingBar) line.findViewById(R.id.rating_rb)).setRating(4f);
        ((EditText) line.findViewById(R.id.input_et)).setText("很合身");
        // The label follows the bar: a rating of 4f shows as "4.0星".
        assertTrue(texts(line).contains("4.0星"));
        addPhoto(line);

        form.findViewById(R.id.commit_tv).performClick();
        waitUntil(form::isFinishing);
        Intent details = shadowOf(form).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the order id in the "data" extra.
        assertEquals(o.id, details.getStringExtra("data"));
        assertEquals("5", o.status);
        ShopServer.Evaluate e = SERVER.evaluates.get(0);
        assertEquals("4.0 很合身", e.score + " " + e.content);
        assertTrue(e.image.startsWith(SERVER.baseUrl() + "uploads/"));
    }

    @Test
    public void aRecycledRowKeepsEachItemsOwnTextRatingAndImages() throws Exception {
        // An order with two goods gives the form two item rows to rebind between.
        ShopServer.Order o = MyOrderActivityTest.order(MyOrderActivityTest.buyer(), 4,
                "{\"goods_id\":\"1\",\"attribute\":\"白色\",\"goods_specification_id\":\"101\",\"quantity\":\"1\"}",
                "{\"goods_id\":\"2\",\"attribute\":\"蓝白\",\"goods_specification_id\":\"201\",\"quantity\":\"1\"}");
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class).putExtra("type", "4")).setup().get();
        RecyclerView orders = list.findViewById(R.id.order_rv);
        waitUntil(() -> orders.getAdapter().getItemCount() == 1);
        click(row(orders, o.order_no), "去评价");
        CommentCreateActivity form = (CommentCreateActivity) startNext(list);
        RecyclerView rv = form.findViewById(R.id.content_rv);
        View line = row(rv, 0);
        EditText input = line.findViewById(R.id.input_et);
        ((RatingBar) line.findViewById(R.id.rating_rb)).setRating(3f);
        input.setText("很合身");
        addPhoto(line);

        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        // Binding position 1 into row 0's holder mimics recycling: the row must show item 1 with
        // no typed text or star label.
        rv.getAdapter().bindViewHolder(holder, 1);
        assertEquals("[条纹短袖T恤, 蓝白;M, 49.00, x1, 评分]", texts(line).toString());
        // This text is typed while the row is bound to item 1, so it belongs to item 1.
        input.setText("颜色正");
        rv.getAdapter().bindViewHolder(holder, 0);
        // Rebinding item 0 must restore its own text and its 3.0 rating.
        assertEquals("很合身 3.0星", input.getText() + " " + ((TextView) line.findViewById(R.id.rating_tv)).getText());
        // The grid still has 2 cells, as right after addPhoto, so item 0 keeps its photo.
        assertEquals(2, ((RecyclerView) line.findViewById(R.id.img_rv)).getAdapter().getItemCount());

        form.findViewById(R.id.commit_tv).performClick();
        waitUntil(form::isFinishing);
        // Each item is submitted with its own values: item 1 with 5.0, its text and no image, and
        // item 0 with 3.0, its text and an image.
        assertEquals("[5.0 颜色正 false, 3.0 很合身 true]", SERVER.evaluates.stream().filter(e -> e.orderId.equals(o.id))
                .map(e -> e.score + " " + e.content + " " + !e.image.isEmpty()).collect(Collectors.toList()).toString());
    }

    /** Picks one photo in the row's image grid, as the gallery hands it back, and waits for its upload. */
    private static void addPhoto(View line) throws Exception {
        RecyclerView photos = line.findViewById(R.id.img_rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps in its first 600 ms
        // Tapping grid cell 0 opens the picker before the result is delivered.
        photos.getChildAt(0).performClick();
        File photo = File.createTempFile("photo", ".png");
        // A few bytes are written so the upload has content.
        Files.write(photo.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia picked = new LocalMedia();
        picked.setRealPath(photo.getPath());
        // The picker's result listener is called directly, as the gallery would on return.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(picked)));
        waitUntil(() -> photos.getAdapter().getItemCount() == 2);
    }
}
