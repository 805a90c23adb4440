/*
 * Connects the recruitment detail screen's layout to its activity. The constructor looks up each
 * required view under source by id and stores it on the target's fields. It routes clicks from ten
 * views to the single target.onClick and loads eight icon drawables from source's context. unbind
 * reverses the view part: it clears the target's view fields and removes the ten listeners.
 * Between the two calls the instance holds the target and the ten clickable views, and unbind may
 * succeed only once per instance.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SwitchButton;

public class RecruitmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null as the marker that
   * bindings were already cleared.
   */
  private RecruitmentDetailActivity activity;

  /**
   * This and the nine View fields below are kept only so unbind can remove the click listener set
   * on each view; they are never read for any other purpose.
   */
  private View tvEditView;

  private View sbDefaultView;

  private View llCheckView;

  private View llCollectView;

  private View llShareView;

  private View llDeliveryView;

  private View commitView;

  private View rlCountView;

  private View rlPublisherView;

  private View llMerchantView;

  /**
   * Views are looked up in source, not in the activity directly. Each required lookup throws if
   * the id is absent, with the quoted description naming the field or method in the message. A
   * throw partway leaves the earlier target fields already assigned.
   */
  public RecruitmentDetailActivity_ViewBinding(final RecruitmentDetailActivity target,
      View source) {
    this.activity = target;

    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    // Lookup and cast are split here, unlike the plain fields. The untyped view is needed both for
    // the listener and for storing in tvEditView, while castView still enforces the declared
    // TextView type.
    View view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    // Every listener in this constructor forwards to the same target.onClick(v), so the activity
    // must tell the sources apart by the clicked view, typically its id. The debouncing base class
    // calls doClick and drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain display views get a single typed lookup and no listener, so unbind only has to null
    // their target field.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_public = Utils.findRequiredViewAsType(source, R.id.rl_public, "field 'rl_public'", RelativeLayout.class);
    // The switch is wired through the shared click handler, not a checked-change listener, so its
    // state change is handled inside target.onClick.
    View view1 = Utils.findRequiredView(source, R.id.sb_default, "field 'sb_default' and method 'onClick'");
    target.sb_default = Utils.castView(view1, R.id.sb_default, "field 'sb_default'", SwitchButton.class);
    sbDefaultView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_duty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tv_duty'", TextView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.merchant_avatar = Utils.findRequiredViewAsType(source, R.id.merchant_avatar, "field 'merchant_avatar'", RoundedImageView.class);
    target.tv_merchant = Utils.findRequiredViewAsType(source, R.id.tv_merchant, "field 'tv_merchant'", TextView.class);
    target.tv_merchant_intro = Utils.findRequiredViewAsType(source, R.id.tv_merchant_intro, "field 'tv_merchant_intro'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
    target.ll_check = Utils.castView(view2, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    llCheckView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    View view3 = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view3, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    llCollectView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    View view4 = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view4, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    View view5 = Utils.findRequiredView(source, R.id.ll_delivery, "field 'll_delivery' and method 'onClick'");
    target.ll_delivery = Utils.castView(view5, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
    llDeliveryView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    View view6 = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view6, R.id.commit, "field 'commit'", TextView.class);
    commitView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same cast-and-listen pattern is used here for a RelativeLayout, so the row itself acts
    // as a clickable view.
    View view7 = Utils.findRequiredView(source, R.id.rl_count, "field 'rl_count' and method 'onClick'");
    target.rl_count = Utils.castView(view7, R.id.rl_count, "field 'rl_count'", RelativeLayout.class);
    rlCountView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_blur is bound for display only; nothing in this constructor attaches a listener to it.
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // rl_publisher has no field on the target, only a click listener. The description therefore
    // mentions only the method, and the view survives solely through rlPublisherView.
    View view8 = Utils.findRequiredView(source, R.id.rl_publisher, "method 'onClick'");
    rlPublisherView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_merchant is handled like rl_publisher: click-only, with no target field to assign or
    // later clear.
    View view9 = Utils.findRequiredView(source, R.id.ll_merchant, "method 'onClick'");
    llMerchantView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The drawables come in normal/select pairs resolved through ContextCompat from the layout's
    // own context. unbind does not touch these fields.
    Context context = source.getContext();
    target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
    target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
    target.icPeopleNormal = ContextCompat.getDrawable(context, R.mipmap.icon_joiner);
    target.icPeopleSelect = ContextCompat.getDrawable(context, R.mipmap.icon_joiner_select);
    target.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
    target.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
    target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
    target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
  }

  @Override
  public void unbind() {
    // Reading the target into a local and nulling the field before any clearing means a second
    // unbind call fails at the check instead of dereferencing views again.
    RecruitmentDetailActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Only fields the constructor assigned are cleared here. rl_publisher and ll_merchant have no
    // target field, so they appear only in the listener cleanup below.
    target.tv_position = null;
    target.tv_salary = null;
    target.tv_address = null;
    target.tv_experience = null;
    target.tv_education = null;
    target.tv_category = null;
    target.tv_edit = null;
    target.tv_time = null;
    target.rl_public = null;
    target.sb_default = null;
    target.avatar = null;
    target.tv_user_name = null;
    target.tv_duty = null;
    target.tv_merchant_name = null;
    target.tv_detail = null;
    target.tv_industry = null;
    target.merchant_avatar = null;
    target.tv_merchant = null;
    target.tv_merchant_intro = null;
    target.ll_check = null;
    target.tv_check = null;
    target.ll_collect = null;
    target.tv_collect = null;
    target.ll_share = null;
    target.tv_share = null;
    target.ll_delivery = null;
    target.tv_delivery = null;
    target.rl_commit = null;
    target.commit = null;
    target.rl_count = null;
    target.rl_blur = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture target. Each of the ten fields is non-null here, because a
    // constructor that returned normally assigned all of them.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    sbDefaultView.setOnClickListener(null);
    sbDefaultView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llDeliveryView.setOnClickListener(null);
    llDeliveryView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    rlCountView.setOnClickListener(null);
    rlCountView = null;
    rlPublisherView.setOnClickListener(null);
    rlPublisherView = null;
    llMerchantView.setOnClickListener(null);
    llMerchantView = null;
  }
}
