/*
 * Looks up the comment list and the refresh layout in a CommentActivity's layout and stores them
 * in its fields. unbind clears both fields and throws if it is called a second time.
 */
package com.torsatix.app.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torsatix.app.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view has another type.
    target.comment_rv = Utils.findRequiredViewAsType(source, R.id.comment_rv, "field 'comment_rv'", RecyclerView.class);
    target.refresh_srl = Utils.findRequiredViewAsType(source, R.id.refresh_srl, "field 'refresh_srl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_rv = null;
    target.refresh_srl = null;
  }
}
