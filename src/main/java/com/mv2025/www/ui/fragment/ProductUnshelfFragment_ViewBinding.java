/*
 * Binds ProductUnshelfFragment's layout views and its two click targets when built with the
 * fragment and its root view, and unbind reverses all of it. Views whose ids are missing make
 * construction fail.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class ProductUnshelfFragment_ViewBinding implements Unbinder {
  private ProductUnshelfFragment target;

  private View viewEmpty;

  private View viewRlEmpty;

  /**
   * Each required lookup throws if its id is missing or has the wrong type.
   */
  public ProductUnshelfFragment_ViewBinding(final ProductUnshelfFragment target, View source) {
    this.target = target;

    View view;
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_no_products = Utils.findRequiredViewAsType(source, R.id.rl_no_products, "field 'rl_no_products'", RelativeLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", RecyclerView.class);
    target.filter_children = Utils.findRequiredViewAsType(source, R.id.filter_children, "field 'filter_children'", LinearLayout.class);
    target.rc_filter_children = Utils.findRequiredViewAsType(source, R.id.rc_filter_children, "field 'rc_filter_children'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onClick'");
    target.empty = view;
    viewEmpty = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click before passing the view to
    // the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_empty has no field in the fragment, only the click handler, so it is kept here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_empty, "method 'onClick'");
    viewRlEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProductUnshelfFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.rl_no_data = null;
    target.rl_no_products = null;
    target.filter = null;
    target.filter_children = null;
    target.rc_filter_children = null;
    target.empty = null;

    // Clearing the listeners stops the views from holding the fragment after unbind.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewRlEmpty.setOnClickListener(null);
    viewRlEmpty = null;
  }
}
