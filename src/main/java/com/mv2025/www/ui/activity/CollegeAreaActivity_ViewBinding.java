/*
 * Binds the college list view to recycle_view and clears that field on unbind.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class CollegeAreaActivity_ViewBinding implements Unbinder {
  private CollegeAreaActivity target;

  public CollegeAreaActivity_ViewBinding(CollegeAreaActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view is not an XRecyclerView.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CollegeAreaActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
