/*
 * Binds AdvertManagementActivity's recycle_view field and forwards clicks on rl_add to the
 * activity's onClick. The rl_add view is kept only so unbind can remove that listener. Both
 * lookups throw if the layout lacks the id.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class AdvertManagementActivity_ViewBinding implements Unbinder {
  private AdvertManagementActivity target;

  private View viewRlAdd;

  public AdvertManagementActivity_ViewBinding(final AdvertManagementActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    viewRlAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Throws if called a second time. Otherwise it nulls recycle_view on the activity and detaches
   * the rl_add listener.
   */
  @Override
  public void unbind() {
    AdvertManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;

    viewRlAdd.setOnClickListener(null);
    viewRlAdd = null;
  }
}
