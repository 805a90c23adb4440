/*
 * Looks up ScoreIncomeFragment's two view fields in the inflated layout and sets them back to null
 * when unbound.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ScoreIncomeFragment_ViewBinding implements Unbinder {
  private ScoreIncomeFragment target;

  public ScoreIncomeFragment_ViewBinding(ScoreIncomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type, so a layout without either view fails during binding.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreIncomeFragment target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.title = null;
  }
}
