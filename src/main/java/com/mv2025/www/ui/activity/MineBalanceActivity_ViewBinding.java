/*
 * Connects a MineBalanceActivity to the views inside a given root view. The constructor looks up
 * each required view by resource id and stores it in the activity's fields. It also sends clicks
 * on the recharge, withdraw and title-right views to the activity's onClick. It keeps its own
 * references to those three views so that unbind can remove their listeners after clearing the
 * activity's fields. unbind works only once; a second call throws IllegalStateException because
 * target is already null.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

/**
 * 我的余额
 */
public class MineBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private MineBalanceActivity target;

  /**
   * Held apart from target.rl_recharge so the listener can still be removed in unbind after the
   * activity's field has been nulled.
   */
  private View rlRechargeView;

  private View rlWithdrawView;

  private View rlTitleRightView;

  public MineBalanceActivity_ViewBinding(final MineBalanceActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from source and names the field from the text
    // given, so a missing view fails here instead of later as a null.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.rc_score = Utils.findRequiredViewAsType(source, R.id.rc_score, "field 'rc_score'", XRecyclerView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.score_recharge = Utils.findRequiredViewAsType(source, R.id.score_recharge, "field 'score_recharge'", TextView.class);
    target.score_reward = Utils.findRequiredViewAsType(source, R.id.score_reward, "field 'score_reward'", TextView.class);
    target.tv_earn = Utils.findRequiredViewAsType(source, R.id.tv_earn, "field 'tv_earn'", TextView.class);
    View view;
    // This view is both the rl_recharge field and a click source, so it is found once and then
    // cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.rl_recharge, "field 'rl_recharge' and method 'onClick'");
    target.rl_recharge = Utils.castView(view, R.id.rl_recharge, "field 'rl_recharge'", RelativeLayout.class);
    rlRechargeView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdraw, "field 'rl_withdraw' and method 'onClick'");
    target.rl_withdraw = Utils.castView(view, R.id.rl_withdraw, "field 'rl_withdraw'", RelativeLayout.class);
    rlWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_score_detail = Utils.findRequiredViewAsType(source, R.id.ll_score_detail, "field 'll_score_detail'", LinearLayout.class);
    // rl_title_right is wired only for clicks and has no activity field, so rlTitleRightView is
    // the only reference to it.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    rlTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewNeedOffset = null;
    target.rc_score = null;
    target.title_right = null;
    target.score_recharge = null;
    target.score_reward = null;
    target.tv_earn = null;
    target.rl_recharge = null;
    target.rl_withdraw = null;
    target.ll_score_detail = null;

    // Removing the listeners stops the views from keeping anonymous listeners that refer to the
    // activity.
    rlRechargeView.setOnClickListener(null);
    rlRechargeView = null;
    rlWithdrawView.setOnClickListener(null);
    rlWithdrawView = null;
    rlTitleRightView.setOnClickListener(null);
    rlTitleRightView = null;
  }
}
