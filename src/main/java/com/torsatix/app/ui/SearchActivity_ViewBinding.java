/*
 * Fills SearchActivity's eight view fields by id and sends clicks on the search and delete views
 * to its OnClick. Both click views are kept so unbind can detach their listeners. The one-argument
 * constructor looks views up under the window's decor view. unbind nulls the fields, removes both
 * listeners and may run only once; a second call throws because target is already cleared.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View searchTvView;

  private View deleteTvView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // quoted field or method in the message.
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    View view;
    // The search view is both a bound field and a click target. It is found once as a plain View
    // and then cast, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.search_tv, "field 'search_tv' and method 'OnClick'");
    target.search_tv = Utils.castView(view, R.id.search_tv, "field 'search_tv'", TextView.class);
    searchTvView = view;
    // DebouncingOnClickListener skips rapid repeat clicks and passes the rest to doClick. doClick
    // forwards the clicked view so OnClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.history_rl = Utils.findRequiredViewAsType(source, R.id.history_rl, "field 'history_rl'", RelativeLayout.class);
    target.history_fl = Utils.findRequiredViewAsType(source, R.id.history_fl, "field 'history_fl'", QMUIFloatLayout.class);
    target.result_ll = Utils.findRequiredViewAsType(source, R.id.result_ll, "field 'result_ll'", LinearLayout.class);
    target.result_rv = Utils.findRequiredViewAsType(source, R.id.result_rv, "field 'result_rv'", RecyclerView.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", LinearLayout.class);
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    // The delete view has no field in the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'OnClick'");
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_et = null;
    target.search_tv = null;
    target.history_rl = null;
    target.history_fl = null;
    target.result_ll = null;
    target.result_rv = null;
    target.empty_ll = null;
    target.refresh_srl = null;

    // Listeners are removed from the kept views so later clicks no longer call into the unbound
    // activity.
    searchTvView.setOnClickListener(null);
    searchTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
