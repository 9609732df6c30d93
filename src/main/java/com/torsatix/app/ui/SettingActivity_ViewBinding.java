/*
 * Binds SettingActivity's toolbar and cache text view from a view hierarchy and sends clicks on
 * five views to the activity's single onClick(View). Each clicked view is kept in a field so
 * unbind() can remove its listener. The one-argument constructor searches the window's decor view.
 * unbind() works once; a second call throws.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These five view fields exist only so unbind() can detach each click listener and drop the view
   * reference.
   */
  private View view7f0a0200;

  private View view7f0a0192;

  private View view7f0a0095;

  private View view7f0a0013;

  private View view7f0a0129;

  /**
   * Uses the decor view as the search root, so the activity's layout must already be set or the
   * required lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cache_tv = Utils.findRequiredViewAsType(source, R.id.cache_tv, "field 'cache_tv'", TextView.class);
    // Butter Knife's findRequiredView throws if the layout has no view with this id, so a missing
    // row fails at bind time rather than at click time.
    view = Utils.findRequiredView(source, R.id.modify_pw_ll, "method 'onClick'");
    view7f0a0200 = view;
    // All five listeners call the same target.onClick, so the activity must tell the rows apart by
    // the view it is passed; the debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_ll, "method 'onClick'");
    view7f0a0192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cache_ll, "method 'onClick'");
    view7f0a0095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ll, "method 'onClick'");
    view7f0a0013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'onClick'");
    view7f0a0129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A null target marks bindings already cleared, which makes a second unbind() fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.cache_tv = null;

    // Removing the listeners drops the anonymous classes, which each hold a reference to the
    // activity.
    view7f0a0200.setOnClickListener(null);
    view7f0a0200 = null;
    view7f0a0192.setOnClickListener(null);
    view7f0a0192 = null;
    view7f0a0095.setOnClickListener(null);
    view7f0a0095 = null;
    view7f0a0013.setOnClickListener(null);
    view7f0a0013 = null;
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;
  }
}
