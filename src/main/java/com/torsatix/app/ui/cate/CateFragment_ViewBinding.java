/*
 * Generated by ButterKnife for CateFragment: the constructor looks up both category RecyclerViews
 * by id and writes them into the fragment's fields, throwing if either is missing, and unbind
 * clears them again; a second unbind throws because target is already null.
 */
package com.torsatix.app.ui.cate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class CateFragment_ViewBinding implements Unbinder {
  private CateFragment target;

  public CateFragment_ViewBinding(CateFragment target, View source) {
    this.target = target;

    target.cart_l_rv = Utils.findRequiredViewAsType(source, R.id.cart_l_rv, "field 'cart_l_rv'", RecyclerView.class);
    target.cart_r_rv = Utils.findRequiredViewAsType(source, R.id.cart_r_rv, "field 'cart_r_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cart_l_rv = null;
    target.cart_r_rv = null;
  }
}
