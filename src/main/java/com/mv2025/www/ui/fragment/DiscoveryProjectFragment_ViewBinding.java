/*
 * Connects DiscoveryProjectFragment to its layout in the same way as the periodical binding:
 * recyclerview, container, rl_no_data and rl_top are found and assigned, and rl_top clicks pass
 * through a debouncing listener to onClick. unbind clears them and can run only once.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DiscoveryProjectFragment_ViewBinding implements Unbinder {
  private DiscoveryProjectFragment target;

  private View rlTopView;

  public DiscoveryProjectFragment_ViewBinding(final DiscoveryProjectFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw when an id is missing or its view is of another type.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // Held so that the listener can be removed on unbind.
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
    DiscoveryProjectFragment target = this.target;
    // target is set to null first, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.container = null;
    target.rl_no_data = null;
    target.rl_top = null;

    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}
