/*
 * Connects CompanyProductActivity's fields to views in the given source by id and sends clicks on
 * three views to the activity's onClick. Each click goes through a DebouncingOnClickListener, and
 * the three click views are kept so unbind can detach them. unbind nulls the activity's bound
 * fields and listeners and may run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class CompanyProductActivity_ViewBinding implements Unbinder {
  private CompanyProductActivity target;

  private View viewEmpty;

  private View viewRlEmpty;

  private View viewRlTitleRight;

  public CompanyProductActivity_ViewBinding(final CompanyProductActivity target, View source) {
    this.target = target;

    View view;
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", RecyclerView.class);
    target.filter_children = Utils.findRequiredViewAsType(source, R.id.filter_children, "field 'filter_children'", LinearLayout.class);
    target.rc_filter_children = Utils.findRequiredViewAsType(source, R.id.rc_filter_children, "field 'rc_filter_children'", RecyclerView.class);
    // R.id.empty is both a bound field and a click target, so the same view is stored in
    // target.empty and in viewEmpty.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onClick'");
    target.empty = view;
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rc_products = Utils.findRequiredViewAsType(source, R.id.rc_products, "field 'rc_products'", XRecyclerView.class);
    // rl_empty and rl_title_right are click targets only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.rl_empty, "method 'onClick'");
    viewRlEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewRlTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyProductActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.filter_children = null;
    target.rc_filter_children = null;
    target.empty = null;
    target.rl_no_data = null;
    target.rc_products = null;

    // Listeners are removed so the views no longer reference the activity.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewRlEmpty.setOnClickListener(null);
    viewRlEmpty = null;
    viewRlTitleRight.setOnClickListener(null);
    viewRlTitleRight = null;
  }
}
