/*
 * Connects the views of the ScoreRechargeActivity layout to that activity's fields, and sends taps
 * on the WeChat row, the Alipay row and the commit button to its onClick. unbind undoes all of
 * this. The constructor runs once, on an inflated layout. unbind may also run only once: a second
 * call finds target already null and throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ScoreRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks these bindings as already cleared.
   */
  private ScoreRechargeActivity target;

  /**
   * The three clickable views are kept apart from the activity's fields so that unbind can still
   * detach their listeners after those fields are set to null.
   */
  private View viewWechatPay;

  private View viewAliPay;

  private View viewCommit;

  public ScoreRechargeActivity_ViewBinding(final ScoreRechargeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or if the view has a
    // different type, so a mismatched layout fails here at bind time.
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_pay, "field 'll_wechat_pay' and method 'onClick'");
    target.ll_wechat_pay = Utils.castView(view, R.id.ll_wechat_pay, "field 'll_wechat_pay'", LinearLayout.class);
    viewWechatPay = view;
    // Each listener only forwards to target.onClick, and the activity tells the three views apart
    // by their ids.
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
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind hits the guard above.
    this.target = null;

    target.grid_view = null;
    target.tv_money = null;
    target.ll_wechat_pay = null;
    target.wechat_checkbox = null;
    target.ll_ali_pay = null;
    target.ali_checkbox = null;
    target.commit = null;

    // Detaching the listeners stops the views from holding anonymous listeners that capture the
    // activity.
    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewAliPay.setOnClickListener(null);
    viewAliPay = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
