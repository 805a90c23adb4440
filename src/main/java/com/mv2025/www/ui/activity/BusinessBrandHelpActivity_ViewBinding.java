/*
 * Binds the three brand-help images by id to BusinessBrandHelpActivity.onClick through debounced
 * listeners and keeps each view so unbind can detach it. No activity fields are set.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BusinessBrandHelpActivity_ViewBinding implements Unbinder {
  private BusinessBrandHelpActivity target;

  private View viewBrandAuthor;

  private View viewBrandCancel;

  private View viewBrandAdd;

  /**
   * If any of the three ids is missing from source, construction throws, leaving the earlier
   * listeners attached and no binding object to remove them.
   */
  public BusinessBrandHelpActivity_ViewBinding(final BusinessBrandHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_brand_author, "method 'onClick'");
    viewBrandAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brand_cancel, "method 'onClick'");
    viewBrandCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_brand_add, "method 'onClick'");
    viewBrandAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException. Otherwise each listener, which holds the activity,
   * is cleared and its view reference is dropped.
   */
  @Override
  public void unbind() {
    BusinessBrandHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBrandAuthor.setOnClickListener(null);
    viewBrandAuthor = null;
    viewBrandCancel.setOnClickListener(null);
    viewBrandCancel = null;
    viewBrandAdd.setOnClickListener(null);
    viewBrandAdd = null;
  }
}
