/*
 * Wires two views of a MineResumeCollectFragment from its inflated layout in the constructor and
 * clears them again in unbind, which may run only once per binding.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineResumeCollectFragment_ViewBinding implements Unbinder {
  private MineResumeCollectFragment target;

  public MineResumeCollectFragment_ViewBinding(MineResumeCollectFragment target, View source) {
    this.target = target;

    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineResumeCollectFragment target = this.target;
    // A null target means unbind already ran, because the target is cleared before the fields, so
    // any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
