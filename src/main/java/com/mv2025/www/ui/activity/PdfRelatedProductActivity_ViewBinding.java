/*
 * ButterKnife binding for PdfRelatedProductActivity: the constructor finds rc_products in the
 * source view and stores it on the activity, and unbind clears that field.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class PdfRelatedProductActivity_ViewBinding implements Unbinder {
  private PdfRelatedProductActivity target;

  public PdfRelatedProductActivity_ViewBinding(PdfRelatedProductActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks this id or the view is not an XRecyclerView.
    target.rc_products = Utils.findRequiredViewAsType(source, R.id.rc_products, "field 'rc_products'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    PdfRelatedProductActivity target = this.target;
    // A second unbind throws, since the first clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_products = null;
  }
}
