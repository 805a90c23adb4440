/*
 * Binds the activity's recycle_view field to the layout view with that id and clears it on unbind.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class PdfAreaActivity_ViewBinding implements Unbinder {
  private PdfAreaActivity target;

  public PdfAreaActivity_ViewBinding(PdfAreaActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or has another type.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PdfAreaActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
