/*
 * Connects MerchantLabelSelectActivity's view fields to views found under the given root, and
 * sends taps on the confirm view to the activity's onClick. The constructor does the lookups and
 * unbind clears them; unbind works once and throws if called again.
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

public class MerchantLabelSelectActivity_ViewBinding implements Unbinder {
  private MerchantLabelSelectActivity target;

  /**
   * Kept so unbind can still detach the listener after the target's own field is cleared.
   */
  private View confirmView;

  public MerchantLabelSelectActivity_ViewBinding(final MerchantLabelSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.grid_view_pager = Utils.findRequiredViewAsType(source, R.id.grid_view_pager, "field 'grid_view_pager'", GridViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one is handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantLabelSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_view_pager = null;
    target.container = null;
    target.tv_confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
