/*
 * Binds the personal info screen's views to fields on its activity and routes clicks on fifteen
 * rows and fields to a single onClick. Some views are both stored on the activity and clickable;
 * these are found once with findRequiredView and then cast, so one lookup serves both. Views that
 * are only clickable are kept in the private view fields here. unbind nulls every activity field,
 * then detaches each listener, and can run only once per binding.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SwitchButton;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Each of these fifteen fields holds a clicked view so unbind can remove its listener, including
   * views also stored on the activity.
   */
  private View viewNickname;

  private View viewProfile;

  private View viewAddress;

  private View viewQq;

  private View viewWechat;

  private View viewAli;

  private View viewAvatar;

  private View viewAuthorize;

  private View viewPhone;

  private View viewScore;

  private View viewPassword;

  private View viewLabel;

  private View viewBalance;

  private View viewBirthday;

  private View viewWorkday;

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname' and method 'onClick'");
    // castView checks the type of the already found view instead of searching again.
    target.tv_nickname = Utils.castView(view, R.id.tv_nickname, "field 'tv_nickname'", EditText.class);
    viewNickname = view;
    // Like every listener here, it calls the same target.onClick with the clicked view, behind a
    // debounce against rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_profile, "field 'et_profile' and method 'onClick'");
    target.et_profile = Utils.castView(view, R.id.et_profile, "field 'et_profile'", EditText.class);
    viewProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored on the activity only, with no click handling.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_authorize = Utils.findRequiredViewAsType(source, R.id.tv_authorize, "field 'tv_authorize'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
    target.tv_ali = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tv_ali'", TextView.class);
    target.ll_relieve_bind = Utils.findRequiredViewAsType(source, R.id.ll_relieve_bind, "field 'll_relieve_bind'", LinearLayout.class);
    target.sb_default = Utils.findRequiredViewAsType(source, R.id.sb_default, "field 'sb_default'", SwitchButton.class);
    // The same find-then-cast pattern is used for the three account rows.
    view = Utils.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'onClick'");
    target.ll_qq = Utils.castView(view, R.id.ll_qq, "field 'll_qq'", LinearLayout.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onClick'");
    target.ll_wechat = Utils.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ali, "field 'll_ali' and method 'onClick'");
    target.ll_ali = Utils.castView(view, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    viewAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", TextView.class);
    target.et_merchant_name = Utils.findRequiredViewAsType(source, R.id.et_merchant_name, "field 'et_merchant_name'", EditText.class);
    target.et_department = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'et_department'", EditText.class);
    target.et_duty = Utils.findRequiredViewAsType(source, R.id.et_duty, "field 'et_duty'", EditText.class);
    target.et_wechat_account = Utils.findRequiredViewAsType(source, R.id.et_wechat_account, "field 'et_wechat_account'", EditText.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", RelativeLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_workday = Utils.findRequiredViewAsType(source, R.id.tv_workday, "field 'tv_workday'", TextView.class);
    // From here on, the rows are clickable only and not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "method 'onClick'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_authorize, "method 'onClick'");
    viewAuthorize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_score, "method 'onClick'");
    viewScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_password, "method 'onClick'");
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_label, "method 'onClick'");
    viewLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    viewBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "method 'onClick'");
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_workday, "method 'onClick'");
    viewWorkday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 activity fields set in the constructor are cleared here, including views that also
    // had listeners.
    target.avatar = null;
    target.tv_nickname = null;
    target.et_profile = null;
    target.et_email = null;
    target.tv_address = null;
    target.tv_authorize = null;
    target.tv_phone = null;
    target.tv_balance = null;
    target.tv_score = null;
    target.tv_wechat = null;
    target.tv_qq = null;
    target.tv_ali = null;
    target.ll_relieve_bind = null;
    target.sb_default = null;
    target.ll_qq = null;
    target.ll_wechat = null;
    target.ll_ali = null;
    target.rl_blur = null;
    target.tv_label = null;
    target.et_merchant_name = null;
    target.et_department = null;
    target.et_duty = null;
    target.et_wechat_account = null;
    target.root_layout = null;
    target.tv_birthday = null;
    target.tv_workday = null;

    // Detaching each listener drops its reference to the activity; the view references held here
    // are cleared as well.
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewAli.setOnClickListener(null);
    viewAli = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewAuthorize.setOnClickListener(null);
    viewAuthorize = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewScore.setOnClickListener(null);
    viewScore = null;
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewLabel.setOnClickListener(null);
    viewLabel = null;
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewWorkday.setOnClickListener(null);
    viewWorkday = null;
  }
}
