/*
 * Fills MinePrivateLetterMessageFragment's three view fields, the recycler, the empty-state layout
 * and the refresh layout, with views found by id in the inflated layout. unbind nulls them again
 * so the fragment holds no views once its layout is gone.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MinePrivateLetterMessageFragment_ViewBinding implements Unbinder {
  private MinePrivateLetterMessageFragment target;

  /**
   * Each lookup throws if its id is missing from the source layout or the view found there is of
   * another type, so the layout must contain all three views.
   */
  public MinePrivateLetterMessageFragment_ViewBinding(MinePrivateLetterMessageFragment target,
      View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", SwipeMenuRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MinePrivateLetterMessageFragment target = this.target;
    // target is cleared on the first unbind, so calling unbind again throws instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.rl_no_data = null;
    target.refresh_layout = null;
  }
}
