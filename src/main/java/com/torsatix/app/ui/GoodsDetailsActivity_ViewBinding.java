/*
 * Connects the goods-details screen's views to the fields of a GoodsDetailsActivity and sends taps
 * on nine views to its single onClick(View). The two-argument constructor finds every view under a
 * root view, stores the ones the activity reads, and installs click forwarders, keeping each
 * clicked view in a view7f… field. unbind undoes this once: it clears the activity's fields and
 * detaches those listeners, and a second call throws. The activity's content view must be set
 * before binding.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private GoodsDetailsActivity target;

  /**
   * Each view7f… field holds a view that got a click listener and is kept only so unbind can
   * remove that listener; eight of the nine have no matching field in the activity.
   */
  private View view7f0802a0;

  private View view7f0803e3;

  private View view7f080098;

  private View view7f0800f9;

  private View view7f08008b;

  private View view7f080279;

  private View view7f080270;

  private View view7f0802c4;

  private View view7f08007e;

  /**
   * Binds against the window's decor view, so it finds nothing until setContentView has inflated
   * the layout; a missing id then throws from the lookup.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id that cannot be found, or whose view is not of the requested class, makes the lookup
   * throw with the quoted field or method text in the message, so a layout change that drops or
   * retypes one of these views fails at bind time rather than at first use.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.sale_tv = Utils.findRequiredViewAsType(source, R.id.sale_tv, "field 'sale_tv'", TextView.class);
    target.color_tv = Utils.findRequiredViewAsType(source, R.id.color_tv, "field 'color_tv'", TextView.class);
    target.parameter_tv = Utils.findRequiredViewAsType(source, R.id.parameter_tv, "field 'parameter_tv'", TextView.class);
    target.postage_tv = Utils.findRequiredViewAsType(source, R.id.postage_tv, "field 'postage_tv'", TextView.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.comment_rv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'comment_rv'", RecyclerView.class);
    target.collect_iv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collect_iv'", ImageView.class);
    target.message_iv = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'message_iv'", ImageView.class);
    // return_top_iv is both a field and a click source, so it is found untyped first, cast for the
    // field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.return_top_iv, "field 'return_top_iv' and method 'onClick'");
    target.return_top_iv = Utils.castView(view, R.id.return_top_iv, "field 'return_top_iv'", ImageView.class);
    view7f08008b = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs the
    // re-enable it posts, so a quick double tap reaches onClick once; every forwarder passes the
    // tapped view, and the activity tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    target.ind_ll = Utils.findRequiredViewAsType(source, R.id.ind_ll, "field 'ind_ll'", LinearLayout.class);
    target.details_web = Utils.findRequiredViewAsType(source, R.id.details_web, "field 'details_web'", WebView.class);
    target.scroll_sv = Utils.findRequiredViewAsType(source, R.id.scroll_sv, "field 'scroll_sv'", NestedScrollView.class);
    // The remaining clickable views are found only for their listener; the activity keeps no field
    // for them.
    view = Utils.findRequiredView(source, R.id.share_tv, "method 'onClick'");
    view7f0802c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.color_select_ll, "method 'onClick'");
    view7f0802a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_cart_tv, "method 'onClick'");
    view7f080098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_tv, "method 'onClick'");
    view7f0800f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_select_ll, "method 'onClick'");
    view7f0803e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_ll, "method 'onClick'");
    view7f080270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_ll, "method 'onClick'");
    view7f080279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_more_ll, "method 'onClick'");
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call at most once: target is nulled before anything is cleared, so a second call hits the
   * guard and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they stop holding the view tree after unbinding.
    target.price_tv = null;
    target.name_tv = null;
    target.sale_tv = null;
    target.color_tv = null;
    target.parameter_tv = null;
    target.postage_tv = null;
    target.comment_tv = null;
    target.comment_rv = null;
    target.collect_iv = null;
    target.message_iv = null;
    target.return_top_iv = null;
    target.viewPager = null;
    target.ind_ll = null;
    target.details_web = null;
    target.scroll_sv = null;

    // Listeners are removed from the stored views so those views no longer reference forwarders
    // that call into the activity.
    view7f08008b.setOnClickListener(null);
    view7f08008b = null;
    view7f0802c4.setOnClickListener(null);
    view7f0802c4 = null;
    view7f0802a0.setOnClickListener(null);
    view7f0802a0 = null;
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
    view7f0803e3.setOnClickListener(null);
    view7f0803e3 = null;
    view7f080270.setOnClickListener(null);
    view7f080270 = null;
    view7f080279.setOnClickListener(null);
    view7f080279 = null;
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
  }
}
