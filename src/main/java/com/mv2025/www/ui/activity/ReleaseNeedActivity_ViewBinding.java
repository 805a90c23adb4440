/*
 * Connects the views of a ReleaseNeedActivity layout to the activity's fields and sends their
 * clicks to its single onClick handler. The constructor looks up every view under the given root
 * view and fills the target's fields. Eleven of these views also get a click listener, and each
 * one is kept in a field of its own. unbind() reverses this: it nulls the target's view fields,
 * detaches every listener and marks the binding as cleared.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.XEditText;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import jp.wasabeef.richeditor.RichEditor;

public class ReleaseNeedActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and the next unbind() checks for that null
   * to report that the bindings were already cleared.
   */
  private ReleaseNeedActivity target;

  /**
   * Each of the eleven View fields from here down holds a view that got a click listener, so
   * unbind() can detach the listener. Four of these views have no matching field on the target.
   */
  private View expandView;

  private View selectVideoView;

  private View videoPlaceholderView;

  private View commitView;

  private View overTimeView;

  private View merchantView;

  private View personView;

  private View titleBackView;

  private View titleRightView;

  private View llEditorView;

  private View rlEditorView;

  /**
   * source is the root view that every id is searched under. The required lookups fail at bind
   * time if an id is missing or a view has the wrong type, and the quoted description goes into
   * the error message.
   */
  public ReleaseNeedActivity_ViewBinding(final ReleaseNeedActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    // The view is found once and then used twice: it is cast for the target's field and kept for
    // listener removal. Both uses therefore refer to the same instance.
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
    target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
    expandView = view;
    // The debouncing listener suppresses rapid repeat clicks. It hands the clicked view to
    // target.onClick, so that one method receives the taps from all eleven views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.btn_select_video, "field 'btn_select_video' and method 'onClick'");
    target.btn_select_video = Utils.castView(view, R.id.btn_select_video, "field 'btn_select_video'", Button.class);
    selectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_placeholder, "field 'iv_video_placeholder' and method 'onClick'");
    target.iv_video_placeholder = Utils.castView(view, R.id.iv_video_placeholder, "field 'iv_video_placeholder'", ImageView.class);
    videoPlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", XEditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_over_time, "field 'tv_over_time' and method 'onClick'");
    target.tv_over_time = Utils.castView(view, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    overTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onClick'");
    target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    merchantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
    target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_back, rl_title_right, ll_editor and rl_editor are looked up only to attach a click
    // listener. No field on the target is assigned for them.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_editor, "method 'onClick'");
    llEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_editor, "method 'onClick'");
    rlEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The drawable is loaded through the source view's context, so it follows that context's
    // resources and theme.
    target.location = ContextCompat.getDrawable(source.getContext(), R.mipmap.loacation_big);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any clearing starts. A
    // second call to unbind() then fails the null check right away.
    ReleaseNeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nineteen assignments clear every view field that the constructor set on the target.
    target.container = null;
    target.tv_label = null;
    target.rl_expand = null;
    target.iv_arrow = null;
    target.et_theme = null;
    target.editor = null;
    target.player = null;
    target.btn_select_video = null;
    target.iv_video_placeholder = null;
    target.commit = null;
    target.rl_blur = null;
    target.rl_commit = null;
    target.et_phone = null;
    target.et_money = null;
    target.tv_over_time = null;
    target.title_right = null;
    target.ll_type = null;
    target.tv_merchant = null;
    target.tv_person = null;

    // Setting the listener to null removes the anonymous listener, which holds a reference to the
    // target. The view field is then nulled as well.
    expandView.setOnClickListener(null);
    expandView = null;
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
    videoPlaceholderView.setOnClickListener(null);
    videoPlaceholderView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    overTimeView.setOnClickListener(null);
    overTimeView = null;
    merchantView.setOnClickListener(null);
    merchantView = null;
    personView.setOnClickListener(null);
    personView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llEditorView.setOnClickListener(null);
    llEditorView = null;
    rlEditorView.setOnClickListener(null);
    rlEditorView = null;
  }
}
