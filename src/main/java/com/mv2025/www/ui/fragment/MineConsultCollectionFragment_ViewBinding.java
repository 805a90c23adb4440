/*
 * Binds a MineConsultCollectionFragment's no-data panel and XRecyclerView fields from its root
 * view, and clears both on unbind so the fragment no longer holds those views.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineConsultCollectionFragment_ViewBinding implements Unbinder {
  private MineConsultCollectionFragment target;

  public MineConsultCollectionFragment_ViewBinding(MineConsultCollectionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has another view type, so a wrong
    // layout fails during binding.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineConsultCollectionFragment target = this.target;
    // Nulling the target first makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
