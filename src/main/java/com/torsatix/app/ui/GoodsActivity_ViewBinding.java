/*
 * Binds GoodsActivity's four views for Butter Knife: it looks up each one under the source view
 * and stores it in the activity's field. It attaches no listeners, so unbind only nulls the
 * fields.
 */
package com.torsatix.app.ui;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.R;

public class GoodsActivity_ViewBinding implements Unbinder {
    private GoodsActivity target;

    public GoodsActivity_ViewBinding(GoodsActivity target) {
        // Lookup starts at the window's decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.sort_rv = Utils.findRequiredViewAsType(source, R.id.sort_rv, "field 'sort_rv'", RecyclerView.class);
        target.data_rv = Utils.findRequiredViewAsType(source, R.id.data_rv, "field 'data_rv'", RecyclerView.class);
        target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);

        target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);

    }

    @Override
    public void unbind() {
        GoodsActivity activity = target;
        // A null target means unbind already ran; calling it again throws rather than passing
        // silently.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.sort_rv = null;
        activity.data_rv = null;
        activity.refresh_srl = null;
        activity.search_et = null;

    }
}
