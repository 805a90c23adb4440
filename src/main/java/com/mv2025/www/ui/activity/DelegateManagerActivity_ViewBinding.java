/*
 * Looks up the views of a DelegateManagerActivity by id, assigns them to its fields, and routes
 * taps on commit to the activity's onClick. unbind nulls those fields and detaches the listener.
 * It may be called only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class DelegateManagerActivity_ViewBinding implements Unbinder {
  private DelegateManagerActivity target;

  /**
   * Kept so that unbind can detach the listener after target.commit has been nulled.
   */
  private View commitView;

  public DelegateManagerActivity_ViewBinding(final DelegateManagerActivity target, View source) {
    this.target = target;

    View view;
    target.rc_member = Utils.findRequiredViewAsType(source, R.id.rc_member, "field 'rc_member'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled. This keeps a double tap from opening two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DelegateManagerActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_member = null;
    target.rl_no_data = null;
    target.commit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
