/*
 * The constructor assigns four views to the target's fields and hooks rl_top's click to
 * target.onClick; unbind reverses that once, clearing the fields and the listener.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

/**
 * Binds the views, click handlers of a DiscoveryNeedFragment (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class DiscoveryNeedFragment_ViewBinding implements Unbinder {
  private DiscoveryNeedFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewRlTop;

  public DiscoveryNeedFragment_ViewBinding(final DiscoveryNeedFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    // The description string is what the error message names if the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    viewRlTop = view;
    // The debouncing listener lets only the first of several rapid taps through to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryNeedFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.recyclerview = null;
    target.rl_top = null;
    target.rl_no_data = null;

    // Detaches the listener so the view no longer holds on to the target.
    viewRlTop.setOnClickListener(null);
    viewRlTop = null;
  }
}
