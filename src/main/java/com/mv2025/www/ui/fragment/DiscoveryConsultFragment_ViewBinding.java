/*
 * Connects DiscoveryConsultFragment's six view fields and its rl_top click to views found in the
 * inflated layout, and undoes both in unbind. It follows the same steps as the college binding,
 * with rl_filter_all and a plain RecyclerView as the extra fields.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DiscoveryConsultFragment_ViewBinding implements Unbinder {
  private DiscoveryConsultFragment target;

  private View topView;

  public DiscoveryConsultFragment_ViewBinding(DiscoveryConsultFragment target, View source) {
    this.target = target;

    // Each required lookup throws with a message naming the field if the id is missing or the view
    // has another type.
    target.rl_filter_all = Utils.findRequiredViewAsType(source, R.id.rl_filter_all, "field 'rl_filter_all'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    View view;
    // rl_top is both stored in a field and given the click handler, so it is looked up once and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryConsultFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_filter_all = null;
    target.recycle_view = null;
    target.recyclerview = null;
    target.container = null;
    target.rl_no_data = null;
    target.rl_top = null;

    // The click listener is removed through topView, because the fragment's rl_top field was
    // already cleared above.
    topView.setOnClickListener(null);
    topView = null;
  }
}
