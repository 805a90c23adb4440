/*
 * Assigns the fragment's recycle_view from the inflated layout.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

/**
 * Binds the single RecyclerView; unbind nulls it so the fragment holds no view after onDestroyView().
 */
public class BrandUnShelfFragment_ViewBinding implements Unbinder {
  private BrandUnShelfFragment target;

  public BrandUnShelfFragment_ViewBinding(BrandUnShelfFragment target, View source) {
    this.target = target;

    // Fails if recycle_view is missing from the layout or is not a RecyclerView.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BrandUnShelfFragment target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
