/*
 * Binds ProductAddActivity's views by id and attaches debounced click listeners to six of them,
 * each forwarding the clicked view to the activity's single onClick. Nine activity fields are
 * filled; five of the clickable views are also fields, and rl_title_right is bound for clicks
 * only. The private view fields exist so unbind can detach those listeners after nulling the
 * activity's fields, and unbind throws if called a second time.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ProductAddActivity_ViewBinding implements Unbinder {
  private ProductAddActivity target;

  /**
   * One private reference per clickable view, used by unbind to remove the listener.
   */
  private View viewTvCorrection;

  private View viewRlBlur2;

  private View viewCommit;

  private View viewRlExpand;

  private View viewAddModule;

  private View viewRlTitleRight;

  public ProductAddActivity_ViewBinding(final ProductAddActivity target, View source) {
    this.target = target;

    View view;
    // Found once as a plain View for the listener, then cast and checked as a TextView for the
    // field; a wrong type throws with the field name in the message.
    view = Utils.findRequiredView(source, R.id.tv_correction, "field 'tv_correction' and method 'onClick'");
    target.tv_correction = Utils.castView(view, R.id.tv_correction, "field 'tv_correction'", TextView.class);
    viewTvCorrection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Fields with no click handler use the combined find-and-cast call.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_blur2, "field 'rl_blur2' and method 'onClick'");
    target.rl_blur2 = Utils.castView(view, R.id.rl_blur2, "field 'rl_blur2'", RelativeLayout.class);
    viewRlBlur2 = view;
    // Debounced listener: rapid repeat taps are suppressed before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_module, iv_arrow and rl_commit are display-only bindings with no listener.
    target.tv_module = Utils.findRequiredViewAsType(source, R.id.tv_module, "field 'tv_module'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
    target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
    viewRlExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_module, "field 'add_module' and method 'onClick'");
    target.add_module = Utils.castView(view, R.id.add_module, "field 'add_module'", TextView.class);
    viewAddModule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    // rl_title_right has no field on the activity, so only viewRlTitleRight keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewRlTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProductAddActivity target = this.target;
    // A second unbind throws because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first so the activity no longer reaches the views, then each listener is
    // detached below.
    target.tv_correction = null;
    target.recycle_view = null;
    target.rl_blur2 = null;
    target.commit = null;
    target.tv_module = null;
    target.rl_expand = null;
    target.iv_arrow = null;
    target.add_module = null;
    target.rl_commit = null;

    // Removing listeners ends the hold that each anonymous listener has on the activity through
    // target.
    viewTvCorrection.setOnClickListener(null);
    viewTvCorrection = null;
    viewRlBlur2.setOnClickListener(null);
    viewRlBlur2 = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRlExpand.setOnClickListener(null);
    viewRlExpand = null;
    viewAddModule.setOnClickListener(null);
    viewAddModule = null;
    viewRlTitleRight.setOnClickListener(null);
    viewRlTitleRight = null;
  }
}
