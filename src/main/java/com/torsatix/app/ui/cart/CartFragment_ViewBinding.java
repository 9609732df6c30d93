/*
 * Connects CartFragment to its layout. Each annotated field is looked up in the source view by id
 * and cast to its type. The four clickable views get debounced listeners that all call the
 * fragment's single onClick. unbind reverses this by nulling the fragment's fields and detaching
 * the listeners, and it can run only once.
 */
package com.torsatix.app.ui.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.R;

public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * The view7f0a fields keep the clickable views so unbind can detach their listeners.
   */
  private View view7f0a0242;

  private View view7f0a01f0;

  private View view7f0a02e9;

  private View view7f0a02ea;

  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.cart_rv = Utils.findRequiredViewAsType(source, R.id.cart_rv, "field 'cart_rv'", RecyclerView.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    target.all_tv = Utils.findRequiredViewAsType(source, R.id.all_tv, "field 'all_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    // option_tv is both a field and a click target, so it is found once, cast, and then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.option_tv, "field 'option_tv' and method 'onClick'");
    target.option_tv = Utils.castView(view, R.id.option_tv, "field 'option_tv'", TextView.class);
    view7f0a0242 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one is handled, so a quick
    // double tap does not start checkout or delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_tv, "field 'manage_tv' and method 'onClick'");
    target.manage_tv = Utils.castView(view, R.id.manage_tv, "field 'manage_tv'", TextView.class);
    view7f0a01f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all_iv, "field 'select_all_iv' and method 'onClick'");
    target.select_all_iv = Utils.castView(view, R.id.select_all_iv, "field 'select_all_iv'", ImageView.class);
    view7f0a02e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.price_ll = Utils.findRequiredViewAsType(source, R.id.price_ll, "field 'price_ll'", LinearLayout.class);
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    // select_all_tv has no field, only a click handler, so the view is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.select_all_tv, "method 'onClick'");
    view7f0a02ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart_rv = null;
    target.count_tv = null;
    target.all_tv = null;
    target.price_tv = null;
    target.option_tv = null;
    target.manage_tv = null;
    target.select_all_iv = null;
    target.price_ll = null;
    target.refresh_srl = null;

    // Clearing the listeners stops the views from holding on to the fragment through the anonymous
    // listener classes.
    view7f0a0242.setOnClickListener(null);
    view7f0a0242 = null;
    view7f0a01f0.setOnClickListener(null);
    view7f0a01f0 = null;
    view7f0a02e9.setOnClickListener(null);
    view7f0a02e9 = null;
    view7f0a02ea.setOnClickListener(null);
    view7f0a02ea = null;
  }
}
