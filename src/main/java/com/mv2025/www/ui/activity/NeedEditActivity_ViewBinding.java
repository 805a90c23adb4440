/*
 * Looks up each view the NeedEditActivity screen needs under a root view, stores the views in the
 * activity's fields, routes every clickable one to the activity's single onClick, and loads one
 * drawable. unbind undoes the field assignments and detaches the listeners. The constructor runs
 * once, after the layout exists under source, and unbind may run at most once afterwards, because
 * a second call throws. The private view fields are the binding's only state beyond the target,
 * and they exist so unbind can remove the listeners the constructor added.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.SampleCoverVideo;
import com.mv2025.www.view.XEditText;
import jp.wasabeef.richeditor.RichEditor;

/**
 * Binds the views, click handlers and drawables of a NeedEditActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class NeedEditActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private NeedEditActivity target;

  /**
   * Kept only to clear the click listener in unbind, independent of whatever the activity later
   * does with its own rl_expand field.
   */
  private View viewRlExpand;
  private View viewIvVideoPlaceholder;
  private View viewBtnSelectVideo;
  private View viewTvPerson;
  private View viewTvMerchant;
  private View viewTvOverTime;
  private View viewCommit;
  private View viewTitleBack;
  private View viewRlTitleRight;
  /**
   * ll_editor and rl_editor have click handling but no activity field, as do title_back and
   * rl_title_right, so these references are the only way unbind can reach them.
   */
  private View viewLlEditor;
  private View viewRlEditor;

  public NeedEditActivity_ViewBinding(final NeedEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent under source, so a layout without rl_expand fails here rather than later through a
    // null field.
    view = Utils.findRequiredView(source, R.id.rl_expand, "field 'rl_expand' and method 'onClick'");
    // castView checks the found view against RelativeLayout and throws if the layout uses another
    // class for this id.
    target.rl_expand = Utils.castView(view, R.id.rl_expand, "field 'rl_expand'", RelativeLayout.class);
    viewRlExpand = view;
    // Every listener forwards to the same target.onClick, so the activity must tell the views
    // apart by the View passed in. The debouncing wrapper drops a click that arrives before the
    // re-enable posted by a previous click from any such listener has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast; it is used where no listener is
    // attached, so the raw View need not be kept.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.clear_theme = Utils.findRequiredViewAsType(source, R.id.clear_theme, "field 'clear_theme'", TextView.class);
    target.clear_describe = Utils.findRequiredViewAsType(source, R.id.clear_describe, "field 'clear_describe'", TextView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", SampleCoverVideo.class);
    view = Utils.findRequiredView(source, R.id.iv_video_placeholder, "field 'iv_video_placeholder' and method 'onClick'");
    target.iv_video_placeholder = Utils.castView(view, R.id.iv_video_placeholder, "field 'iv_video_placeholder'", ImageView.class);
    viewIvVideoPlaceholder = view;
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
    view = Utils.findRequiredView(source, R.id.tv_person, "field 'tv_person' and method 'onClick'");
    target.tv_person = Utils.castView(view, R.id.tv_person, "field 'tv_person'", TextView.class);
    viewTvPerson = view;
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
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_over_time, "field 'tv_over_time' and method 'onClick'");
    target.tv_over_time = Utils.castView(view, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    viewTvOverTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.et_theme = Utils.findRequiredViewAsType(source, R.id.et_theme, "field 'et_theme'", EditText.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", XEditText.class);
    // Only the method is named in the description: the view must exist and gets a listener, but
    // the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClick'");
    viewTitleBack = view;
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
    view = Utils.findRequiredView(source, R.id.ll_editor, "method 'onClick'");
    viewLlEditor = view;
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

    // Drawables are resolved with the source view's context. Because this runs after every view
    // lookup, a missing view stops binding before any drawable is set.
    Context context = source.getContext();
    // Unlike the view fields, location is not cleared by unbind.
    target.location = ContextCompat.getDrawable(context, R.mipmap.loacation_big);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the lines below can still null the
    // activity's fields.
    NeedEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above and throws instead of running
    // twice.
    this.target = null;

    // Nulling the view fields stops the activity from holding its views after unbind.
    target.rl_expand = null;
    target.editor = null;
    target.clear_theme = null;
    target.clear_describe = null;
    target.player = null;
    target.iv_video_placeholder = null;
    target.btn_select_video = null;
    target.tv_person = null;
    target.tv_merchant = null;
    target.tv_label = null;
    target.container = null;
    target.iv_arrow = null;
    target.tv_over_time = null;
    target.title_right = null;
    target.rl_blur = null;
    target.et_theme = null;
    target.et_money = null;
    target.commit = null;
    target.rl_commit = null;
    target.ll_type = null;
    target.et_phone = null;

    // Each listener is an anonymous class holding the target, so removing it drops the view's
    // reference back to the activity. These fields are non-null here because the constructor
    // either sets all of them or throws before a binding exists.
    viewRlExpand.setOnClickListener(null);
    viewRlExpand = null;
    viewIvVideoPlaceholder.setOnClickListener(null);
    viewIvVideoPlaceholder = null;
    viewBtnSelectVideo.setOnClickListener(null);
    viewBtnSelectVideo = null;
    viewTvPerson.setOnClickListener(null);
    viewTvPerson = null;
    viewTvMerchant.setOnClickListener(null);
    viewTvMerchant = null;
    viewTvOverTime.setOnClickListener(null);
    viewTvOverTime = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRlTitleRight.setOnClickListener(null);
    viewRlTitleRight = null;
    viewLlEditor.setOnClickListener(null);
    viewLlEditor = null;
    viewRlEditor.setOnClickListener(null);
    viewRlEditor = null;
  }
}
