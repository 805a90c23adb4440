/*
 * Binds the grid and container views of Tools24ColorsActivity and sends taps on the container to
 * the activity's onClick; unbind undoes each of these steps.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class Tools24ColorsActivity_ViewBinding implements Unbinder {
  private Tools24ColorsActivity target;
  
  private View viewRlContainer;
  
  public Tools24ColorsActivity_ViewBinding(final Tools24ColorsActivity target, View paramView) {
    this.target = target;
    target.grid_view = Utils.findRequiredViewAsType(paramView, R.id.grid_view, "field 'grid_view'", XRecyclerView.class);
    // Required lookups throw if the layout lacks the id; the description string names the field
    // and the method for that error message.
    View view = Utils.findRequiredView(paramView, R.id.rl_container, "field 'rl_container' and method 'onClick'");
    target.rl_container = Utils.castView(view, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    this.viewRlContainer = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread post, so one tap cannot toggle the details twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
  }
  
  @Override
  public void unbind() {
    Tools24ColorsActivity tools24ColorsActivity = this.target;
    // target is set to null on the first call, so a second unbind finds null and throws
    // IllegalStateException.
    if (tools24ColorsActivity != null) {
      this.target = null;
      tools24ColorsActivity.grid_view = null;
      tools24ColorsActivity.rl_container = null;
      this.viewRlContainer.setOnClickListener(null);
      this.viewRlContainer = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
