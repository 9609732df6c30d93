/*
 * Connects the login screen's views to LoginActivity's fields and sends taps on six views to its
 * single onClick(View), which tells them apart by id. The constructor stores the fields and
 * installs debouncing click forwarders, keeping each clicked view in a view7f… field. unbind
 * clears the activity's fields, detaches those listeners and sets target to null, so a second call
 * throws. The activity's content view must be set before binding.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Views that got a click listener, kept so unbind can remove it; three of them are also activity
   * fields, the other three are not.
   */
  private View view7f0803af;

  private View view7f0801ab;

  private View view7f0803f5;

  private View view7f08004d;

  private View view7f0803ab;

  private View view7f08027c;

  /**
   * Uses the window's decor view, so the layout must already be set; a missing view throws from
   * the lookup.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // These three views are stored both as fields and as click sources; the fields are plain View,
    // so no cast is needed.
    view = Utils.findRequiredView(source, R.id.register_v, "field 'register_v' and method 'onClick'");
    target.register_v = view;
    view7f0803f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_user_v, "field 'agreement_user_v' and method 'onClick'");
    target.agreement_user_v = view;
    view7f0801ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_v, "field 'privacy_v' and method 'onClick'");
    target.privacy_v = view;
    view7f08027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The inputs and the checkbox image are fields only and get no listener; the checkbox changes
    // through taps on the remember_ll row.
    target.remember_iv = Utils.findRequiredViewAsType(source, R.id.remember_iv, "field 'remember_iv'", ImageView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.pw_et = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pw_et'", EditText.class);
    // The remaining three views are found only for their listener.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onClick'");
    view7f0803ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_tv, "method 'onClick'");
    view7f08004d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remember_ll, "method 'onClick'");
    view7f0803af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call at most once: target is nulled first, so a second call hits the guard and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_v = null;
    target.agreement_user_v = null;
    target.privacy_v = null;
    target.remember_iv = null;
    target.phone_et = null;
    target.pw_et = null;

    // Listeners are removed so the views no longer reference forwarders that call into the
    // activity.
    view7f0803f5.setOnClickListener(null);
    view7f0803f5 = null;
    view7f0801ab.setOnClickListener(null);
    view7f0801ab = null;
    view7f08027c.setOnClickListener(null);
    view7f08027c = null;
    view7f0803ab.setOnClickListener(null);
    view7f0803ab = null;
    view7f08004d.setOnClickListener(null);
    view7f08004d = null;
    view7f0803af.setOnClickListener(null);
    view7f0803af = null;
  }
}
