/*
 * Connects ServiceOrderDetailsActivity's @BindView fields to views in its layout and later
 * releases them, in ButterKnife's binding form. The constructor finds each view by resource id
 * under a source view, which is the window's decor view unless one is passed in, and writes it
 * into the matching field of the target. unbind clears the stored target first and then sets every
 * one of those fields to null. The set of fields here has to stay the same as the activity's
 * @BindView list, or some views are left unbound or not released.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsatix.app.R;

/**
 * 售后订单详情
 */
public class ServiceOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * This is non-null while bindings are active, and unbind sets it to null to mark them as
     * cleared.
     */
    private ServiceOrderDetailsActivity target;

    /**
     * Searching from the decor view covers the whole window content that setContentView inflated.
     */
    public ServiceOrderDetailsActivity_ViewBinding(ServiceOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ServiceOrderDetailsActivity_ViewBinding(ServiceOrderDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing from source or the view is not of
        // the given class. The quoted field description is only text for that error message.
        target.goods_rv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goods_rv'", RecyclerView.class);
        target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
        target.amount_tv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amount_tv'", TextView.class);
        target.goods_status_tv = Utils.findRequiredViewAsType(source, R.id.goods_status_tv, "field 'goods_status_tv'", TextView.class);
        target.reason_tv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reason_tv'", TextView.class);
        target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
        target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
        target.apply_time_tv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'apply_time_tv'", TextView.class);

        target.refund_time_tv = Utils.findRequiredViewAsType(source, R.id.refund_time_tv, "field 'refund_time_tv'", TextView.class);
        target.refund_ll = Utils.findRequiredViewAsType(source, R.id.refund_ll, "field 'refund_ll'", LinearLayout.class);

        target.refuse_time_tv = Utils.findRequiredViewAsType(source, R.id.refuse_time_tv, "field 'refuse_time_tv'", TextView.class);
        target.refuse_ll = Utils.findRequiredViewAsType(source, R.id.refuse_ll, "field 'refuse_ll'", LinearLayout.class);
        target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);

        target.refund_path_tv = Utils.findRequiredViewAsType(source, R.id.refund_path_tv, "field 'refund_path_tv'", TextView.class);
        target.refund_path_ll = Utils.findRequiredViewAsType(source, R.id.refund_path_ll, "field 'refund_path_ll'", LinearLayout.class);

        target.refuse_reason_tv = Utils.findRequiredViewAsType(source, R.id.refuse_reason_tv, "field 'refuse_reason_tv'", TextView.class);
        target.refuse_reason_ll = Utils.findRequiredViewAsType(source, R.id.refuse_reason_ll, "field 'refuse_reason_ll'", LinearLayout.class);

        target.order_make_tv = Utils.findRequiredViewAsType(source, R.id.order_make_tv, "field 'order_make_tv'", TextView.class);
        target.order_option1_tv = Utils.findRequiredViewAsType(source, R.id.order_option1_tv, "field 'order_option1_tv'", TextView.class);
        target.order_option2_tv = Utils.findRequiredViewAsType(source, R.id.order_option2_tv, "field 'order_option2_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second call to unbind finds target null and throws IllegalStateException, so bindings
        // can be released only once.
        ServiceOrderDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped before the fields are cleared, so later calls hit the
        // guard above.
        this.target = null;

        // Setting the fields to null stops the activity from holding its views once the bindings
        // are released.
        target.goods_rv = null;
        target.count_tv = null;
        target.amount_tv = null;
        target.goods_status_tv = null;
        target.reason_tv = null;
        target.remark_tv = null;
        target.order_no_tv = null;
        target.apply_time_tv = null;

        target.refund_time_tv = null;
        target.refund_ll = null;

        target.refuse_time_tv = null;
        target.refuse_ll = null;
        target.status_tv = null;

        target.refund_path_tv = null;
        target.refund_path_ll = null;

        target.refuse_reason_tv = null;
        target.refuse_reason_ll = null;

        target.order_make_tv = null;
        target.order_option1_tv = null;
        target.order_option2_tv = null;

    }
}
