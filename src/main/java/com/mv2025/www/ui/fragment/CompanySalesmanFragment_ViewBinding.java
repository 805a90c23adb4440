/*
 * Binds recycle_view on CompanySalesmanFragment from the inflated root and clears it on unbind; a
 * second unbind throws because target is nulled the first time.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class CompanySalesmanFragment_ViewBinding implements Unbinder {
  private CompanySalesmanFragment target;

  public CompanySalesmanFragment_ViewBinding(CompanySalesmanFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a view with this id, so a missing id fails at bind time.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanySalesmanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
