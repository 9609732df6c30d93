/*
 * Connects OrderServiceActivity's annotated fields and click handler to views found under a root
 * view, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * that root. Each required lookup throws if the view is missing or has the wrong type. Three
 * clickable views route to target.onClick through debouncing listeners, and their references are
 * kept so that unbind can detach those listeners. unbind works once; a second call throws.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class OrderServiceActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private OrderServiceActivity target;

  /**
   * The status_cl view, kept only so that unbind can remove its click listener.
   */
  private View view7f0a032a;

  /**
   * The reason_cl view, kept for the same reason.
   */
  private View view7f0a02a0;

  /**
   * The commit_tv view, kept for the same reason.
   */
  private View view7f0a00d3;

  public OrderServiceActivity_ViewBinding(OrderServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderServiceActivity_ViewBinding(final OrderServiceActivity target, View source) {
    this.target = target;

    View view;
    target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
    target.num_tv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'num_tv'", TextView.class);
    target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.reason_tv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reason_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.remark_et = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'remark_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.status_cl, "method 'onClick'");
    view7f0a032a = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // commit does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reason_cl, "method 'onClick'");
    view7f0a02a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onClick'");
    view7f0a00d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderServiceActivity target = this.target;
    // Clearing target first makes any later call fail here instead of writing into an activity
    // that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goods_rv = null;
    target.num_tv = null;
    target.amount_tv = null;
    target.status_tv = null;
    target.reason_tv = null;
    target.price_tv = null;
    target.remark_et = null;

    view7f0a032a.setOnClickListener(null);
    view7f0a032a = null;
    view7f0a02a0.setOnClickListener(null);
    view7f0a02a0 = null;
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
  }
}
