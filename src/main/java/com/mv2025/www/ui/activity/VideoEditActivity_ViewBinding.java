/*
 * Finds the video edit screen's views under a root view and assigns twenty-two of them to the
 * activity's fields. It hooks ten views to the activity's single onClick method and loads one
 * drawable. Six of the clickable views are also fields. The other four (title_back,
 * rl_video_cover, ll_add_component, rl_title_right) are held only so their listeners can be
 * removed. Each click view is saved in a private field of this class, so unbind can detach its
 * listener even when the activity has no field for it. The binding works once: after unbind,
 * target is null and a second call throws.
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

/**
 * Binds the views, click handlers and drawables of a VideoEditActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class VideoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null is the guard against a second unbind.
   */
  private VideoEditActivity target;

  /**
   * One slot per click view, so unbind can remove each listener. These are set once in the
   * constructor and nulled in unbind.
   */
  private View viewTvPerson;
  private View viewTvMerchant;
  private View viewBtnSelectVideo;
  private View viewBtnSelectCover;
  private View viewCommit;
  private View viewRlExpand;
  private View viewTitleBack;
  private View viewRlVideoCover;
  private View viewLlAddComponent;
  private View viewRlTitleRight;

  public VideoEditActivity_ViewBinding(final VideoEditActivity target, View source) {
    this.target = target;

    View view;
    // Each of these lookups throws if the id is missing or the view is not the requested class,
    // and the error message names the field.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SampleCoverVideo.class);
    // title_right is bound as a field only. Its click listener sits on rl_title_right, further
    // down.
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // The description names both the field and the method, so an error message says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
    target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    viewTvPerson = view;
    // Every listener forwards to the same onClick(View), which therefore has to branch on the view
    // it is given. The debouncing base ignores a tap that arrives too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onClick'");
    target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    viewTvMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_video, "field 'btn_select_video' and method 'onClick'");
    target.btn_select_video = Utils.castView(view, R.id.btn_select_video, "field 'btn_select_video'", Button.class);
    viewBtnSelectVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_video_cover = Utils.findRequiredViewAsType(source, R.id.tv_video_cover, "field 'tv_video_cover'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_cover, "field 'btn_select_cover' and method 'onClick'");
    target.btn_select_cover = Utils.castView(view, R.id.btn_select_cover, "field 'btn_select_cover'", Button.class);
    viewBtnSelectCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
    target.iv_video_cover = Utils.findRequiredViewAsType(source, R.id.iv_video_cover, "field 'iv_video_cover'", ImageView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    // The field name and the id differ here: recyclerView_component is filled from
    // R.id.rc_component.
    target.recyclerView_component = Utils.findRequiredViewAsType(source, R.id.rc_component, "field 'recyclerView_component'", RecyclerView.class);
    target.tv_component_count = Utils.findRequiredViewAsType(source, R.id.tv_component_count, "field 'tv_component_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_components = Utils.findRequiredViewAsType(source, R.id.rl_components, "field 'rl_components'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
    target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
    viewRlExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.tv_add_component = Utils.findRequiredViewAsType(source, R.id.tv_add_component, "field 'tv_add_component'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // No activity field receives this view. It is kept only in viewTitleBack so its listener can
    // be detached later.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_video_cover, "method 'onClick'");
    viewRlVideoCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_component, "method 'onClick'");
    viewLlAddComponent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewRlTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The context comes from the root view, so the drawable resolves against the resources and
    // theme the layout was inflated with.
    Context context = source.getContext();
    // location is loaded once here and is not reset by unbind, so the activity keeps it after
    // unbinding.
    target.location = ContextCompat.getDrawable(context, R.mipmap.loacation_big);
  }

  @Override
  public void unbind() {
    VideoEditActivity target = this.target;
    // A second call throws IllegalStateException instead of working on views that have already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.player = null;
    target.title_right = null;
    target.tv_person = null;
    target.tv_merchant = null;
    target.btn_select_video = null;
    target.tv_video_cover = null;
    target.btn_select_cover = null;
    target.et_theme = null;
    target.iv_video_cover = null;
    target.iv_arrow = null;
    target.tv_label = null;
    target.recyclerView_component = null;
    target.tv_component_count = null;
    target.commit = null;
    target.rl_components = null;
    target.rl_expand = null;
    target.rl_relate = null;
    target.rl_commit = null;
    target.tv_add_component = null;
    target.ll_type = null;
    target.rl_blur = null;

    // Removing the listeners drops the references to the activity captured by the anonymous
    // classes. This must go through the saved views, because four of them have no field on the
    // activity.
    viewTvPerson.setOnClickListener(null);
    viewTvPerson = null;
    viewTvMerchant.setOnClickListener(null);
    viewTvMerchant = null;
    viewBtnSelectVideo.setOnClickListener(null);
    viewBtnSelectVideo = null;
    viewBtnSelectCover.setOnClickListener(null);
    viewBtnSelectCover = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRlExpand.setOnClickListener(null);
    viewRlExpand = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRlVideoCover.setOnClickListener(null);
    viewRlVideoCover = null;
    viewLlAddComponent.setOnClickListener(null);
    viewLlAddComponent = null;
    viewRlTitleRight.setOnClickListener(null);
    viewRlTitleRight = null;
  }
}
