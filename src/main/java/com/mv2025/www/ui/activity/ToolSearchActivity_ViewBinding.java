/*
 * Connects ToolSearchActivity's fields to views in a source layout and routes clicks on the search
 * box and the cancel label to its onClick. The constructor looks up each required view by id,
 * casts it to the field's type, and keeps the two clickable views so unbind can later remove their
 * listeners. unbind clears every bound field and can run only once, because target is already null
 * on a second call and it throws IllegalStateException.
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
import com.mv2025.www.view.EditTextWithDel;

public class ToolSearchActivity_ViewBinding implements Unbinder {
  private ToolSearchActivity target;

  /**
   * Holds the et_search view so unbind can detach its click listener.
   */
  private View view2131297548;

  /**
   * Holds the search_cancel view for the same purpose.
   */
  private View view2131296639;

  public ToolSearchActivity_ViewBinding(final ToolSearchActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearchName' and method 'onClick'");
    target.mEtSearchName = Utils.castView(view, R.id.et_search, "field 'mEtSearchName'", EditTextWithDel.class);
    view2131297548 = view;
    // The debouncing listener forwards to onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'search_cancel' and method 'onClick'");
    target.search_cancel = Utils.castView(view, R.id.search_cancel, "field 'search_cancel'", TextView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc_search_history = Utils.findRequiredViewAsType(source, R.id.rc_search_history, "field 'rc_search_history'", RecyclerView.class);
    target.rc_search_result = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ToolSearchActivity target = this.target;
    // target doubles as the bound flag; it is cleared before the fields so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.mEtSearchName = null;
    target.ll_search = null;
    target.search_cancel = null;
    target.rc_search_history = null;
    target.rc_search_result = null;

    view2131297548.setOnClickListener(null);
    view2131297548 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
  }
}
