/*
 * Binds MineVideoCollectFragment's no-data placeholder and list view from an inflated view tree by
 * id, and clears them again on unbind. The constructor fills both fields, and unbind sets them
 * back to null.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

/**
 * Returned by ButterKnife.bind in the fragment's createView and released in onDestroyView.
 */
public class MineVideoCollectFragment_ViewBinding implements Unbinder {
  private MineVideoCollectFragment target;

  public MineVideoCollectFragment_ViewBinding(MineVideoCollectFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is absent or the view has another type.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineVideoCollectFragment target = this.target;
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
