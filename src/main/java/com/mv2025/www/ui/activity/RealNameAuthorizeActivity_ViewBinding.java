/*
 * Looks up the form's text fields, radio buttons, layouts and image views by id inside a root
 * view, stores them in fields of a RealNameAuthorizeActivity, and sends clicks on seven of them to
 * that activity's single onClick method. The constructor does all lookups and listener wiring in
 * one pass, while this object keeps its own references to the clickable views. unbind reverses the
 * work by clearing the activity's fields and detaching every listener, and it may run only once
 * per instance.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

public class RealNameAuthorizeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null; a null value is how a second unbind
   * call is detected.
   */
  private RealNameAuthorizeActivity target;

  /**
   * Each clickable view is kept here, separately from the activity's typed field, so unbind can
   * remove its listener even though those fields are cleared first.
   */
  private View tvConfirmView;

  private View tvUploadFontView;

  private View idFrontView;

  private View tvDeleteFrontView;

  private View tvUploadBackView;

  private View idBackView;

  private View tvBackDeleteView;

  /**
   * Every lookup is required: if an id is absent from source or the view has the wrong type,
   * ButterKnife's Utils throws, and the message includes the quoted field description.
   */
  public RealNameAuthorizeActivity_ViewBinding(final RealNameAuthorizeActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_ID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'et_ID'", EditText.class);
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", EditText.class);
    target.et_duty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'et_duty'", EditText.class);
    // The view is first fetched untyped, then cast, because the untyped reference is stored and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    // DebouncingOnClickListener drops a click that comes before it re-arms, so a quick double tap
    // reaches onClick once; every listener calls the same onClick, which must tell views apart by
    // the clicked view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
    // Same pattern as the confirm view: fetch, cast into the activity, keep the reference, attach
    // a debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_upload_font, "field 'tv_upload_font' and method 'onClick'");
    target.tv_upload_font = Utils.castView(view, R.id.tv_upload_font, "field 'tv_upload_font'", TextView.class);
    tvUploadFontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.select_front_photo = Utils.findRequiredViewAsType(source, R.id.select_front_photo, "field 'select_front_photo'", LinearLayout.class);
    // The front image is clickable as well as the upload and delete text views around it.
    view = Utils.findRequiredView(source, R.id.id_front, "field 'id_front' and method 'onClick'");
    target.id_front = Utils.castView(view, R.id.id_front, "field 'id_front'", RoundedImageView.class);
    idFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_front, "field 'tv_delete_front' and method 'onClick'");
    target.tv_delete_front = Utils.castView(view, R.id.tv_delete_front, "field 'tv_delete_front'", TextView.class);
    tvDeleteFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_back, "field 'tv_upload_back' and method 'onClick'");
    target.tv_upload_back = Utils.castView(view, R.id.tv_upload_back, "field 'tv_upload_back'", TextView.class);
    tvUploadBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.select_back = Utils.findRequiredViewAsType(source, R.id.select_back, "field 'select_back'", LinearLayout.class);
    // The back image mirrors the front image: it is clickable and its reference is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.id_back, "field 'id_back' and method 'onClick'");
    target.id_back = Utils.castView(view, R.id.id_back, "field 'id_back'", RoundedImageView.class);
    idBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_delete, "field 'tv_back_delete' and method 'onClick'");
    target.tv_back_delete = Utils.castView(view, R.id.tv_back_delete, "field 'tv_back_delete'", TextView.class);
    tvBackDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The final lookup has no listener, so only the activity field holds it and unbind just nulls
    // it.
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so this.target can be cleared before the activity's fields are nulled
    // through the copy.
    RealNameAuthorizeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_ID = null;
    target.et_merchant_name = null;
    target.et_duty = null;
    target.tv_confirm = null;
    target.rl_blur = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.tv_upload_font = null;
    target.select_front_photo = null;
    target.id_front = null;
    target.tv_delete_front = null;
    target.tv_upload_back = null;
    target.select_back = null;
    target.id_back = null;
    target.tv_back_delete = null;
    target.tv_user_info = null;

    // Each anonymous listener captures the activity, so setting the listener to null stops a view
    // from keeping the activity reachable; nulling the stored reference then releases the view
    // itself.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    tvUploadFontView.setOnClickListener(null);
    tvUploadFontView = null;
    idFrontView.setOnClickListener(null);
    idFrontView = null;
    tvDeleteFrontView.setOnClickListener(null);
    tvDeleteFrontView = null;
    tvUploadBackView.setOnClickListener(null);
    tvUploadBackView = null;
    idBackView.setOnClickListener(null);
    idBackView = null;
    tvBackDeleteView.setOnClickListener(null);
    tvBackDeleteView = null;
  }
}
