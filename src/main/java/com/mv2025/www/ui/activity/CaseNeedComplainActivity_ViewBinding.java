/*
 * Binds the complaint screen's five views to their fields and routes clicks on the commit view to
 * the activity's onClick. unbind undoes both.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.ScrollEditText;

public class CaseNeedComplainActivity_ViewBinding implements Unbinder {
  private CaseNeedComplainActivity target;

  /**
   * The commit view is kept separately so unbind can remove its click listener after the field is
   * cleared.
   */
  private View commitView;

  public CaseNeedComplainActivity_ViewBinding(final CaseNeedComplainActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_describe = Utils.findRequiredViewAsType(source, R.id.et_describe, "field 'et_describe'", ScrollEditText.class);
    target.cb_open = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cb_open'", CheckBox.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    // commit is looked up once and used for both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // The debouncing listener ignores a further click that arrives before it re-enables itself, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseNeedComplainActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_describe = null;
    target.cb_open = null;
    target.rl_commit = null;
    target.commit = null;

    // Removing the listener stops the view from holding the activity through it.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
