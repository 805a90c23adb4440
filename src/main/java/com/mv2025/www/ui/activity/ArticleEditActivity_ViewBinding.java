/*
 * Connects the views of an ArticleEditActivity layout to that activity's fields, sends clicks from
 * twelve views to its single onClick method, and undoes both in unbind. The constructor looks up
 * each view by id under the source view and casts it to the field's type. For each clickable view
 * it also stores the View in a private field of this class. Four of those views have no field on
 * the activity, and unbind needs every one of them to detach its listener. The pairing is
 * one-shot: construct once, unbind once.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.SampleCoverVideo;
import com.mv2025.www.view.SwitchButton;
import com.mv2025.www.view.XEditText;

import jp.wasabeef.richeditor.RichEditor;

public class ArticleEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; a null value is how a second unbind call is
   * detected.
   */
  private ArticleEditActivity target;

  /**
   * Each of these twelve fields holds a view only so unbind can remove its click listener. For the
   * first eight, the same view also sits in an activity field. The last four are reachable only
   * through this class.
   */
  private View merchantView;
  private View personView;
  private View expandView;
  private View commitView;
  private View selectVideoView;
  private View videoPlaceholderView;
  private View overTimeView;
  private View addComponentView;
  private View titleBackView;
  private View titleRightView;
  private View editorLayoutView;
  private View editorRootView;

  public ArticleEditActivity_ViewBinding(ArticleEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines lookup and cast. A missing id or wrong type fails at bind
    // time with an exception quoting the description string, so the layout must contain every id
    // used here.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onClick'");
    target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    merchantView = view;
    // DebouncingOnClickListener drops a click that arrives before a previous one has been handled,
    // so rapid taps reach onClick once. Every listener forwards to the same target.onClick, which
    // must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
    target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
    target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
    expandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.tv_component_count = Utils.findRequiredViewAsType(source, R.id.tv_component_count, "field 'tv_component_count'", TextView.class);
    target.rl_components = Utils.findRequiredViewAsType(source, R.id.rl_components, "field 'rl_components'", RelativeLayout.class);
    target.tv_add_component = Utils.findRequiredViewAsType(source, R.id.tv_add_component, "field 'tv_add_component'", TextView.class);
    target.recyclerView_component = Utils.findRequiredViewAsType(source, R.id.rc_component, "field 'recyclerView_component'", RecyclerView.class);
    target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SampleCoverVideo.class);
    view = Utils.findRequiredView(source, R.id.btn_select_video, "field 'btn_select_video' and method 'onClick'");
    target.btn_select_video = Utils.castView(view, R.id.btn_select_video, "field 'btn_select_video'", Button.class);
    selectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_placeholder, "field 'iv_video_placeholder' and method 'onClick'");
    target.iv_video_placeholder = Utils.castView(view, R.id.iv_video_placeholder, "field 'iv_video_placeholder'", ImageView.class);
    videoPlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_case_view = Utils.findRequiredViewAsType(source, R.id.ll_case_view, "field 'll_case_view'", LinearLayout.class);
    target.cb_open = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cb_open'", SwitchButton.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", XEditText.class);
    target.ll_need_view = Utils.findRequiredViewAsType(source, R.id.ll_need_view, "field 'll_need_view'", LinearLayout.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_over_time, "field 'tv_over_time' and method 'onClick'");
    target.tv_over_time = Utils.castView(view, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    overTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.et_need_phone = Utils.findRequiredViewAsType(source, R.id.et_need_phone, "field 'et_need_phone'", XEditText.class);
    target.ll_college_view = Utils.findRequiredViewAsType(source, R.id.ll_college_view, "field 'll_college_view'", LinearLayout.class);
    target.et_download_address = Utils.findRequiredViewAsType(source, R.id.et_download_address, "field 'et_download_address'", EditText.class);
    // Bound for its click only. The activity has no field for this view, so the stored reference
    // is the only handle unbind can use.
    view = Utils.findRequiredView(source, R.id.ll_add_component, "method 'onClick'");
    addComponentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_editor, "method 'onClick'");
    editorLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_editor, "method 'onClick'");
    editorRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // The drawable is loaded through the source view's context. It is a resource rather than a
    // view, and unbind leaves target.location untouched.
    Context context = source.getContext();
    target.location = ContextCompat.getDrawable(context, R.mipmap.loacation_big);
  }

  @Override
  public void unbind() {
    ArticleEditActivity target = this.target;
    // Calling unbind a second time reaches this throw, because the first call nulled target before
    // any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references to the layout's views. Activity code
    // that touches them after unbind will see null.
    target.container = null;
    target.ll_type = null;
    target.tv_merchant = null;
    target.tv_person = null;
    target.tv_label = null;
    target.rl_expand = null;
    target.iv_arrow = null;
    target.et_theme = null;
    target.editor = null;
    target.commit = null;
    target.rl_blur = null;
    target.rl_commit = null;
    target.title_right = null;
    target.tv_component_count = null;
    target.rl_components = null;
    target.tv_add_component = null;
    target.recyclerView_component = null;
    target.rl_relate = null;
    target.player = null;
    target.btn_select_video = null;
    target.iv_video_placeholder = null;
    target.ll_case_view = null;
    target.cb_open = null;
    target.et_phone = null;
    target.ll_need_view = null;
    target.et_money = null;
    target.tv_over_time = null;
    target.et_need_phone = null;
    target.ll_college_view = null;
    target.et_download_address = null;

    // Listeners are detached because each anonymous listener captures target. Without this, a view
    // that outlives the activity would keep it reachable.
    merchantView.setOnClickListener(null);
    merchantView = null;
    personView.setOnClickListener(null);
    personView = null;
    expandView.setOnClickListener(null);
    expandView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
    videoPlaceholderView.setOnClickListener(null);
    videoPlaceholderView = null;
    overTimeView.setOnClickListener(null);
    overTimeView = null;
    addComponentView.setOnClickListener(null);
    addComponentView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    editorLayoutView.setOnClickListener(null);
    editorLayoutView = null;
    editorRootView.setOnClickListener(null);
    editorRootView = null;
  }
}
