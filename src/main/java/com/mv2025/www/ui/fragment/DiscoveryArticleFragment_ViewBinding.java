/*
 * Binds the fragment's view fields from the inflated layout and passes taps on the back-to-top
 * view to the fragment's onClick through a debouncing listener. unbind clears the same fields and
 * that click listener. It can run only once: a second call throws IllegalStateException.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DiscoveryArticleFragment_ViewBinding implements Unbinder {
  private DiscoveryArticleFragment target;

  /**
   * Held so unbind can detach the click listener after the fragment's own field is cleared.
   */
  private View rlTopView;

  public DiscoveryArticleFragment_ViewBinding(final DiscoveryArticleFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
    target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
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
    DiscoveryArticleFragment target = this.target;
    // Clearing target before anything else is what makes a repeated unbind fail at once.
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
