/*
 * Assigns the fragment's recycle_view and rl_no_data from the inflated layout, and clears both
 * again on unbind().
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BrandSellingFragment_ViewBinding implements Unbinder {
  private BrandSellingFragment target;

  public BrandSellingFragment_ViewBinding(BrandSellingFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and be of the given type; the quoted field name labels
    // the error otherwise.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrandSellingFragment target = this.target;
    // Unbinding twice throws, so the fragment keeps a single unbinder and calls it once from onDestroyView().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.recycle_view = null;
    target.rl_no_data = null;
  }
}
