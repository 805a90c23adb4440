/*
 * Binds the fragment's four annotated views from the given root view and sends clicks on rl_top to
 * the fragment's onClick through a debouncing listener. unbind reverses this once: it clears the
 * fields and the click listener, and a second call throws.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DiscoveryAdvertisementFragment_ViewBinding implements Unbinder {
  private DiscoveryAdvertisementFragment target;

  private View rlTopView;

  public DiscoveryAdvertisementFragment_ViewBinding(final DiscoveryAdvertisementFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    // rl_top is looked up once and kept in rlTopView, so unbind can remove the listener set here.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    rlTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryAdvertisementFragment target = this.target;
    // target also marks whether the bindings are still active: it is set to null first, so a
    // second unbind fails this check.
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
