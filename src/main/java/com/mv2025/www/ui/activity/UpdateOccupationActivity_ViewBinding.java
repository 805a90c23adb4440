/*
 * Wires UpdateOccupationActivity to its layout: it looks up grid_view_pager, container and
 * tv_confirm by id, failing if any is missing or of the wrong type, and routes taps on tv_confirm
 * to target.onClick through a debouncing listener.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.GridViewPager;

/**
 * 个人信息-职业标签
 */
public class UpdateOccupationActivity_ViewBinding implements Unbinder {
  private UpdateOccupationActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewTvConfirm;

  public UpdateOccupationActivity_ViewBinding(final UpdateOccupationActivity target, View source) {
    this.target = target;

    View view;
    target.grid_view_pager = Utils.findRequiredViewAsType(source, R.id.grid_view_pager, "field 'grid_view_pager'", GridViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateOccupationActivity target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the bound fields so the activity no longer points at its views after unbinding.
    target.grid_view_pager = null;
    target.container = null;
    target.tv_confirm = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
