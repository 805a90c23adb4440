/*
 * Binds the three views into ConsultListActivity's fields when created and nulls them again on
 * unbind, which may only run once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class ConsultListActivity_ViewBinding implements Unbinder {
  private ConsultListActivity target;

  public ConsultListActivity_ViewBinding(ConsultListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent or has another type; the description
    // string names the field in that error.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConsultListActivity target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.rl_no_data = null;
    target.rl_blur = null;
  }
}
