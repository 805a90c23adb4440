/*
 * Binds the brand-apply screen's list and commit button into the activity and sends commit clicks
 * to its onClick, with rapid repeat clicks filtered out. unbind runs once: it nulls both fields
 * and removes the listener, and a second call throws IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class BrandApplyAddActivity_ViewBinding implements Unbinder {
  private BrandApplyAddActivity target;

  /**
   * Held so unbind can remove the listener from the commit view.
   */
  private View viewCommit;

  public BrandApplyAddActivity_ViewBinding(final BrandApplyAddActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // findRequiredView throws if the layout lacks the view, and names the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandApplyAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
