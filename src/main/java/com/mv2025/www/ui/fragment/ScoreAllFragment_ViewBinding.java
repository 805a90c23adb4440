/*
 * Assigns ScoreAllFragment's two view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ScoreAllFragment_ViewBinding implements Unbinder {
  private ScoreAllFragment target;

  public ScoreAllFragment_ViewBinding(ScoreAllFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, so a layout lacking either view fails at bind time.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreAllFragment target = this.target;
    // A second unbind call throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.title = null;
  }
}
