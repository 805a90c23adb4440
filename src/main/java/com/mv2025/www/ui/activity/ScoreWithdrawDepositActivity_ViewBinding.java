/*
 * Connects the views of the withdraw layout to the fields of ScoreWithdrawDepositActivity, and
 * sends taps on the all-score label, the commit button and the WeChat and Alipay rows to its
 * onClick. unbind reverses this by setting the fields to null and removing the listeners. The
 * constructor runs once on the inflated layout, and a second unbind throws because target is
 * already cleared.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ScoreWithdrawDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null value means the bindings have been released.
   */
  private ScoreWithdrawDepositActivity target;

  /**
   * The four clickable views are kept separately so their listeners can still be removed after the
   * activity's fields are cleared.
   */
  private View viewAllScore;

  private View viewCommit;

  private View viewWechatPay;

  private View viewAliPay;

  public ScoreWithdrawDepositActivity_ViewBinding(final ScoreWithdrawDepositActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class, so a layout mismatch fails during binding.
    target.et_score = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'et_score'", EditText.class);
    // A view that has both a field and a click handler is looked up once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_all_score, "field 'tv_all_score' and method 'onClick'");
    target.tv_all_score = Utils.castView(view, R.id.tv_all_score, "field 'tv_all_score'", TextView.class);
    viewAllScore = view;
    // Each listener forwards the tapped view to onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'll_wechat_pay' and method 'onClick'");
    target.ll_wechat_pay = Utils.castView(view, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
    viewWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.wechat_checkbox = Utils.findRequiredViewAsType(source, R.id.wechat_checkbox, "field 'wechat_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_ali_pay, "field 'll_ali_pay' and method 'onClick'");
    target.ll_ali_pay = Utils.castView(view, R.id.ll_ali_pay, "field 'll_ali_pay'", LinearLayout.class);
    viewAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ali_checkbox = Utils.findRequiredViewAsType(source, R.id.ali_checkbox, "field 'ali_checkbox'", CheckBox.class);
    // The unbound labels are plain fields with no listener. refreshPayState shows each one in
    // place of its checkbox.
    target.tv_wechat_unbind = Utils.findRequiredViewAsType(source, R.id.tv_wechat_unbind, "field 'tv_wechat_unbind'", TextView.class);
    target.tv_ali_unbind = Utils.findRequiredViewAsType(source, R.id.tv_ali_unbind, "field 'tv_ali_unbind'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreWithdrawDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the guard.
    this.target = null;

    target.et_score = null;
    target.tv_all_score = null;
    target.commit = null;
    target.tv_money = null;
    target.ll_wechat_pay = null;
    target.wechat_checkbox = null;
    target.ll_ali_pay = null;
    target.ali_checkbox = null;
    target.tv_wechat_unbind = null;
    target.tv_ali_unbind = null;

    // Removing the listeners releases the anonymous classes that capture the activity, after which
    // the view references are dropped.
    viewAllScore.setOnClickListener(null);
    viewAllScore = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
  }
}
