/*
 * Butter Knife binding for MineScoreActivity. The constructor looks up each view by id in the
 * source view, puts typed references into the activity's fields, and attaches debounced click
 * listeners that all call the activity's onClick. The four clickable views are also kept privately
 * so that unbind, which may run only once, can remove their listeners after clearing the
 * activity's fields.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineScoreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a repeated unbind throw.
   */
  private MineScoreActivity target;

  /**
   * Each clickable view is stored only so unbind can detach its listener.
   */
  private View signView;

  private View shareAppView;

  private View inviteFriendView;

  private View titleRightView;

  public MineScoreActivity_ViewBinding(final MineScoreActivity target, View source) {
    this.target = target;

    View view;
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    // The views with ids iv_1 to iv_7 are bound as TextView, so each must be a TextView or a
    // subclass, or castView throws during construction.
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", TextView.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", TextView.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", TextView.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", TextView.class);
    target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", TextView.class);
    target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", TextView.class);
    target.iv_7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv_7'", TextView.class);
    // ll_sign serves as both an activity field and a click target; its listener shares the same
    // debounce flag as the others.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'll_sign' and method 'onClick'");
    target.ll_sign = Utils.castView(view, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.tv_sign_days = Utils.findRequiredViewAsType(source, R.id.tv_sign_days, "field 'tv_sign_days'", TextView.class);
    // inviteFriendView is assigned before shareAppView, which is a different order from the field
    // declarations; this has no effect, since each field is independent.
    view = Utils.findRequiredView(source, R.id.rl_invite_friend, "field 'rl_invite_friend' and method 'onClick'");
    target.rl_invite_friend = Utils.castView(view, R.id.rl_invite_friend, "field 'rl_invite_friend'", RelativeLayout.class);
    inviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_app, "field 'rl_share_app' and method 'onClick'");
    target.rl_share_app = Utils.castView(view, R.id.rl_share_app, "field 'rl_share_app'", RelativeLayout.class);
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rc_score must be the library's XRecyclerView, not a plain RecyclerView, or the cast fails.
    target.rc_score = Utils.findRequiredViewAsType(source, R.id.rc_score, "field 'rc_score'", XRecyclerView.class);
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // The title_right text is a field only; taps are caught by its container rl_title_right, which
    // is bound further down for the click alone.
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.score_recharge = Utils.findRequiredViewAsType(source, R.id.score_recharge, "field 'score_recharge'", TextView.class);
    target.score_reward = Utils.findRequiredViewAsType(source, R.id.score_reward, "field 'score_reward'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * This checks and clears target first, then nulls the activity's fields, then detaches the four
   * listeners. Calling it twice throws IllegalStateException.
   */
  @Override
  public void unbind() {
    MineScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_score = null;
    target.iv_1 = null;
    target.iv_2 = null;
    target.iv_3 = null;
    target.iv_4 = null;
    target.iv_5 = null;
    target.iv_6 = null;
    target.iv_7 = null;
    target.ll_sign = null;
    target.tv_sign = null;
    target.tv_sign_days = null;
    target.rl_invite_friend = null;
    target.rl_share_app = null;
    target.rc_score = null;
    target.mViewNeedOffset = null;
    target.imageView = null;
    target.rl_blur = null;
    target.title_right = null;
    target.score_recharge = null;
    target.score_reward = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // captured target.
    signView.setOnClickListener(null);
    signView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
