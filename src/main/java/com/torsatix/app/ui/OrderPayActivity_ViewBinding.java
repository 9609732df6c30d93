/*
 * Connects an OrderPayActivity to its layout by storing price_tv and pay_type_ll from the given
 * root, with no click bindings. unbind sets both fields to null and throws if called again.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  /**
   * The decor view is the lookup root, so the content view must be set before binding.
   */
  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.pay_type_ll = Utils.findRequiredViewAsType(source, R.id.pay_type_ll, "field 'pay_type_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price_tv = null;
    target.pay_type_ll = null;
  }
}
