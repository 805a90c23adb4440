/*
 * Binds the merchant-collect fragment's no-data layout and XRecyclerView by looking each id up in
 * the inflated view and checking its type. unbind() nulls both fields and drops the target. A
 * second unbind() call therefore finds no target and throws IllegalStateException.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineMerchantCollectFragment_ViewBinding implements Unbinder {
  private MineMerchantCollectFragment target;

  public MineMerchantCollectFragment_ViewBinding(MineMerchantCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so a
    // layout without these views breaks binding here rather than later.
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineMerchantCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
