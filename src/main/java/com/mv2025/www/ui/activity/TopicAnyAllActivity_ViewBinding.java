/*
 * Connects three fields of TopicAnyAllActivity (a recycler view and two layout containers) to
 * views found by id in the given root view. unbind clears them again. A missing or mistyped view
 * makes the constructor fail, and calling unbind twice throws IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class TopicAnyAllActivity_ViewBinding implements Unbinder {
  private TopicAnyAllActivity target;

  public TopicAnyAllActivity_ViewBinding(TopicAnyAllActivity target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TopicAnyAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.rl_blur = null;
    target.rl_no_data = null;
  }
}
