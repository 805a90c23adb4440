/*
 * Connects DiscoveryCollegeFragment's four view fields and its rl_top click to views found in the
 * inflated layout, and undoes both in unbind. Each required lookup fails with an error naming the
 * field when the id is missing or has the wrong type.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DiscoveryCollegeFragment_ViewBinding implements Unbinder {
  private DiscoveryCollegeFragment target;

  private View topView;

  public DiscoveryCollegeFragment_ViewBinding(DiscoveryCollegeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    topView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryCollegeFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.container = null;
    target.rl_no_data = null;
    target.rl_top = null;

    // topView is kept so its listener can still be cleared after the fragment's field is set to
    // null.
    topView.setOnClickListener(null);
    topView = null;
  }
}
