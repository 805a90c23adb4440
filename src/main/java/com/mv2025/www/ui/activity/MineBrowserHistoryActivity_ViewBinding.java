/*
 * Connects MineBrowserHistoryActivity to its views in a given root view. The list, the title-right
 * text and the no-data layout are found by id and stored in the activity, and clicks on
 * rl_title_right go to the activity's onClick. unbind clears those fields, removes the click
 * listener and throws if it is called a second time.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * 浏览记录
 */
public class MineBrowserHistoryActivity_ViewBinding implements Unbinder {
  private MineBrowserHistoryActivity target;

  /**
   * The only reference to rl_title_right, kept so unbind can remove its listener.
   */
  private View rlTitleRightView;

  public MineBrowserHistoryActivity_ViewBinding(final MineBrowserHistoryActivity target,
      View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SwipeMenuRecyclerView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    rlTitleRightView = view;
    // The debouncing listener drops a click that follows too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineBrowserHistoryActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.title_right = null;
    target.rl_no_data = null;

    rlTitleRightView.setOnClickListener(null);
    rlTitleRightView = null;
  }
}
