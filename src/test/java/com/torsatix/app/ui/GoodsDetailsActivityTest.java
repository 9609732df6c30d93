/*
 * Exercises the goods details screen against the test server. It covers the media pager and its
 * indicator dots, the info and parameter texts, the newest comments and the web body. It also
 * covers collecting and uncollecting, the share dialog's platform check, and the customer-service
 * dial. The open helper waits until the pager has an adapter, the sign that the details request
 * has completed. Comments are seeded through Browse before the screen loads, because the screen
 * reads them only when it opens.
 */
package com.torsatix.app.ui;

import static com.torsatix.app.ui.Browse.comment;
import static com.torsatix.app.ui.Browse.comments;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.torsatix.app.AppHarness;
import com.torsatix.app.MainActivity;
import com.torsatix.app.R;
import com.torsatix.app.data.SharedPreferenceData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class GoodsDetailsActivityTest extends AppHarness {
    /** Goods details as Home, the goods lists, search and the cart open it. */
    private static GoodsDetailsActivity open(String goodsId) {
        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        waitUntil(() -> ((ViewPager2) activity.findViewById(R.id.viewPager)).getAdapter() != null);
        return activity;
    }

    /**
     * Reads which mipmap resource the collect icon was last set from, so the collected
     * (c_btm_col_aa) and uncollected (c_btm_col_a) states can be compared as resource ids.
     */
    private static int icon(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.collect_iv)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Goods 5 yields three pager pages with one dot each, and the first page is a video player
     * whose title is hidden.
     */
    @Test
    public void detailsShowVideoAndImagesInfoParametersFirstCommentsAndH5Body() {
        comment("5", "音质很好", "");
        comment("5", "降噪不错", "");
        comment("5", "续航给力", "");
        GoodsDetailsActivity activity = open("5");
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.ind_ll)).getChildCount());
        View video = row((RecyclerView) pager.getChildAt(0), 0);
        assertTrue(video instanceof StandardGSYVideoPlayer);
        assertEquals(View.GONE, ((StandardGSYVideoPlayer) video).getTitleTextView().getVisibility());
        // Sales are fetched straight from the server with the same endpoint, because the figure is
        // not fixed by the test.
        String sales = post("index/goods/getGoodsInfo", null, "id", "5").getAsJsonObject("data").get("sales").getAsString();
        String shown = String.join("|", texts(activity.findViewById(R.id.scroll_sv)));
        for (String text : new String[]{"299.00", "降噪蓝牙耳机", "已售" + sales, "颜色选择", "续航：30小时 蓝牙：5.3 ",
                "快递：0.00元", "评价(" + comments("5") + ")"}) {
            assertTrue(shown + " lacks " + text, shown.contains(text));
        }
        RecyclerView firstComments = activity.findViewById(R.id.comment_rv);
        // Three comments were posted but only two show in this preview list, and "续航给力", the last
        // posted, is in row 0.
        assertEquals(2, count(firstComments));
        assertTrue(texts(row(firstComments, 0)).contains("续航给力"));
        assertEquals("http://goods.example/#/h5/goodsInfo/id=5", shadowOf((WebView) activity.findViewById(R.id.details_web)).getLastLoadedUrl());

        tap(activity.findViewById(R.id.type_select_ll));
        assertTrue(screenTexts(activity).containsAll(Arrays.asList("续航：30小时", "蓝牙：5.3")));
    }

    /**
     * The icon must flip after a tap, and the server must hold exactly one collect row for this
     * user and goods 3. A freshly opened screen must then start in the collected state, and
     * uncollecting must remove the row.
     */
    @Test
    public void collectAndUncollectShowOnTheIconSurviveReloadAndReachTheServer() {
        String mobile = signIn();
        GoodsDetailsActivity activity = open("3");
        assertEquals(R.mipmap.c_btm_col_a, icon(activity));
        tap(activity.findViewById(R.id.collect_ll));
        waitUntil(() -> icon(activity) == R.mipmap.c_btm_col_aa);
        String userId = SERVER.users.stream().filter(u -> u.mobile.equals(mobile)).findFirst().get().id;
        assertEquals(1, SERVER.collects.stream().filter(c -> c.userId.equals(userId) && c.goods_id.equals("3")).count());

        GoodsDetailsActivity reloaded = open("3");
        waitUntil(() -> icon(reloaded) == R.mipmap.c_btm_col_aa);
        tap(reloaded.findViewById(R.id.collect_ll));
        waitUntil(() -> icon(reloaded) == R.mipmap.c_btm_col_a);
        assertEquals(0, SERVER.collects.stream().filter(c -> c.userId.equals(userId)).count());
    }

    /**
     * Row 0 (WeChat) only toasts "not installed" because no such package exists on the shadow
     * package manager. After the QQ package is installed, row 2 sends an ACTION_SEND intent aimed
     * at it, carrying the goods name and the download link.
     */
    @Test
    public void shareAsksForThePlatformAppAndHandsItTheLink() {
        GoodsDetailsActivity activity = open("2");
        tap(activity.findViewById(R.id.share_tv));
        RecyclerView platforms = ShadowDialog.getLatestDialog().findViewById(R.id.plat_rv);
        assertEquals("[微信][朋友圈][QQ][空间]", texts(row(platforms, 0)) + "" + texts(row(platforms, 1))
                + texts(row(platforms, 2)) + texts(row(platforms, 3)));
        row(platforms, 0).performClick();
        assertEquals("该应用未安装", ShadowToast.getTextOfLatestToast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        row(platforms, 2).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("条纹短袖T恤") && text.contains("https://download.example/#/h5/shareDownloadInfo"));
    }

    /**
     * The dial number comes from the config that MainActivity stores. The wait therefore covers
     * both the home goods list and SharedPreferenceData.getConfig() being non-null before the
     * details screen is opened from it.
     */
    @Test
    public void customerServiceDialsThePhoneOfTheConfigTheMainScreenLoaded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 0, here
        // the home tab. Row 3 of its list holds a nested goods list.
        RecyclerView home = main.getSupportFragmentManager().findFragmentByTag("f0").getView().findViewById(R.id.home_rv);
        waitUntil(() -> count(row(home, 3).findViewById(R.id.list_rv)) > 0
                && SharedPreferenceData.getConfig() != null);
        row(row(home, 3).findViewById(R.id.list_rv), 0).performClick();
        Activity details = startNext(main);
        waitUntil(() -> ((ViewPager2) details.findViewById(R.id.viewPager)).getAdapter() != null);
        tap(details.findViewById(R.id.message_ll));
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
