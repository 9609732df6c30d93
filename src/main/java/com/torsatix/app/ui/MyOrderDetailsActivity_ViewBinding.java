/*
 * Connects a MyOrderDetailsActivity to its layout: the constructor looks up twenty views by id and
 * stores each one in the activity's matching field, and it wires the address_cl container so that
 * its clicks reach target.onClick. unbind reverses this by clearing every field and detaching the
 * click listener. A binding can be unbound only once.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private MyOrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener from the address container. The container
   * itself is not stored on the activity.
   */
  private View view7f0a0055;

  /**
   * Looks up views from the whole window's decor view, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailsActivity_ViewBinding(final MyOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // class. The quoted text names the field in that error.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.arrow_iv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrow_iv'", ImageView.class);
    target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
    target.postage_tv = Utils.findRequiredViewAsType(source, R.id.postage_tv, "field 'postage_tv'", TextView.class);
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", EditText.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    target.total_price_tv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'total_price_tv'", TextView.class);
    target.create_time_tv = Utils.findRequiredViewAsType(source, R.id.create_time_tv, "field 'create_time_tv'", TextView.class);
    target.pay_time_tv = Utils.findRequiredViewAsType(source, R.id.pay_time_tv, "field 'pay_time_tv'", TextView.class);
    target.send_time_tv = Utils.findRequiredViewAsType(source, R.id.send_time_tv, "field 'send_time_tv'", TextView.class);
    target.get_time_tv = Utils.findRequiredViewAsType(source, R.id.get_time_tv, "field 'get_time_tv'", TextView.class);
    target.pay_time_ll = Utils.findRequiredViewAsType(source, R.id.pay_time_ll, "field 'pay_time_ll'", LinearLayout.class);
    target.send_time_ll = Utils.findRequiredViewAsType(source, R.id.send_time_ll, "field 'send_time_ll'", LinearLayout.class);
    target.get_time_ll = Utils.findRequiredViewAsType(source, R.id.get_time_ll, "field 'get_time_ll'", LinearLayout.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.order_make_tv = Utils.findRequiredViewAsType(source, R.id.order_make_tv, "field 'order_make_tv'", TextView.class);
    target.order_option1_tv = Utils.findRequiredViewAsType(source, R.id.order_option1_tv, "field 'order_option1_tv'", TextView.class);
    target.order_option2_tv = Utils.findRequiredViewAsType(source, R.id.order_option2_tv, "field 'order_option2_tv'", TextView.class);
    // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeat clicks before
    // handing the view to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.address_cl, "method 'onClick'");
    view7f0a0055 = view;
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
    MyOrderDetailsActivity target = this.target;
    // A binding holds one activity, so a second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views of the torn-down layout.
    target.name_tv = null;
    target.phone_tv = null;
    target.address_tv = null;
    target.arrow_iv = null;
    target.goods_rv = null;
    target.postage_tv = null;
    target.remark_tv = null;
    target.order_no_tv = null;
    target.total_price_tv = null;
    target.create_time_tv = null;
    target.pay_time_tv = null;
    target.send_time_tv = null;
    target.get_time_tv = null;
    target.pay_time_ll = null;
    target.send_time_ll = null;
    target.get_time_ll = null;
    target.status_tv = null;
    target.order_make_tv = null;
    target.order_option1_tv = null;
    target.order_option2_tv = null;

    // Removing the listener breaks the view's reference to the anonymous listener, which holds the
    // activity through target.
    view7f0a0055.setOnClickListener(null);
    view7f0a0055 = null;
  }
}
