/*
 * Binds the fields of MineVCardActivity to views found by id in a source view, and wires six of
 * them to the activity's single onClick(View) handler. The constructor does every lookup at once
 * and fails if any required view is missing or has the wrong type. unbind reverses this by nulling
 * every field and detaching the six click listeners. Construction must come before unbind, and
 * unbind may run only once, because a second call finds target already null and throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SwitchButton;

public class MineVCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are gone.
   */
  private MineVCardActivity target;

  /**
   * This field and the five below keep the raw views that got a click listener, so unbind can
   * remove each listener later; views bound only as fields keep no such reference.
   */
  private View ivQrcodeView;

  private View tvMerchantNameView;

  private View tvPhoneView;

  private View tvEditView;

  private View rlSaveView;

  private View rlShareView;

  public MineVCardActivity_ViewBinding(final MineVCardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is not in the source hierarchy or the view
    // is not of the given class, so a layout that drops one of these ids fails here at bind time
    // rather than later on use.
    target.rl_vCard_container = Utils.findRequiredViewAsType(source, R.id.rl_vCard_container, "field 'rl_vCard_container'", RelativeLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_duty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tv_duty'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the plain View, castView types it
    // for the field, and the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode' and method 'onClick'");
    target.iv_qrcode = Utils.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'", RoundedImageView.class);
    ivQrcodeView = view;
    // Every click listener forwards to the same target.onClick, so the activity tells the six
    // views apart by the id of v; the debouncing base class filters repeated clicks before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchant_name, "field 'tv_merchant_name' and method 'onClick'");
    target.tv_merchant_name = Utils.castView(view, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    tvMerchantNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_check_count = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tv_check_count'", TextView.class);
    target.tv_share_count = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_share_count'", TextView.class);
    target.sb_default = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sb_default'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_save, "field 'rl_save' and method 'onClick'");
    target.rl_save = Utils.castView(view, R.id.rl_save, "field 'rl_save'", RelativeLayout.class);
    rlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineVCardActivity target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even while the activity
    // object lives on.
    target.rl_vCard_container = null;
    target.avatar = null;
    target.tv_name = null;
    target.tv_duty = null;
    target.iv_qrcode = null;
    target.tv_merchant_name = null;
    target.tv_phone = null;
    target.tv_wechat = null;
    target.tv_email = null;
    target.tv_address = null;
    target.tv_edit = null;
    target.tv_check_count = null;
    target.tv_share_count = null;
    target.sb_default = null;
    target.rl_save = null;
    target.rl_share = null;
    target.rl_blur = null;

    // Each anonymous listener holds the final target, so removing it breaks the path from the
    // views back to the activity.
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    tvMerchantNameView.setOnClickListener(null);
    tvMerchantNameView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    rlSaveView.setOnClickListener(null);
    rlSaveView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
  }
}
