/*
 * Finds the three views that MineRecruitmentListActivity uses in an inflated view tree and stores
 * them in its fields, and unbind sets those fields back to null. findRequiredViewAsType fails with
 * an error naming the field if a view is missing or has the wrong type.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MineRecruitmentListActivity_ViewBinding implements Unbinder {
  private MineRecruitmentListActivity target;

  public MineRecruitmentListActivity_ViewBinding(MineRecruitmentListActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SwipeMenuRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineRecruitmentListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields so that any later call fails at the check above.
    this.target = null;

    target.recycler_view = null;
    target.rl_no_data = null;
    target.refresh_layout = null;
  }
}
