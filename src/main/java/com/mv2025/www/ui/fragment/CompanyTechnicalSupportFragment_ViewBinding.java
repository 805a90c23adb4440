/*
 * Binds recycle_view on CompanyTechnicalSupportFragment from its root view and fails at bind time
 * if the id is absent; unbind nulls the field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class CompanyTechnicalSupportFragment_ViewBinding implements Unbinder {
  private CompanyTechnicalSupportFragment target;

  public CompanyTechnicalSupportFragment_ViewBinding(CompanyTechnicalSupportFragment target,
      View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyTechnicalSupportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
