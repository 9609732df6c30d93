/*
 * Finds the evaluation list view in a CommentCreateActivity's layout and stores it. unbind clears
 * it and throws if the binding was already cleared.
 */
package com.torsatix.app.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsatix.app.R;

public class CommentCreateActivity_ViewBinding implements Unbinder {
  private CommentCreateActivity target;

  @UiThread
  public CommentCreateActivity_ViewBinding(CommentCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentCreateActivity_ViewBinding(CommentCreateActivity target, View source) {
    this.target = target;

    // A required lookup: it fails with an error naming content_rv if the id is absent or the view
    // has another type.
    target.content_rv = Utils.findRequiredViewAsType(source, R.id.content_rv, "field 'content_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommentCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content_rv = null;
  }
}
