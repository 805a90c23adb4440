/*
 * Connects BrandManageActivity to its inflated layout. The constructor finds the indicator and
 * pager and assigns them to the activity's fields, then hooks the two title-bar buttons to the
 * activity's single onClick, which switches on the view id. unbind reverses all of this and may
 * run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.LazyViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class BrandManageActivity_ViewBinding implements Unbinder {
  private BrandManageActivity target;

  /**
   * These click views are kept only so that unbind can detach their listeners.
   */
  private View viewAdd;

  private View viewTitleRight;

  public BrandManageActivity_ViewBinding(final BrandManageActivity target, View source) {
    this.target = target;

    View view;
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LazyViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewTitleRight = view;
    // Clicks pass through ButterKnife's debouncing listener and then reach the same onClick that
    // rl_add uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandManageActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.viewpager = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
