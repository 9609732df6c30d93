/*
 * Connects RegisterActivity's annotated fields and click handler to views under a root view, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root.
 * Four views serve as both a field and a click target: each is looked up once, stored in its
 * field, and given a debouncing listener that calls target.onClick. Each of those views is also
 * kept here so unbind can detach its listener. Views that are only fields are looked up by type
 * and assigned. unbind clears every field and listener, and throws if called a second time.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind to mark the bindings as cleared.
   */
  private RegisterActivity target;

  /**
   * The code_get_tv view, kept only to remove its click listener in unbind.
   */
  private View view7f0a00c8;

  /**
   * The confirm_tv view, kept for the same reason.
   */
  private View view7f0a00d6;

  /**
   * The agreement_user_v view, kept for the same reason.
   */
  private View view7f0a005a;

  /**
   * The privacy_v view, kept for the same reason.
   */
  private View view7f0a026c;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_get_tv, "field 'code_get_tv' and method 'onClick'");
    // castView checks the type of a view that was already found, so a view used both as a field
    // and as a click target is looked up only once.
    target.code_get_tv = Utils.castView(view, R.id.code_get_tv, "field 'code_get_tv'", TextView.class);
    view7f0a00c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pw_et = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pw_et'", EditText.class);
    target.pw_again_et = Utils.findRequiredViewAsType(source, R.id.pw_again_et, "field 'pw_again_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'onClick'");
    target.confirm_tv = Utils.castView(view, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_user_v, "field 'agreement_user_v' and method 'onClick'");
    // This field is declared as a plain View, so no cast is needed and the found view is assigned
    // directly.
    target.agreement_user_v = view;
    view7f0a005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_v, "field 'privacy_v' and method 'onClick'");
    target.privacy_v = view;
    view7f0a026c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is null only after an earlier unbind, so this guard makes unbinding a one-time
    // operation.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.back_tv = null;
    target.phone_et = null;
    target.code_et = null;
    target.code_get_tv = null;
    target.pw_et = null;
    target.pw_again_et = null;
    target.confirm_tv = null;
    target.agreement_user_v = null;
    target.privacy_v = null;

    // Detaching each listener drops its reference to the activity, and the view references are
    // then released.
    view7f0a00c8.setOnClickListener(null);
    view7f0a00c8 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;
    view7f0a005a.setOnClickListener(null);
    view7f0a005a = null;
    view7f0a026c.setOnClickListener(null);
    view7f0a026c = null;
  }
}
