/*
 * Binds the message fragment's no-data layout, SwipeRefreshLayout and SwipeMenuRecyclerView by id,
 * checking each view's type. unbind() nulls the three fields and drops the target. A second call
 * throws IllegalStateException, so the fragment must unbind at most once.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MineMessageFragment_ViewBinding implements Unbinder {
  private MineMessageFragment target;

  public MineMessageFragment_ViewBinding(MineMessageFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type fails here during binding.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SwipeMenuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineMessageFragment target = this.target;
    // The target is cleared before the fields are nulled, so any repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.refresh_layout = null;
    target.recycler_view = null;
  }
}
