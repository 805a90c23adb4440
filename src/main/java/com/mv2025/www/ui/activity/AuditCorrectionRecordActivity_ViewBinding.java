/*
 * Binds an AuditCorrectionRecordActivity's list, empty-state layout and title-right click from a
 * source view, and releases them on unbind. Required lookups throw when an id is absent from the
 * source; clicks go to the activity's onClick through a debouncing listener, and unbind nulls the
 * fields and detaches that listener, working only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class AuditCorrectionRecordActivity_ViewBinding implements Unbinder {
  private AuditCorrectionRecordActivity target;

  private View titleRightView;

  public AuditCorrectionRecordActivity_ViewBinding(final AuditCorrectionRecordActivity target,
      View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    View view;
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
    AuditCorrectionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw above.
    this.target = null;

    target.recycle_view = null;
    target.rl_no_data = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
