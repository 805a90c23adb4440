/*
 * Binds the eight fields that ArticleProvidePlanActivity declares with @BindView and wires its
 * five @OnClick ids to its onClick when the activity calls ButterKnife.bind; unbind reverses this
 * once. Each clickable view is kept here so its listener can be removed later.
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

public class ArticleProvidePlanActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a second unbind call throws at the check there.
   */
  private ArticleProvidePlanActivity target;

  /**
   * These hold the five clickable views only for unbind; each is also assigned to a field of the
   * activity.
   */
  private View selectCaseView;
  private View delView;
  private View releaseVideoView;
  private View releaseArticleView;
  private View commitView;

  public ArticleProvidePlanActivity_ViewBinding(ArticleProvidePlanActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception quoting the
    // description, so the layout and the activity's fields must agree.
    view = Utils.findRequiredView(source, R.id.ll_select_case, "field 'll_select_case' and method 'onClick'");
    target.ll_select_case = Utils.castView(view, R.id.ll_select_case, "field 'll_select_case'", LinearLayout.class);
    selectCaseView = view;
    // Each debouncing listener forwards to the same target.onClick, which switches on the view id.
    // Rapid repeat taps are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.case_name = Utils.findRequiredViewAsType(source, R.id.case_name, "field 'case_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'");
    target.ll_del = Utils.castView(view, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release_video, "field 'll_release_video' and method 'onClick'");
    target.ll_release_video = Utils.castView(view, R.id.ll_release_video, "field 'll_release_video'", LinearLayout.class);
    releaseVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release_article, "field 'll_release_article' and method 'onClick'");
    target.ll_release_article = Utils.castView(view, R.id.ll_release_article, "field 'll_release_article'", LinearLayout.class);
    releaseArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleProvidePlanActivity target = this.target;
    // Reached only on a repeated unbind, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_select_case = null;
    target.case_name = null;
    target.ll_del = null;
    target.ll_release_video = null;
    target.ll_release_article = null;
    target.recycle_view = null;
    target.commit = null;
    target.rl_commit = null;

    // Removing the listeners drops their captured reference to the activity, so views that outlive
    // it no longer keep it reachable.
    selectCaseView.setOnClickListener(null);
    selectCaseView = null;
    delView.setOnClickListener(null);
    delView = null;
    releaseVideoView.setOnClickListener(null);
    releaseVideoView = null;
    releaseArticleView.setOnClickListener(null);
    releaseArticleView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
