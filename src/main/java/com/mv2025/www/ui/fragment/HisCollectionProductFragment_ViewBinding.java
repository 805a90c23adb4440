/*
 * Binds HisCollectionProductFragment's views: each required view is looked up by id and stored in
 * the fragment's fields. Clicks on rl_vs go through a debouncing listener to the fragment's
 * onClick, and unbind reverses all of this.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.BadgeButton;

public class HisCollectionProductFragment_ViewBinding implements Unbinder {
  private HisCollectionProductFragment target;

  private View rlVsView;

  public HisCollectionProductFragment_ViewBinding(final HisCollectionProductFragment target,
      View source) {
    this.target = target;

    View view;
    target.rc_product = Utils.findRequiredViewAsType(source, R.id.rc_lens, "field 'rc_product'", XRecyclerView.class);
    // rl_vs is both a field and a click source, so the view is kept in rlVsView for unbind to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_vs, "field 'rl_vs' and method 'onClick'");
    target.rl_vs = Utils.castView(view, R.id.rl_vs, "field 'rl_vs'", RelativeLayout.class);
    rlVsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.reb_point = Utils.findRequiredViewAsType(source, R.id.reb_point, "field 'reb_point'", BadgeButton.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HisCollectionProductFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_product = null;
    target.rl_vs = null;
    target.reb_point = null;
    target.rl_no_data = null;

    // Removing the listener drops the reference to the fragment that the click callback holds.
    rlVsView.setOnClickListener(null);
    rlVsView = null;
  }
}
