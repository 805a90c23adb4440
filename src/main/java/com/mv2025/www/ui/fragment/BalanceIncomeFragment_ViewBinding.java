/*
 * Connects BalanceIncomeFragment's recycle_view and title fields to views found by id under the
 * given root. Binding fails through findRequiredViewAsType if either view is missing or has the
 * wrong type.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BalanceIncomeFragment_ViewBinding implements Unbinder {
  private BalanceIncomeFragment target;

  public BalanceIncomeFragment_ViewBinding(BalanceIncomeFragment target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceIncomeFragment target = this.target;
    // The target is cleared on the first unbind, so a second call finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the fragment's references to the views.
    target.recycle_view = null;
    target.title = null;
  }
}
