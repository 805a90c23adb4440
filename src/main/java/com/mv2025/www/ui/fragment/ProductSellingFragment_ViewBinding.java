/*
 * Connects ProductSellingFragment to its layout: the constructor looks up each required view by id
 * and assigns it to the fragment's field. It also gives empty and rl_empty debounced click
 * listeners, which pass clicks to the fragment's onClick. unbind clears those fields and listeners
 * and throws if it is called a second time.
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

public class ProductSellingFragment_ViewBinding implements Unbinder {
  private ProductSellingFragment target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners. rl_empty has no field
   * in the fragment.
   */
  private View viewRlEmpty;

  private View viewEmpty;

  public ProductSellingFragment_ViewBinding(final ProductSellingFragment target, View source) {
    this.target = target;

    View view;
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_no_products = Utils.findRequiredViewAsType(source, R.id.rl_no_products, "field 'rl_no_products'", RelativeLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", RecyclerView.class);
    target.filter_children = Utils.findRequiredViewAsType(source, R.id.filter_children, "field 'filter_children'", LinearLayout.class);
    target.rc_filter_children = Utils.findRequiredViewAsType(source, R.id.rc_filter_children, "field 'rc_filter_children'", RecyclerView.class);
    // empty is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onClick'");
    target.empty = view;
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    ProductSellingFragment target = this.target;
    // A null target means unbind has already run, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.rl_no_data = null;
    target.rl_no_products = null;
    target.filter = null;
    target.filter_children = null;
    target.rc_filter_children = null;
    target.empty = null;

    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewRlEmpty.setOnClickListener(null);
    viewRlEmpty = null;
  }
}
