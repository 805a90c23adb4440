/*
 * Binds TechnicalExpertsFragment's recycle_view field to the RecyclerView with id recycle_view
 * inside the given source view; unbind releases that field and the held fragment.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class TechnicalExpertsFragment_ViewBinding implements Unbinder {
  private TechnicalExpertsFragment target;

  public TechnicalExpertsFragment_ViewBinding(TechnicalExpertsFragment target, View source) {
    this.target = target;

    // The lookup fails at bind time if the layout lacks this id or the view is not a RecyclerView.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TechnicalExpertsFragment target = this.target;
    // A second unbind call lands here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
