/*
 * Sets the activity's recyclerview and rl_no_data fields to the views with those ids, checking
 * each view's type through findRequiredViewAsType. unbind sets both fields back to null.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DeliveryResumeListActivity_ViewBinding implements Unbinder {
  private DeliveryResumeListActivity activity;

  public DeliveryResumeListActivity_ViewBinding(DeliveryResumeListActivity target, View source) {
    this.activity = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeliveryResumeListActivity target = activity;
    // A second unbind throws, because the first one nulls activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.recyclerview = null;
    target.rl_no_data = null;
  }
}
