/*
 * Wires a MineFragment's views when it is built over the fragment's root view, and releases them
 * in unbind. The constructor looks up each required view by id. It assigns the avatar, phone,
 * name, order list and menu views into the fragment's fields. It sends clicks on the avatar, name
 * row, switch text and all-orders text to the fragment's single onClick(View). The four clickable
 * views are kept in fields so unbind can detach their listeners, and unbind may run only once per
 * binding.
 */
package com.torsatix.app.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsatix.app.R;
import com.torsatix.app.widget.RCImageView;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    private View view7f0a0074;
    private View view7f0a0221;
    private View view7f0a0335;
    private View view7f0a0243;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description in its message if the layout lacks the id,
        // so a missing avatar view stops binding here.
        view = Utils.findRequiredView(source, R.id.avatar_riv, "field 'avatar_riv' and method 'onClick'");
        target.avatar_riv = Utils.castView(view, R.id.avatar_riv, "field 'avatar_riv'", RCImageView.class);
        view7f0a0074 = view;
        // Each of the four listeners passes the clicked view itself to the same onClick, so that
        // view is what tells the four sources apart; the debouncing base drops rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
        target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
        target.order_rv = Utils.findRequiredViewAsType(source, R.id.order_rv, "field 'order_rv'", RecyclerView.class);
        target.menu_ll = Utils.findRequiredViewAsType(source, R.id.menu_ll, "field 'menu_ll'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.name_ll, "method 'onClick'");
        view7f0a0221 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.switch_tv, "method 'onClick'");
        view7f0a0335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.order_all_tv, "method 'onClick'");
        view7f0a0243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Because target is cleared before the fields are, a second unbind hits this check and
        // throws instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar_riv = null;
        target.phone_tv = null;
        target.name_tv = null;
        target.order_rv = null;
        target.menu_ll = null;

        // Listeners are detached before the references are dropped, so the views stop holding the
        // anonymous listeners that capture the fragment.
        view7f0a0074.setOnClickListener(null);
        view7f0a0074 = null;
        view7f0a0221.setOnClickListener(null);
        view7f0a0221 = null;
        view7f0a0335.setOnClickListener(null);
        view7f0a0335 = null;
        view7f0a0243.setOnClickListener(null);
        view7f0a0243 = null;
    }
}
