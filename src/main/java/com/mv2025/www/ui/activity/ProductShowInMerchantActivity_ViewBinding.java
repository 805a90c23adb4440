/*
 * Binds recycler_view onto ProductShowInMerchantActivity by id and clears it in unbind. Calling
 * unbind a second time throws, because target is already null.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ProductShowInMerchantActivity_ViewBinding implements Unbinder {
  private ProductShowInMerchantActivity target;

  public ProductShowInMerchantActivity_ViewBinding(ProductShowInMerchantActivity target,
      View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductShowInMerchantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
  }
}
