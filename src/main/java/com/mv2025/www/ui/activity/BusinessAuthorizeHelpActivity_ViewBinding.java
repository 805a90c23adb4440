/*
 * Attaches debounced click listeners on three image views in the help layout to
 * BusinessAuthorizeHelpActivity.onClick, binding no fields, and removes them again in unbind.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BusinessAuthorizeHelpActivity_ViewBinding implements Unbinder {
  private BusinessAuthorizeHelpActivity target;

  private View viewBrand;

  private View viewProduct;

  private View viewStaff;

  public BusinessAuthorizeHelpActivity_ViewBinding(final BusinessAuthorizeHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_brand, "method 'onClick'");
    viewBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product, "method 'onClick'");
    viewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_staff, "method 'onClick'");
    viewStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Fails on a second call because target is nulled on the first. Otherwise the stored views are
   * stripped of the listeners that hold the activity, and the references are dropped.
   */
  @Override
  public void unbind() {
    BusinessAuthorizeHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBrand.setOnClickListener(null);
    viewBrand = null;
    viewProduct.setOnClickListener(null);
    viewProduct = null;
    viewStaff.setOnClickListener(null);
    viewStaff = null;
  }
}
