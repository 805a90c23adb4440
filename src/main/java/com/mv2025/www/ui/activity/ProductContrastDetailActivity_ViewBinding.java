/*
 * Binds the views of a ProductContrastDetailActivity layout into the activity's fields and sends
 * taps on the tv_hide view to the activity's onClick. The constructor looks up each id in the
 * given source view and throws if a required view is missing or has the wrong type. unbind clears
 * those fields and the listener, and may run only once per binding.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ProductContrastDetailActivity_ViewBinding implements Unbinder {
  private ProductContrastDetailActivity target;

  /**
   * Held here as well as in target.tv_hide, so unbind can still remove the click listener after
   * the activity's field has been nulled.
   */
  private View tvHideView;

  public ProductContrastDetailActivity_ViewBinding(final ProductContrastDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.rc_products = Utils.findRequiredViewAsType(source, R.id.rc_products, "field 'rc_products'", RecyclerView.class);
    target.hs_table = Utils.findRequiredViewAsType(source, R.id.hs_table, "field 'hs_table'", HorizontalScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tv_hide' and method 'onClick'");
    target.tv_hide = Utils.castView(view, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    tvHideView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks and passes a single one on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductContrastDetailActivity target = this.target;
    // The first unbind nulls this.target, so a second call always throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_products = null;
    target.hs_table = null;
    target.container = null;
    target.tv_hide = null;

    tvHideView.setOnClickListener(null);
    tvHideView = null;
  }
}
