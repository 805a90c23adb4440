/*
 * Binds MineVideoFragment's no-data placeholder and list view by id from an inflated view, and
 * clears both on unbind. bind hands this object to the fragment, which calls unbind from
 * onDestroyView.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineVideoFragment_ViewBinding implements Unbinder {
  private MineVideoFragment target;

  public MineVideoFragment_ViewBinding(MineVideoFragment target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view's type does not match.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineVideoFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
