/*
 * Binds the comment-list activity's layout views to its fields and routes clicks on the send
 * button to its onClick. The constructor looks up each view as required, and unbind clears those
 * fields and removes the click listener.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.ScrollEditText;

public class PeriodicalCommentListActivity_ViewBinding implements Unbinder {
  private PeriodicalCommentListActivity target;

  /**
   * Kept only so unbind can remove the listener; the send button is not stored on the activity.
   */
  private View viewSend;

  public PeriodicalCommentListActivity_ViewBinding(final PeriodicalCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewSend = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PeriodicalCommentListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.rl_no_data = null;
    target.ll_input = null;
    target.et_input = null;

    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
