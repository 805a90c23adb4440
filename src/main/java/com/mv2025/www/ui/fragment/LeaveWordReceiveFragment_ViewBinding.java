/*
 * Connects LeaveWordReceiveFragment's annotated fields and click method to the views of its
 * inflated layout, and undoes that on unbind. The constructor looks up seven views by id and
 * assigns them to the fragment. It then gives the two "all" buttons listeners that forward to the
 * fragment's onClick. unbind clears every assignment and listener and may run only once.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class LeaveWordReceiveFragment_ViewBinding implements Unbinder {
  private LeaveWordReceiveFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; multiAllView serves the same
   * purpose for the other button.
   */
  private View singleAllView;

  private View multiAllView;

  public LeaveWordReceiveFragment_ViewBinding(final LeaveWordReceiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change surfaces here at bind time.
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    target.ll_multi = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'll_multi'", LinearLayout.class);
    target.recycle_view_single = Utils.findRequiredViewAsType(source, R.id.recycle_view_single, "field 'recycle_view_single'", RecyclerView.class);
    target.recycle_view_multi = Utils.findRequiredViewAsType(source, R.id.recycle_view_multi, "field 'recycle_view_multi'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.tv_single_tag = Utils.findRequiredViewAsType(source, R.id.tv_single_tag, "field 'tv_single_tag'", TextView.class);
    target.tv_multi_tag = Utils.findRequiredViewAsType(source, R.id.tv_multi_tag, "field 'tv_multi_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_single_all, "method 'onClick'");
    singleAllView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap opens the list screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multi_all, "method 'onClick'");
    multiAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveWordReceiveFragment target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_single = null;
    target.ll_multi = null;
    target.recycle_view_single = null;
    target.recycle_view_multi = null;
    target.rl_no_data = null;
    target.tv_single_tag = null;
    target.tv_multi_tag = null;

    singleAllView.setOnClickListener(null);
    singleAllView = null;
    multiAllView.setOnClickListener(null);
    multiAllView = null;
  }
}
