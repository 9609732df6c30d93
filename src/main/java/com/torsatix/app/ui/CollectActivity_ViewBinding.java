/*
 * Wires the collection screen's views into a CollectActivity and sends the clicks of four views
 * (manage text, check icon, check text, delete text) to its one onClick handler. The two-argument
 * constructor finds each view in a source tree and writes it into the activity's fields. unbind
 * reverses this: it clears those fields and detaches the listeners, so the views stop pointing
 * back at the activity. unbind may run only once per binding.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.R;

public class CollectActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private CollectActivity target;

  /**
   * Views that get click listeners are kept here so unbind can remove the listeners. check_tv and
   * delete_tv have no activity field, so this binding holds their only reference.
   */
  private View manageView;

  private View checkIconView;

  private View checkView;

  private View deleteView;

  @UiThread
  public CollectActivity_ViewBinding(CollectActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectActivity_ViewBinding(final CollectActivity target, View source) {
    this.target = target;

    View view;
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    // A required view: the lookup fails with an error naming this field and method if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.manage_tv, "field 'manage_tv' and method 'onClick'");
    target.manage_tv = Utils.castView(view, R.id.manage_tv, "field 'manage_tv'", TextView.class);
    manageView = view;
    // The debouncing listener drops a repeat click that arrives in the same burst as the first, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.data_rv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'data_rv'", RecyclerView.class);
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.check_iv, "field 'check_iv' and method 'onClick'");
    target.check_iv = Utils.castView(view, R.id.check_iv, "field 'check_iv'", ImageView.class);
    checkIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottom_cl = Utils.findRequiredViewAsType(source, R.id.bottom_cl, "field 'bottom_cl'", ConstraintLayout.class);
    // check_tv only gets a listener and is not written to any field; onClick receives the tapped
    // view as its argument.
    view = Utils.findRequiredView(source, R.id.check_tv, "method 'onClick'");
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollectActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count_tv = null;
    target.manage_tv = null;
    target.data_rv = null;
    target.refresh_srl = null;
    target.check_iv = null;
    target.bottom_cl = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous classes that capture target.
    manageView.setOnClickListener(null);
    manageView = null;
    checkIconView.setOnClickListener(null);
    checkIconView = null;
    checkView.setOnClickListener(null);
    checkView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
