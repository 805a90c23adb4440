/*
 * The constructor finds each view by id under the source view, casts it and stores it in a field
 * of the target. Views that take clicks are also kept in private fields and wired through
 * DebouncingOnClickListener to the target's single onClick. Last, paired drawables are loaded from
 * the source's context into target fields. unbind undoes all of it: it nulls the target fields,
 * removes the click listeners and drops the held views. A second unbind throws. Each instance
 * serves one target and one unbind.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.BadgeButton;
import com.mv2025.www.view.ObservableScrollView;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import jp.wasabeef.richeditor.RichEditor;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views, click handlers and drawables of a NeedDetailActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class NeedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses a null value here to refuse a second
   * call.
   */
  private NeedDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can still reach it after the target's fields are
   * nulled. btn_send has no target field, so viewBtnSend is its only reference.
   */
  private View viewTvPhone;
  private View viewCheckPlans;
  private View viewCheckMyPlan;
  private View viewTvEdit;
  private View viewTvFinish;
  private View viewTvFrom;
  private View viewIvAvatar;
  private View viewTvInformation;
  private View viewLlPlan;
  private View viewLlCollect;
  private View viewLlShare;
  private View viewLlCheck;
  private View viewRlCount;
  private View viewTvProvidePlan;
  private View viewBtnSend;

  /**
   * The source must hold every id below. The lookups run in order, so a failure stops at the first
   * missing or mistyped view and leaves the later fields unset.
   */
  public NeedDetailActivity_ViewBinding(final NeedDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view between its lookup, cast, storing and
    // listener setup.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another class. The quoted description names the field in that message.
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Clickable views are found and cast in two steps, because the same found view is both stored
    // in the field and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs its queued reset.
    // Its flag is shared by every debounced view, so a fast double tap, even across two of these
    // views, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same target.onClick, which must tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    // check_plans and check_my_plan are separate views, yet both go to the same handler.
    view = Utils.findRequiredView(source, R.id.check_plans, "field 'check_plans' and method 'onClick'");
    target.check_plans = Utils.castView(view, R.id.check_plans, "field 'check_plans'", TextView.class);
    viewCheckPlans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_my_plan, "field 'check_my_plan' and method 'onClick'");
    target.check_my_plan = Utils.castView(view, R.id.check_my_plan, "field 'check_my_plan'", TextView.class);
    viewCheckMyPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_finish is clickable, while tv_over_time just below is only stored.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored only; no listener is set, and unbind has nothing to detach for it.
    target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onClick'");
    target.tv_from = Utils.castView(view, R.id.tv_from, "field 'tv_from'", TextView.class);
    viewTvFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The avatar is a RoundedImageView; castView fails if the layout declares a plain ImageView
    // under this id.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_expert, tv_name, tv_address, iv_merchant and tv_time are display-only fields, with no
    // listener.
    target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
    target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
    viewTvInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_phone is only stored, while the tv_phone view gets the click handler.
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    // ll_plan, ll_collect, ll_share and ll_check each take the click, while their text views
    // tv_plan, tv_collect, tv_share and tv_check are stored without listeners.
    view = Utils.findRequiredView(source, R.id.ll_plan, "field 'll_plan' and method 'onClick'");
    target.ll_plan = Utils.castView(view, R.id.ll_plan, "field 'll_plan'", LinearLayout.class);
    viewLlPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_plan = Utils.findRequiredViewAsType(source, R.id.tv_plan, "field 'tv_plan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
    target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    viewLlCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    // These views need their library classes: the GSY video player, the RichEditor and the app's
    // ObservableScrollView. A layout with a different class under these ids fails the cast.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", StandardGSYVideoPlayer.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    // rl_join_count is only stored; the click goes to rl_count below.
    target.rl_join_count = Utils.findRequiredViewAsType(source, R.id.rl_join_count, "field 'rl_join_count'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_count, "field 'rl_count' and method 'onClick'");
    target.rl_count = Utils.castView(view, R.id.rl_count, "field 'rl_count'", RelativeLayout.class);
    viewRlCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // BadgeButton, RecyclerView and ScrollEditText must match the declared classes for the cast to
    // pass.
    target.reb_point = Utils.findRequiredViewAsType(source, R.id.reb_point, "field 'reb_point'", BadgeButton.class);
    target.recycle_evaluate = Utils.findRequiredViewAsType(source, R.id.recycle_evaluate, "field 'recycle_evaluate'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The last clickable view that also has a target field.
    view = Utils.findRequiredView(source, R.id.tv_provide_plan, "field 'tv_provide_plan' and method 'onClick'");
    target.tv_provide_plan = Utils.castView(view, R.id.tv_provide_plan, "field 'tv_provide_plan'", TextView.class);
    viewTvProvidePlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    // btn_send is looked up only to attach the click, so its description names the method alone
    // and no target field is set.
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Drawables come from the source view's context. ContextCompat.getDrawable throws
    // Resources.NotFoundException if an id is missing.
    Context context = source.getContext();
    // Each state comes as a normal/select pair (collect, check, share, people), so the target can
    // swap icons as a state toggles.
    target.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
    target.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
    target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
    target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
    target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
    target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
    target.icPeopleNormal = ContextCompat.getDrawable(context, R.mipmap.icon_joiner);
    target.icPeopleSelect = ContextCompat.getDrawable(context, R.mipmap.icon_joiner_select);
    // A second pair, running and finished, is loaded the same way.
    target.running = ContextCompat.getDrawable(context, R.mipmap.icon_running);
    target.finished = ContextCompat.getDrawable(context, R.mipmap.icon_finished);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fields are nulled.
    NeedDetailActivity target = this.target;
    // Guards against a second call, which would otherwise fail later on already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the guard above.
    this.target = null;

    // Nulling every bound field leaves the target with no references to the views once unbound.
    target.rl_blur = null;
    target.magic_indicator = null;
    target.viewpager = null;
    target.tv_phone = null;
    target.check_plans = null;
    target.check_my_plan = null;
    target.tv_edit = null;
    target.tv_finish = null;
    target.tv_over_time = null;
    target.tv_from = null;
    target.iv_avatar = null;
    target.iv_expert = null;
    target.tv_name = null;
    target.tv_address = null;
    target.iv_merchant = null;
    target.tv_time = null;
    target.tv_information = null;
    target.ll_phone = null;
    target.ll_plan = null;
    target.tv_plan = null;
    target.ll_collect = null;
    target.tv_collect = null;
    target.ll_share = null;
    target.tv_share = null;
    target.ll_check = null;
    target.tv_check = null;
    target.player = null;
    target.editor = null;
    target.title_right = null;
    target.scrollView = null;
    target.rl_join_count = null;
    target.rl_count = null;
    target.reb_point = null;
    target.recycle_evaluate = null;
    target.et_input = null;
    target.ll_input = null;
    target.tv_money = null;
    target.tv_provide_plan = null;
    target.tv_theme = null;

    // The anonymous listeners capture the target, so removing them keeps the views from holding
    // the activity after unbind.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewCheckPlans.setOnClickListener(null);
    viewCheckPlans = null;
    viewCheckMyPlan.setOnClickListener(null);
    viewCheckMyPlan = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
    viewTvFrom.setOnClickListener(null);
    viewTvFrom = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewTvInformation.setOnClickListener(null);
    viewTvInformation = null;
    viewLlPlan.setOnClickListener(null);
    viewLlPlan = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewRlCount.setOnClickListener(null);
    viewRlCount = null;
    viewTvProvidePlan.setOnClickListener(null);
    viewTvProvidePlan = null;
    // btn_send is reachable only through this field, so this is the one place its listener can be
    // removed.
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
