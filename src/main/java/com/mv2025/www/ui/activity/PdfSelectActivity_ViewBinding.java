/*
 * ButterKnife binding for PdfSelectActivity: the constructor finds rv_doc in the source view and
 * stores it in rvDoc, and unbind clears that field.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class PdfSelectActivity_ViewBinding implements Unbinder {
  private PdfSelectActivity target;

  public PdfSelectActivity_ViewBinding(PdfSelectActivity target, View source) {
    this.target = target;

    // Fails if rv_doc is missing from the layout or is not a RecyclerView.
    target.rvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'rvDoc'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PdfSelectActivity target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDoc = null;
  }
}
