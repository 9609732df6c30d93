/*
 * Assigns TradeActivity's refresh layout and recycler view from a view hierarchy and fails if
 * either id is missing or has the wrong type. unbind() clears both fields. The one-argument
 * constructor searches the window's decor view.
 */
package com.torsatix.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.R;

public class TradeActivity_ViewBinding implements Unbinder {
  private TradeActivity target;

  public TradeActivity_ViewBinding(TradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TradeActivity_ViewBinding(TradeActivity target, View source) {
    this.target = target;

    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    target.data_rv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'data_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TradeActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh_srl = null;
    target.data_rv = null;
  }
}
