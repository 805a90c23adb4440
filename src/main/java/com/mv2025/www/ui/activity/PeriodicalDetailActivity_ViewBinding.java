/*
 * Binds the periodical detail screen's views to fields on its activity and routes clicks on the
 * support, comment and share areas to one onClick. The constructor resolves every id as a required
 * view, so a layout lacking one fails at bind time. unbind clears the fields and detaches the
 * three listeners, and can run only once per binding.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.youth.banner.Banner;

public class PeriodicalDetailActivity_ViewBinding implements Unbinder {
  private PeriodicalDetailActivity target;

  /**
   * The three click areas are held here, not on the activity, so unbind can detach their
   * listeners.
   */
  private View viewSupport;

  private View viewComment;

  private View viewShare;

  public PeriodicalDetailActivity_ViewBinding(final PeriodicalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.dot_container = Utils.findRequiredViewAsType(source, R.id.dot_container, "field 'dot_container'", LinearLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // All three click areas share target.onClick, which receives the clicked view to tell them
    // apart.
    view = Utils.findRequiredView(source, R.id.rl_support, "method 'onClick'");
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PeriodicalDetailActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv_title = null;
    target.tv_check = null;
    target.tv_support = null;
    target.tv_comment = null;
    target.tv_share = null;
    target.dot_container = null;
    target.recycle_view = null;
    target.rl_blur = null;

    // Removing the listeners drops their references to target, the final activity captured by each
    // debouncing listener.
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
