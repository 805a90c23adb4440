/*
 * Binds the need-collection fragment's no-data layout and XRecyclerView by id, checking each
 * view's type. unbind() nulls both fields and drops the target. A second unbind() call finds no
 * target and throws IllegalStateException.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineNeedCollectionFragment_ViewBinding implements Unbinder {
  private MineNeedCollectionFragment target;

  public MineNeedCollectionFragment_ViewBinding(MineNeedCollectionFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here instead of leaving a null field.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineNeedCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
