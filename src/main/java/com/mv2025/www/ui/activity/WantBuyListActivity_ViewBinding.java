/*
 * Binds the activity's list and empty-state views by id, failing at once if either is missing or
 * has the wrong type. It clears both fields on unbind.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class WantBuyListActivity_ViewBinding implements Unbinder {
  private WantBuyListActivity target;

  public WantBuyListActivity_ViewBinding(WantBuyListActivity target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WantBuyListActivity target = this.target;
    // target is set to null by the first unbind, so any later call throws instead of clearing the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.rl_no_data = null;
  }
}
