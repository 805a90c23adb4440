/*
 * Wires the product help activity's three image views to its onClick method, and undoes that
 * wiring on unbind. The constructor finds each required view in the source hierarchy, keeps a
 * reference to it and installs a DebouncingOnClickListener that forwards the clicked view to
 * target.onClick. unbind clears the target, detaches each listener and drops the view references.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BusinessProductHelpActivity_ViewBinding implements Unbinder {
  private BusinessProductHelpActivity target;

  private View helpView01;

  private View helpView02;

  private View helpView03;

  public BusinessProductHelpActivity_ViewBinding(final BusinessProductHelpActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the string describes this binding
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_product_manage_help_01, "method 'onClick'");
    helpView01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_manage_help_02, "method 'onClick'");
    helpView02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_manage_help_03, "method 'onClick'");
    helpView03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    helpView01.setOnClickListener(null);
    helpView01 = null;
    helpView02.setOnClickListener(null);
    helpView02 = null;
    helpView03.setOnClickListener(null);
    helpView03 = null;
  }
}
