/*
 * Connects ConsultDetailActivity to its inflated layout. The constructor looks up each required
 * view under the given root view, casts it, and stores it in the matching activity field. Twelve
 * of these views are also wired to the activity's single onClick method. The constructor then
 * loads eight drawables from the root view's context into activity fields. unbind reverses the
 * view work: it nulls every view field, detaches each stored click listener and clears its own
 * target, so it can succeed only once; the drawable fields are left as they are.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;

/**
 * Implements Unbinder, so whoever holds this object can release every view binding with one unbind
 * call.
 */
public class ConsultDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how unbind detects that it has
   * already run.
   */
  private ConsultDetailActivity target;

  /**
   * Each of the twelve View fields keeps a clickable view apart from the activity's field, so
   * unbind can still reach it to remove the listener after the activity's fields are nulled.
   */
  private View ivAvatarView;

  private View tvInformationView;

  private View rlAnswerView;

  private View tvFromView;

  private View tvCloseView;

  private View tvEditView;

  private View llCheckView;

  private View llPhoneCountView;

  private View llCollectView;

  private View llRealView;

  private View llShareView;

  private View rlComplainView;

  /**
   * source must already contain every id looked up below, so the activity's layout has to be
   * inflated before this runs; a missing id throws partway through and leaves the earlier fields
   * set.
   */
  public ConsultDetailActivity_ViewBinding(ConsultDetailActivity target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field and a click listener.
    View view;
    // Throws IllegalStateException carrying this description if source has no view with the id;
    // the text names both the field and the onClick method that depend on it.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    // castView throws IllegalStateException if the found view is not a RoundedImageView, so the
    // layout and the field type must stay in step.
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run on the main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All twelve listeners forward to this same method with the clicked view, so onClick has
        // to tell them apart by the view's id.
        target.onClick(clickedView);
      }
    });
    // Views that need only a field use findRequiredViewAsType, which does the lookup and the type
    // check in one call and throws the same way.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
    target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
    target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
    tvInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_answer, "field 'rl_answer' and method 'onClick'");
    target.rl_answer = Utils.castView(view, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    rlAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    // Only the RecyclerView reference is bound here; no adapter or layout manager is set in this
    // class.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onClick'");
    target.tv_from = Utils.castView(view, R.id.tv_from, "field 'tv_from'", TextView.class);
    tvFromView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    target.tv_over = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tv_over'", TextView.class);
    target.tv_identity1 = Utils.findRequiredViewAsType(source, R.id.tv_identity1, "field 'tv_identity1'", TextView.class);
    target.ll_multi = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'll_multi'", LinearLayout.class);
    target.iv_multi_single = Utils.findRequiredViewAsType(source, R.id.iv_multi_single, "field 'iv_multi_single'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_edit follows the same lookup, cast, store and listen sequence as tv_close above it.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Typed as the androidx NestedScrollView, so the layout must declare that class or a subclass
    // at this id.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.iv_refund = Utils.findRequiredViewAsType(source, R.id.iv_refund, "field 'iv_refund'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
    target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone_count, "field 'll_phone_count' and method 'onClick'");
    target.ll_phone_count = Utils.castView(view, R.id.ll_phone_count, "field 'll_phone_count'", LinearLayout.class);
    llPhoneCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_phone_count = Utils.findRequiredViewAsType(source, R.id.tv_phone_count, "field 'tv_phone_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_real, "field 'll_real' and method 'onClick'");
    target.ll_real = Utils.castView(view, R.id.ll_real, "field 'll_real'", LinearLayout.class);
    llRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_real = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tv_real'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.iv_adopted = Utils.findRequiredViewAsType(source, R.id.iv_adopted, "field 'iv_adopted'", ImageView.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.ll_input_child = Utils.findRequiredViewAsType(source, R.id.ll_input_child, "field 'll_input_child'", LinearLayout.class);
    // et_input is cast to the custom ScrollEditText; a plain EditText at this id would make the
    // cast throw.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
    // btn_send is bound as a RelativeLayout, and this class attaches no listener to it.
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", RelativeLayout.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // rl_complain is the last of the twelve clickable views; its stored View field is cleared at
    // the end of unbind.
    view = Utils.findRequiredView(source, R.id.rl_complain, "field 'rl_complain' and method 'onClick'");
    target.rl_complain = Utils.castView(view, R.id.rl_complain, "field 'rl_complain'", RelativeLayout.class);
    rlComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    // The drawables are resolved through the root view's context, so they come from that context's
    // resources and theme.
    Context context = source.getContext();
    // ContextCompat.getDrawable uses the call suited to the running API level; each consecutive
    // pair gives the activity a normal and an active icon to swap between.
    target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
    target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
    target.uncollected = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
    target.collected = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
    target.icPeopleNormal = ContextCompat.getDrawable(context, R.mipmap.icon_joiner);
    target.icPeopleSelect = ContextCompat.getDrawable(context, R.mipmap.icon_joiner_select);
    target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
    target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    ConsultDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views; activity code that touches these fields after
    // unbind will find them null.
    target.iv_avatar = null;
    target.tv_name = null;
    target.iv_expert = null;
    target.iv_merchant = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_information = null;
    target.tv_content = null;
    target.tv_countdown = null;
    target.rl_answer = null;
    target.tv_answer = null;
    target.recycle_view = null;
    target.tv_from = null;
    target.tv_theme = null;
    target.tv_over = null;
    target.tv_identity1 = null;
    target.ll_multi = null;
    target.iv_multi_single = null;
    target.tv_close = null;
    target.tv_edit = null;
    target.scroll_view = null;
    target.rl_blur = null;
    target.iv_refund = null;
    target.ll_check = null;
    target.tv_check = null;
    target.ll_phone_count = null;
    target.tv_phone_count = null;
    target.ll_collect = null;
    target.tv_collect = null;
    target.ll_real = null;
    target.tv_real = null;
    target.ll_share = null;
    target.tv_share = null;
    target.iv_adopted = null;
    target.ll_input = null;
    target.ll_input_child = null;
    target.et_input = null;
    target.btn_send = null;
    target.ll_header = null;
    target.tv_header = null;
    target.rl_complain = null;
    target.ll_chat = null;

    // Setting each listener to null removes the anonymous listener, which holds the activity, from
    // the view; the stored View field is then nulled as well.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvInformationView.setOnClickListener(null);
    tvInformationView = null;
    rlAnswerView.setOnClickListener(null);
    rlAnswerView = null;
    tvFromView.setOnClickListener(null);
    tvFromView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    llPhoneCountView.setOnClickListener(null);
    llPhoneCountView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llRealView.setOnClickListener(null);
    llRealView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    rlComplainView.setOnClickListener(null);
    rlComplainView = null;
  }
}
