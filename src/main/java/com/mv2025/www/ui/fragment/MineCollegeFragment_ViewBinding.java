/*
 * Binds a MineCollegeFragment's no-data panel and XRecyclerView fields from its root view, and
 * nulls them again on unbind.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineCollegeFragment_ViewBinding implements Unbinder {
  private MineCollegeFragment target;

  public MineCollegeFragment_ViewBinding(MineCollegeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view's type differs, so a bad
    // layout fails at bind time.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineCollegeFragment target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
