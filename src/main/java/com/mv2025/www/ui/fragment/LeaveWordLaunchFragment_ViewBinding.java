/*
 * Binds LeaveWordLaunchFragment's views: each required view is looked up by id and cast into the
 * fragment's fields. The two "all" links are wired to the fragment's onClick through debouncing
 * listeners. unbind nulls every field and detaches both listeners, and it may be called only once.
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

public class LeaveWordLaunchFragment_ViewBinding implements Unbinder {
  private LeaveWordLaunchFragment target;

  private View singleAllView;

  private View multiAllView;

  public LeaveWordLaunchFragment_ViewBinding(final LeaveWordLaunchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing from the inflated layout or has a
    // different type, so the layout must contain every one of these views.
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    target.ll_multi = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'll_multi'", LinearLayout.class);
    target.recycle_view_single = Utils.findRequiredViewAsType(source, R.id.recycle_view_single, "field 'recycle_view_single'", RecyclerView.class);
    target.recycle_view_multi = Utils.findRequiredViewAsType(source, R.id.recycle_view_multi, "field 'recycle_view_multi'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.tv_single_tag = Utils.findRequiredViewAsType(source, R.id.tv_single_tag, "field 'tv_single_tag'", TextView.class);
    target.tv_multi_tag = Utils.findRequiredViewAsType(source, R.id.tv_multi_tag, "field 'tv_multi_tag'", TextView.class);
    // The two "all" links have no fields in the fragment, so these views are kept here only so
    // unbind can clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_single_all, "method 'onClick'");
    singleAllView = view;
    // The debouncing listener filters rapid repeat taps before calling onClick, which switches on
    // the view id to pick single or multi.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multi_all, "method 'onClick'");
    multiAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveWordLaunchFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_single = null;
    target.ll_multi = null;
    target.recycle_view_single = null;
    target.recycle_view_multi = null;
    target.rl_no_data = null;
    target.tv_single_tag = null;
    target.tv_multi_tag = null;

    // Detaching both click listeners removes their references to the fragment, which the callbacks
    // captured when the binding was built.
    singleAllView.setOnClickListener(null);
    singleAllView = null;
    multiAllView.setOnClickListener(null);
    multiAllView = null;
  }
}
