/*
 * Looks up each view the evaluation screen needs in the given root view and stores it on the
 * activity's fields. It attaches click handlers to the photo row and the commit button. Both
 * handlers forward to the activity's single onClick. The activity's view fields and these handlers
 * are usable only between construction and unbind, which clears them again.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class QuestionAnswerEvaluateActivity_ViewBinding implements Unbinder {
  private QuestionAnswerEvaluateActivity target;

  /**
   * Kept so unbind can remove the click listener, since the activity's field is nulled before the
   * listeners are detached.
   */
  private View llPhotosView;

  private View commitView;

  public QuestionAnswerEvaluateActivity_ViewBinding(final QuestionAnswerEvaluateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.rating_star_solve = Utils.findRequiredViewAsType(source, R.id.rating_star_solve, "field 'rating_star_solve'", MaterialRatingBar.class);
    target.rating_star_handle = Utils.findRequiredViewAsType(source, R.id.rating_star_handle, "field 'rating_star_handle'", MaterialRatingBar.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // One lookup serves both the field and the click handler; the description names both so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.ll_photos, "field 'll_photos' and method 'onClick'");
    target.ll_photos = Utils.castView(view, R.id.ll_photos, "field 'll_photos'", LinearLayout.class);
    llPhotosView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both bound views call the same method, so the activity must tell them apart by the
        // clicked view, for example by its id.
        target.onClick(v);
      }
    });
    target.tv_photos = Utils.findRequiredViewAsType(source, R.id.tv_photos, "field 'tv_photos'", TextView.class);
    target.rv_photos = Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rv_photos'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.tv_score_first = Utils.findRequiredViewAsType(source, R.id.tv_score_first, "field 'tv_score_first'", TextView.class);
    target.tv_score_second = Utils.findRequiredViewAsType(source, R.id.tv_score_second, "field 'tv_score_second'", TextView.class);
  }

  @Override
  public void unbind() {
    QuestionAnswerEvaluateActivity target = this.target;
    // A second unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_score = null;
    target.rating_star_solve = null;
    target.rating_star_handle = null;
    target.et_content = null;
    target.ll_photos = null;
    target.tv_photos = null;
    target.rv_photos = null;
    target.commit = null;
    target.rl_blur = null;
    target.tv_score_first = null;
    target.tv_score_second = null;

    // Detaching listeners drops the anonymous handlers' reference to the activity, so the views no
    // longer keep it reachable.
    llPhotosView.setOnClickListener(null);
    llPhotosView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
