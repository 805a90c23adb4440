/*
 * Connects DiscoveryProductFragment to its layout: the constructor assigns rl_filter_all,
 * recycle_view, recyclerview, container, rl_no_data and rl_top from the source view, and sends
 * debounced rl_top clicks to the fragment's onClick. unbind sets the same six fields to null and
 * removes that listener, and can run only once.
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

public class DiscoveryProductFragment_ViewBinding implements Unbinder {
  private DiscoveryProductFragment target;

  private View rlTopView;

  public DiscoveryProductFragment_ViewBinding(final DiscoveryProductFragment target, View source) {
    this.target = target;

    View view;
    target.rl_filter_all = Utils.findRequiredViewAsType(source, R.id.rl_filter_all, "field 'rl_filter_all'", RelativeLayout.class);
    // recycle_view is a plain RecyclerView while recyclerview is an XRecyclerView; each lookup
    // checks its type and throws if the type differs or the id is absent.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // Kept so that unbind can detach the click listener after the fields are cleared.
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryProductFragment target = this.target;
    // target is set to null on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_filter_all = null;
    target.recycle_view = null;
    target.recyclerview = null;
    target.container = null;
    target.rl_no_data = null;
    target.rl_top = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
