/*
 * Binds ForgetPwActivity's views for Butter Knife. The constructor looks up each view under the
 * source view and casts it into the matching activity field. For the four clickable views it also
 * attaches a debouncing listener that forwards to the activity's onClick. Those four views are
 * also kept in the *_click fields so unbind can detach their listeners. unbind clears every field
 * the constructor set and may be called once per binding.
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

/**
 * 忘记密码
 */
public class ForgetPwActivity_ViewBinding implements Unbinder {
    private ForgetPwActivity target;

    public ForgetPwActivity_ViewBinding(ForgetPwActivity target) {
        // With only an activity, lookup starts from the window's decor view, so the content view
        // must already be set, as it is before ForgetPwActivity calls ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwActivity_ViewBinding(final ForgetPwActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has another type, and the
        // message names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.back_tv = Utils.findRequiredViewAsType(source, R.id.back_tv, "field 'back_tv'", TextView.class);

        target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
        target.code_et = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'code_et'", EditText.class);
        // Views that are both fields and click targets are found as plain Views first, so the same
        // reference can get the listener and later be detached in unbind.
        View code_get_tv = Utils.findRequiredView(source, R.id.code_get_tv, "field 'code_get_tv' and method 'onClick'");
        target.code_get_tv = Utils.castView(code_get_tv, R.id.code_get_tv, "field 'code_get_tv'", TextView.class);
        code_get_tv_click = code_get_tv;
        // DebouncingOnClickListener drops a rapid second click, so a double tap does not reach
        // onClick twice.
        code_get_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.pw_et = Utils.findRequiredViewAsType(source, R.id.pw_et, "field 'pw_et'", EditText.class);
        target.pw_again_et = Utils.findRequiredViewAsType(source, R.id.pw_again_et, "field 'pw_again_et'", EditText.class);

        View confirm_tv = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirm_tv' and method 'onClick'");
        target.confirm_tv = Utils.castView(confirm_tv, R.id.confirm_tv, "field 'confirm_tv'", TextView.class);
        confirm_tv_click = confirm_tv;
        confirm_tv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View agreement_user_v = Utils.findRequiredView(source, R.id.agreement_user_v, "field 'agreement_user_v' and method 'onClick'");
        // No cast is needed because the activity field is typed as View.
        target.agreement_user_v = agreement_user_v;
        agreement_user_v_click = agreement_user_v;
        agreement_user_v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View privacy_v = Utils.findRequiredView(source, R.id.privacy_v, "field 'privacy_v' and method 'onClick'");
        target.privacy_v = privacy_v;
        privacy_v_click = privacy_v;
        privacy_v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    public void unbind() {
        // target also marks whether the binding is active: it is nulled before clearing, so a
        // second unbind throws instead of clearing twice.
        ForgetPwActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.toolbar = null;
        activity.back_tv = null;
        activity.phone_et = null;
        activity.code_et = null;
        activity.code_get_tv = null;
        activity.pw_et = null;
        activity.pw_again_et = null;
        activity.confirm_tv = null;
        activity.agreement_user_v = null;
        activity.privacy_v = null;

        // Listeners are removed from the views themselves so the views no longer hold the activity
        // through target.
        code_get_tv_click.setOnClickListener(null);
        code_get_tv_click = null;
        confirm_tv_click.setOnClickListener(null);
        confirm_tv_click = null;
        agreement_user_v_click.setOnClickListener(null);
        agreement_user_v_click = null;
        privacy_v_click.setOnClickListener(null);
        privacy_v_click = null;

    }

    /**
     * Views that received click listeners, kept only so unbind can remove them.
     */
    private View code_get_tv_click;
    private View confirm_tv_click;
    private View agreement_user_v_click;
    private View privacy_v_click;

}
