/*
 * Finds the empty-state layout and the list view in the inflated recruitment layout, assigns them
 * to the fragment's fields, and nulls them again on unbind.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineRecruitmentCollectFragment_ViewBinding implements Unbinder {
  private MineRecruitmentCollectFragment target;

  public MineRecruitmentCollectFragment_ViewBinding(MineRecruitmentCollectFragment target,
      View source) {
    this.target = target;

    // Throws at bind time if either id is missing or belongs to a view of another type.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineRecruitmentCollectFragment target = this.target;
    // Unbinding twice is an error, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
