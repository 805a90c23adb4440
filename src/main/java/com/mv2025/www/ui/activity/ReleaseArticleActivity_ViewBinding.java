/*
 * Connects a ReleaseArticleActivity to its inflated layout and later disconnects it. The
 * constructor looks up each view by id and stores it in the matching field of the target.
 * Clickable views get a debounced listener that forwards to the target's single onClick(View), and
 * a private reference is kept so the listener can be removed. The constructor then loads the
 * location drawable from the source's context. unbind reverses this once: it clears the target
 * fields and detaches every stored listener, and a second call throws.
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
import com.mv2025.www.view.SwitchButton;
import com.mv2025.www.view.XEditText;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Binds the views, click handlers and drawables of a ReleaseArticleActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class ReleaseArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. Null marks a binding that has already been
   * released.
   */
  private ReleaseArticleActivity target;

  /**
   * Each viewX field keeps a view that received a click listener, including the four that have no
   * target field, so unbind can detach it.
   */
  private View viewCommit;
  private View viewRlExpand;
  private View viewLlEditor;
  private View viewTvMerchant;
  private View viewTvPerson;
  private View viewIvVideoPlaceholder;
  private View viewBtnSelectVideo;
  private View viewTvOverTime;
  private View viewRlTitleRight;
  private View viewTitleBack;
  private View viewRlEditor;
  private View viewLlAddComponent;

  /**
   * Must run after the target's layout is in place under source, since every lookup is made there.
   * The target's fields are assigned before any click can arrive.
   */
  public ReleaseArticleActivity_ViewBinding(final ReleaseArticleActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener.
    View view;
    // The quoted description is used only in the error message raised when the view is missing or
    // of another type.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    // Found once as a plain View and then cast, so the same object goes into the typed field, the
    // private reference and the listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled in the same main-thread pass, and this is shared across all such listeners. doClick
    // passes on the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler use a single typed lookup.
    target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
    target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
    viewRlExpand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.rl_components = Utils.findRequiredViewAsType(source, R.id.rl_components, "field 'rl_components'", RelativeLayout.class);
    target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);
    target.tv_component_count = Utils.findRequiredViewAsType(source, R.id.tv_component_count, "field 'tv_component_count'", TextView.class);
    target.tv_add_component = Utils.findRequiredViewAsType(source, R.id.tv_add_component, "field 'tv_add_component'", TextView.class);
    // The field name differs from its id: recyclerView_component is bound to R.id.rc_component.
    target.recyclerView_component = Utils.findRequiredViewAsType(source, R.id.rc_component, "field 'recyclerView_component'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_editor, "field 'll_editor' and method 'onClick'");
    target.ll_editor = Utils.castView(view, R.id.ll_editor, "field 'll_editor'", LinearLayout.class);
    viewLlEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_merchant and tv_person are both clickable and forward to the same onClick, which tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_merchant, "field 'tv_merchant' and method 'onClick'");
    target.tv_merchant = Utils.castView(view, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    viewTvMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
    target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    viewTvPerson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    // The placeholder image is clickable, as is the select button below. Each reaches onClick with
    // its own id.
    view = Utils.findRequiredView(source, R.id.iv_video_placeholder, "field 'iv_video_placeholder' and method 'onClick'");
    target.iv_video_placeholder = Utils.castView(view, R.id.iv_video_placeholder, "field 'iv_video_placeholder'", ImageView.class);
    viewIvVideoPlaceholder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.btn_select_video, "field 'btn_select_video' and method 'onClick'");
    target.btn_select_video = Utils.castView(view, R.id.btn_select_video, "field 'btn_select_video'", Button.class);
    viewBtnSelectVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // cb_open must be the custom SwitchButton, and the two phone fields must be XEditText. The
    // layout has to declare those exact classes at these ids.
    target.cb_open = Utils.findRequiredViewAsType(source, R.id.cb_open, "field 'cb_open'", SwitchButton.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", XEditText.class);
    target.et_download_address = Utils.findRequiredViewAsType(source, R.id.et_download_address, "field 'et_download_address'", EditText.class);
    target.ll_case_view = Utils.findRequiredViewAsType(source, R.id.ll_case_view, "field 'll_case_view'", LinearLayout.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    target.et_need_phone = Utils.findRequiredViewAsType(source, R.id.et_need_phone, "field 'et_need_phone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_over_time, "field 'tv_over_time' and method 'onClick'");
    target.tv_over_time = Utils.castView(view, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    viewTvOverTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_need_view = Utils.findRequiredViewAsType(source, R.id.ll_need_view, "field 'll_need_view'", LinearLayout.class);
    target.ll_college_view = Utils.findRequiredViewAsType(source, R.id.ll_college_view, "field 'll_college_view'", LinearLayout.class);
    // These four views only get listeners. The target has no field for them, so onClick must
    // recognise them by id alone.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewRlTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title back button is handled by the activity's own onClick, not by any back handling
    // here.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_editor, "method 'onClick'");
    viewRlEditor = view;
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

    // The drawable is resolved through the source view's context, so it follows that context's
    // theme and configuration.
    Context context = source.getContext();
    // Unlike the views, this drawable is not cleared by unbind.
    target.location = ContextCompat.getDrawable(context, R.mipmap.loacation_big);
  }

  @Override
  public void unbind() {
    // Kept in a local variable so the fields can still be cleared after this.target is set to
    // null.
    ReleaseArticleActivity target = this.target;
    // Fails at once on a second unbind instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding reads as released even if a later step throws.
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.editor = null;
    target.rl_blur = null;
    target.container = null;
    target.title_right = null;
    target.rl_commit = null;
    target.commit = null;
    target.et_theme = null;
    target.rl_expand = null;
    target.iv_arrow = null;
    target.tv_label = null;
    target.rl_components = null;
    target.rl_relate = null;
    target.tv_component_count = null;
    target.tv_add_component = null;
    target.recyclerView_component = null;
    target.ll_editor = null;
    target.tv_merchant = null;
    target.tv_person = null;
    target.ll_type = null;
    target.iv_video_placeholder = null;
    target.player = null;
    target.btn_select_video = null;
    target.cb_open = null;
    target.et_phone = null;
    target.et_download_address = null;
    target.ll_case_view = null;
    target.et_money = null;
    target.et_need_phone = null;
    target.tv_over_time = null;
    target.ll_need_view = null;
    target.ll_college_view = null;

    // Each stored view loses its listener and then its reference, so clicks after unbind no longer
    // reach target.onClick.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRlExpand.setOnClickListener(null);
    viewRlExpand = null;
    viewLlEditor.setOnClickListener(null);
    viewLlEditor = null;
    viewTvMerchant.setOnClickListener(null);
    viewTvMerchant = null;
    viewTvPerson.setOnClickListener(null);
    viewTvPerson = null;
    viewIvVideoPlaceholder.setOnClickListener(null);
    viewIvVideoPlaceholder = null;
    viewBtnSelectVideo.setOnClickListener(null);
    viewBtnSelectVideo = null;
    viewTvOverTime.setOnClickListener(null);
    viewTvOverTime = null;
    viewRlTitleRight.setOnClickListener(null);
    viewRlTitleRight = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRlEditor.setOnClickListener(null);
    viewRlEditor = null;
    viewLlAddComponent.setOnClickListener(null);
    viewLlAddComponent = null;
  }
}
