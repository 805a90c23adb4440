/*
 * Binds the question-detail layout to the fields of a QuestionDetailActivity and routes taps on
 * five of those views to its onClick. The constructor looks up each view by id in the given root,
 * casts it to the field's type and assigns it, failing if a view is absent. For the clickable
 * views it also keeps its own reference so unbind can detach their listeners. unbind must be
 * called at most once, after which both the activity fields and the kept views are null.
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
import com.mv2025.www.view.RoundedImageView;

/**
 * Holds the bound activity until unbind; a null target marks the binding as already released.
 */
public class QuestionDetailActivity_ViewBinding implements Unbinder {
  private QuestionDetailActivity target;

  /**
   * The five clickable views are kept here, apart from the activity fields, so that unbind can
   * remove their listeners even after the activity fields are cleared.
   */
  private View avatarView;

  private View answerView;

  private View fromView;

  private View closeView;

  private View editView;

  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids stops construction
   * with an exception naming the field, and fields bound before it stay set.
   */
  public QuestionDetailActivity_ViewBinding(final QuestionDetailActivity target, View source) {
    this.target = target;

    View view;
    // The same view fills the typed activity field and the local view variable; the variable is
    // then stored and given the listener, and the avatar, answer row, source label, close and edit
    // views all follow this pattern.
    target.iv_avatar = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'"), R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    avatarView = view;
    // The debouncing listener forwards to the activity's single onClick, which tells the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.rl_answer = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_answer, "field 'rl_answer' and method 'onClick'"), R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    answerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // The two lines are bound as plain View with no cast, since only the base type is needed.
    target.line_top = Utils.findRequiredView(source, R.id.line_top, "field 'line_top'");
    target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    target.tv_from = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onClick'"), R.id.tv_from, "field 'tv_from'", TextView.class);
    fromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    target.tv_identity1 = Utils.findRequiredViewAsType(source, R.id.tv_identity1, "field 'tv_identity1'", TextView.class);
    target.tv_close = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'"), R.id.tv_close, "field 'tv_close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_edit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'"), R.id.tv_edit, "field 'tv_edit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_over = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tv_over'", TextView.class);
  }

  /**
   * Clears activity fields first and then listeners, so the released views keep no link back to
   * the activity through its click handler.
   */
  @Override
  public void unbind() {
    QuestionDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing later on the cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_real_name = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_content = null;
    target.tv_countdown = null;
    target.rl_answer = null;
    target.tv_answer = null;
    target.recycle_view = null;
    target.line_top = null;
    target.line_bottom = null;
    target.tv_from = null;
    target.tv_theme = null;
    target.tv_identity1 = null;
    target.tv_close = null;
    target.tv_edit = null;
    target.tv_over = null;

    // Setting the listener to null drops the anonymous listener, which captured the activity as
    // target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    answerView.setOnClickListener(null);
    answerView = null;
    fromView.setOnClickListener(null);
    fromView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
