/*
 * Assigns the fragment's recycle_view and rl_no_data from the inflated layout, and nulls both
 * again on unbind().
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BrandUnauthorizedFragment_ViewBinding implements Unbinder {
  private BrandUnauthorizedFragment target;

  public BrandUnauthorizedFragment_ViewBinding(BrandUnauthorizedFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or the view has another type.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrandUnauthorizedFragment target = this.target;
    // A second unbind() sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.rl_no_data = null;
  }
}
