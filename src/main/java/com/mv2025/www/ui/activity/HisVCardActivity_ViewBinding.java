/*
 * Connects a HisVCardActivity to the views in its layout. The constructor looks up fifteen views
 * by id and stores each in the matching activity field. It also attaches a click listener to five
 * of them, and each listener forwards the click to the activity's onClick. The five clickable
 * views are also kept here so that unbind can detach their listeners. The binding is made once per
 * layout and unbound once: unbind clears every activity field and listener, and a second call
 * throws.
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

public class HisVCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null first, and a null value marks the binding as
   * already cleared.
   */
  private HisVCardActivity target;

  /**
   * Holds the raw clickable view so unbind can remove its listener; the four View fields below
   * follow the same pattern.
   */
  private View viewIvQrcode;

  private View viewTvMerchantName;

  private View viewTvPhone;

  private View viewRlSavePhone;

  private View viewRlShare;

  /**
   * Every lookup is required: if source lacks an id, or the view is not of the requested type, the
   * lookup throws, and the quoted description names the field or method involved. Lookups run in
   * the order written, so a failure partway leaves the earlier fields already set.
   */
  public HisVCardActivity_ViewBinding(final HisVCardActivity target, View source) {
    this.target = target;

    View view;
    target.rl_vCard_container = Utils.findRequiredViewAsType(source, R.id.rl_vCard_container, "field 'rl_vCard_container'", RelativeLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_duty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tv_duty'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // typed field, and the same reference is reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode' and method 'onClick'");
    target.iv_qrcode = Utils.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'", RoundedImageView.class);
    viewIvQrcode = view;
    // The debouncing listener collapses rapid repeated taps, and each accepted click calls
    // target.onClick with the clicked view, leaving the activity to tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_merchant_name, "field 'tv_merchant_name' and method 'onClick'");
    target.tv_merchant_name = Utils.castView(view, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    viewTvMerchantName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_check_count = Utils.findRequiredViewAsType(source, R.id.tv_check_count, "field 'tv_check_count'", TextView.class);
    target.tv_share_count = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_share_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_save_phone, "field 'rl_save_phone' and method 'onClick'");
    target.rl_save_phone = Utils.castView(view, R.id.rl_save_phone, "field 'rl_save_phone'", RelativeLayout.class);
    viewRlSavePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'rl_share' and method 'onClick'");
    target.rl_share = Utils.castView(view, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    viewRlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HisVCardActivity target = this.target;
    // Copying target into a local before nulling the field lets the rest of the method still clear
    // the activity's fields, and the check makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tv_check_count = null;
    target.tv_share_count = null;
    target.rl_save_phone = null;
    target.rl_share = null;
    target.rl_blur = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    viewIvQrcode.setOnClickListener(null);
    viewIvQrcode = null;
    viewTvMerchantName.setOnClickListener(null);
    viewTvMerchantName = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewRlSavePhone.setOnClickListener(null);
    viewRlSavePhone = null;
    viewRlShare.setOnClickListener(null);
    viewRlShare = null;
  }
}
