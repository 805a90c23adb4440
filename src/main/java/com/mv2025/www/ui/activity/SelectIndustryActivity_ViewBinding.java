/*
 * Connects SelectIndustryActivity's annotated fields to views found in the given source view, and
 * routes clicks on the skip, next and commit views to target.onClick. The constructor must run
 * before the activity touches those fields. unbind reverses the work by nulling the fields and
 * removing the three click listeners.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.GridViewPager;

public class SelectIndustryActivity_ViewBinding implements Unbinder {
  private SelectIndustryActivity target;

  private View jumpView;

  private View confirmView;

  private View commitView;

  public SelectIndustryActivity_ViewBinding(final SelectIndustryActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Looked up without a cast first, so the same view can be stored in the field and also given
    // the click listener. The string names the field and method in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tv_jump' and method 'onClick'");
    target.tv_jump = Utils.castView(view, R.id.tv_jump, "field 'tv_jump'", TextView.class);
    jumpView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then forwards to
    // the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.grid_view_pager = Utils.findRequiredViewAsType(source, R.id.grid_view_pager, "field 'grid_view_pager'", GridViewPager.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.et_merchant = Utils.findRequiredViewAsType(source, R.id.et_merchant, "field 'et_merchant'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectIndustryActivity target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_jump = null;
    target.grid_view_pager = null;
    target.container = null;
    target.tv_confirm = null;
    target.ll_info = null;
    target.et_merchant = null;
    target.et_email = null;
    target.tv_commit = null;

    // Listeners are removed through the kept view references, so the views no longer call into the
    // activity after unbinding.
    jumpView.setOnClickListener(null);
    jumpView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
