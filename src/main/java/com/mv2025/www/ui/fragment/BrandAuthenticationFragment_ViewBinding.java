/*
 * Connects BrandAuthenticationFragment's recycle_view and rl_no_data fields to views found by id
 * under the given root. findRequiredViewAsType fails if either view is missing or has the wrong
 * type.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BrandAuthenticationFragment_ViewBinding implements Unbinder {
  private BrandAuthenticationFragment target;

  public BrandAuthenticationFragment_ViewBinding(BrandAuthenticationFragment target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BrandAuthenticationFragment target = this.target;
    // Because target is cleared after the first unbind, any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields releases the fragment's references to the list and its placeholder view.
    target.recycle_view = null;
    target.rl_no_data = null;
  }
}
