/*
 * Wires the staff help activity's five image views to its onClick method, and removes that wiring
 * on unbind. The constructor looks up each required view by id, stores it in its own field and
 * attaches a DebouncingOnClickListener that passes the clicked view to target.onClick, so the
 * activity tells images apart by view id. unbind clears the target first, then detaches all five
 * listeners and nulls the stored views.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BusinessStaffHelpActivity_ViewBinding implements Unbinder {
  private BusinessStaffHelpActivity target;

  private View helpView01;

  private View helpView02;

  private View helpView03;

  private View helpView04;

  private View helpView05;

  public BusinessStaffHelpActivity_ViewBinding(final BusinessStaffHelpActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so the layout must contain all five
    // image ids; the string labels this binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_staff_manage_help_01, "method 'onClick'");
    helpView01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_staff_manage_help_02, "method 'onClick'");
    helpView02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_staff_manage_help_03, "method 'onClick'");
    helpView03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_staff_manage_help_04, "method 'onClick'");
    helpView04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_staff_manage_help_05, "method 'onClick'");
    helpView05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws here; the target check guards every listener removal below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    helpView01.setOnClickListener(null);
    helpView01 = null;
    helpView02.setOnClickListener(null);
    helpView02 = null;
    helpView03.setOnClickListener(null);
    helpView03 = null;
    helpView04.setOnClickListener(null);
    helpView04 = null;
    helpView05.setOnClickListener(null);
    helpView05 = null;
  }
}
