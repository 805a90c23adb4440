/*
 * Connects AnswerFragment's annotated fields and its onClick handler to views in an inflated root,
 * and clears them again on unbind. The constructor looks up each required view by id, assigns it
 * straight into the fragment's package-visible fields, and attaches debouncing click listeners for
 * the two "see all" links. unbind nulls the fields and removes those listeners.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class AnswerFragment_ViewBinding implements Unbinder {
  private AnswerFragment target;

  /**
   * Kept so unbind can remove the click listeners attached in the constructor.
   */
  private View singleAllView;
  private View multiAllView;

  public AnswerFragment_ViewBinding(final AnswerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted description if the id is missing or the view is
    // of another type.
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    target.ll_multi = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'll_multi'", LinearLayout.class);
    target.recycle_view_single = Utils.findRequiredViewAsType(source, R.id.recycle_view_single, "field 'recycle_view_single'", RecyclerView.class);
    target.recycle_view_multi = Utils.findRequiredViewAsType(source, R.id.recycle_view_multi, "field 'recycle_view_multi'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_single_all, "method 'onClick'");
    singleAllView = view;
    // Both links forward to the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multi_all, "method 'onClick'");
    multiAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_single = null;
    target.ll_multi = null;
    target.recycle_view_single = null;
    target.recycle_view_multi = null;
    target.rl_no_data = null;
    target.rl_blur = null;

    singleAllView.setOnClickListener(null);
    singleAllView = null;
    multiAllView.setOnClickListener(null);
    multiAllView = null;
  }
}
