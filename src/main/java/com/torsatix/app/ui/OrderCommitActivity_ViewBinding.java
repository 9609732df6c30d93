/*
 * Connects an OrderCommitActivity to its layout. Nine views are stored in the activity's fields,
 * and add_address_tv, address_cl and commit_tv all forward clicks to the single target.onClick,
 * which tells them apart by id. unbind clears the fields and detaches all three listeners, and it
 * throws if called a second time.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class OrderCommitActivity_ViewBinding implements Unbinder {
  private OrderCommitActivity target;

  /**
   * These three view fields keep the click targets so unbind can detach their listeners. commit_tv
   * is held only here.
   */
  private View view7f0a0052;

  private View view7f0a0055;

  private View view7f0a00d3;

  /**
   * Uses the whole window as the lookup root, so setContentView must come first.
   */
  @UiThread
  public OrderCommitActivity_ViewBinding(OrderCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from source or
    // the view has a different class.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
    target.postage_tv = Utils.findRequiredViewAsType(source, R.id.postage_tv, "field 'postage_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", EditText.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    // A view that is both a field and a click target is found once and then cast to the field's
    // type, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.add_address_tv, "field 'add_address_tv' and method 'onClick'");
    target.add_address_tv = Utils.castView(view, R.id.add_address_tv, "field 'add_address_tv'", TextView.class);
    view7f0a0052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_cl, "field 'address_cl' and method 'onClick'");
    target.address_cl = Utils.castView(view, R.id.address_cl, "field 'address_cl'", ConstraintLayout.class);
    view7f0a0055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // commit_tv has no field on the activity; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.commit_tv, "method 'onClick'");
    view7f0a00d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCommitActivity target = this.target;
    // Setting target to null first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.phone_tv = null;
    target.address_tv = null;
    target.goods_rv = null;
    target.postage_tv = null;
    target.remark_tv = null;
    target.price_tv = null;
    target.add_address_tv = null;
    target.address_cl = null;

    // The listeners are removed because each anonymous listener holds the activity through target.
    view7f0a0052.setOnClickListener(null);
    view7f0a0052 = null;
    view7f0a0055.setOnClickListener(null);
    view7f0a0055 = null;
    view7f0a00d3.setOnClickListener(null);
    view7f0a00d3 = null;
  }
}
