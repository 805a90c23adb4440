/*
 * Connects an AuditProductActivity to its views. The constructor fills the list and empty-state
 * fields from the given root view and forwards debounced title-right clicks to the activity's
 * onClick. unbind clears those fields and the click listener.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class AuditProductActivity_ViewBinding implements Unbinder {
  private AuditProductActivity target;

  private View titleRightView;

  public AuditProductActivity_ViewBinding(final AuditProductActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has another type, so a layout
    // without these views fails here.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuditProductActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.rl_no_data = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
