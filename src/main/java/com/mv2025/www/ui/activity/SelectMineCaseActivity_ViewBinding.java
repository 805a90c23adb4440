/*
 * Finds the required recycle_view in the source view and assigns it to SelectMineCaseActivity's
 * field. unbind clears the field and throws IllegalStateException if called a second time.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class SelectMineCaseActivity_ViewBinding implements Unbinder {
  private SelectMineCaseActivity target;

  public SelectMineCaseActivity_ViewBinding(SelectMineCaseActivity target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectMineCaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
