/*
 * Binds the brand-authorize screen's seven views into the activity's fields. Four of them (commit,
 * overlay, upload prompt and delete) are wired to its single onClick through debouncing listeners.
 * The constructor requires every view to exist in source and throws otherwise. unbind runs once:
 * it nulls the seven fields and detaches the four listeners, and it throws IllegalStateException
 * if called again.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

public class BrandAuthorizeActivity_ViewBinding implements Unbinder {
  private BrandAuthorizeActivity target;

  /**
   * Each view* field keeps the view that got a listener so unbind can detach it. The activity's
   * own field is nulled first, so it cannot be used for that.
   */
  private View viewCommit;

  private View viewRlBlur;

  private View viewTvUploadPhoto;

  private View viewTvDelete;

  public BrandAuthorizeActivity_ViewBinding(final BrandAuthorizeActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then cast, so the same view can be kept
    // for the listener; views without clicks use findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    // Every listener forwards to the activity's onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_blur, "field 'rl_blur' and method 'onClick'");
    target.rl_blur = Utils.castView(view, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    viewRlBlur = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload_photo, "field 'tv_upload_photo' and method 'onClick'");
    target.tv_upload_photo = Utils.castView(view, R.id.tv_upload_photo, "field 'tv_upload_photo'", TextView.class);
    viewTvUploadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_photo = Utils.findRequiredViewAsType(source, R.id.select_photo, "field 'select_photo'", LinearLayout.class);
    target.id_card = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'id_card'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BrandAuthorizeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commit = null;
    target.rl_blur = null;
    target.tv_brand_name = null;
    target.tv_upload_photo = null;
    target.select_photo = null;
    target.id_card = null;
    target.tv_delete = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRlBlur.setOnClickListener(null);
    viewRlBlur = null;
    viewTvUploadPhoto.setOnClickListener(null);
    viewTvUploadPhoto = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
