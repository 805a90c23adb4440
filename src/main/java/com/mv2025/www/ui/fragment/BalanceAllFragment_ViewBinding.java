/*
 * Assigns BalanceAllFragment's list and title views from an inflated root and clears them on
 * unbind. findRequiredViewAsType fails with the quoted field description if an id is missing or
 * the view has the wrong type, and a second unbind throws because target is already null.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BalanceAllFragment_ViewBinding implements Unbinder {
  private BalanceAllFragment target;

  public BalanceAllFragment_ViewBinding(BalanceAllFragment target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.title = null;
  }
}
