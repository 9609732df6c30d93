/*
 * Generated by ButterKnife for HomeFragment: the constructor looks up the home list, top image,
 * search bar and refresh layout by id, throwing if any is missing, and assigns them to the
 * fragment's fields. unbind nulls the same four fields and clears target, so calling it a second
 * time throws IllegalStateException.
 */
package com.torsatix.app.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.home_rv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'home_rv'", RecyclerView.class);
    target.top_iv = Utils.findRequiredViewAsType(source, R.id.top_iv, "field 'top_iv'", ImageView.class);
    target.search_ll = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'search_ll'", LinearLayout.class);
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home_rv = null;
    target.top_iv = null;
    target.search_ll = null;
    target.refresh_srl = null;
  }
}
