/*
 * Finds the want-to-buy detail screen's views under a root view and assigns thirty-seven of them
 * to the activity's fields. It routes eleven clickable views to the activity's single onClick
 * method and loads ten drawables from mipmap resources. Every clickable view is also a field. Each
 * one is saved again in this class, so unbind can detach its listener after the field is nulled.
 * The constructor must run once the layout is in place. Unbind nulls the thirty-seven view fields
 * and removes the eleven listeners but leaves the drawables on the activity. A second unbind
 * throws.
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
 * Binds the views, click handlers and drawables of a WantBuyDetailActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class WantBuyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null value marks a spent binding.
   */
  private WantBuyDetailActivity target;

  /**
   * Eleven saved click views, one per listener, used only by unbind.
   */
  private View viewLlCheck;
  private View viewLlReal;
  private View viewLlPhoneCount;
  private View viewLlCollect;
  private View viewLlShare;
  private View viewTvEdit;
  private View viewTvFrom;
  private View viewTvClose;
  private View viewIvAvatar;
  private View viewRlAnswer;
  private View viewTvInformation;

  public WantBuyDetailActivity_ViewBinding(final WantBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id and casts in one call. It throws with the field name
    // if either step fails.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    // Clickable views are fetched as a plain View first, so one reference serves both the cast
    // field and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'll_check' and method 'onClick'");
    target.ll_check = Utils.castView(view, R.id.ll_check, "field 'll_check'", LinearLayout.class);
    viewLlCheck = view;
    // All eleven listeners call the same target.onClick(View), so the activity has to tell them
    // apart by the view it receives. The debouncing base drops a tap that comes too soon after the
    // last one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scroll_view must be an androidx NestedScrollView. A framework ScrollView with this id would
    // fail the cast here.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    // ll_real, ll_phone_count, ll_collect and ll_share below follow the same pattern: cast into a
    // field, saved for unbind, and forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.ll_real, "field 'll_real' and method 'onClick'");
    target.ll_real = Utils.castView(view, R.id.ll_real, "field 'll_real'", LinearLayout.class);
    viewLlReal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_count, "field 'll_phone_count' and method 'onClick'");
    target.ll_phone_count = Utils.castView(view, R.id.ll_phone_count, "field 'll_phone_count'", LinearLayout.class);
    viewLlPhoneCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'll_collect' and method 'onClick'");
    target.ll_collect = Utils.castView(view, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_edit, tv_from and tv_close are TextViews that act as buttons. Each one is both a field
    // and a saved click view.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_from, "field 'tv_from' and method 'onClick'");
    target.tv_from = Utils.castView(view, R.id.tv_from, "field 'tv_from'", TextView.class);
    viewTvFrom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onClick'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_input is cast to the custom ScrollEditText, so a plain EditText in the layout would fail
    // this lookup.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
    // btn_send is bound as a RelativeLayout and gets no listener in this class.
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", RelativeLayout.class);
    target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
    target.ll_input_child = Utils.findRequiredViewAsType(source, R.id.ll_input_child, "field 'll_input_child'", LinearLayout.class);
    target.tv_answer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tv_answer'", TextView.class);
    // The avatar must be a RoundedImageView for the cast to pass. Tapping it goes to the same
    // onClick as the other views.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These header and content views are fields only. None of them gets a listener, and each is
    // nulled in unbind.
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_theme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    target.iv_multi_single = Utils.findRequiredViewAsType(source, R.id.iv_multi_single, "field 'iv_multi_single'", ImageView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
    target.tv_over = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tv_over'", TextView.class);
    target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
    // rl_answer is clickable, while tv_answer above is a field only.
    view = Utils.findRequiredView(source, R.id.rl_answer, "field 'rl_answer' and method 'onClick'");
    target.rl_answer = Utils.castView(view, R.id.rl_answer, "field 'rl_answer'", RelativeLayout.class);
    viewRlAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The counter TextViews sit beside the clickable rows above, but the TextViews themselves are
    // bound without listeners.
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
    target.tv_phone_count = Utils.findRequiredViewAsType(source, R.id.tv_phone_count, "field 'tv_phone_count'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_real = Utils.findRequiredViewAsType(source, R.id.tv_real, "field 'tv_real'", TextView.class);
    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", TextView.class);
    // tv_information is the last click binding. Like the others, it is both a field and a saved
    // click view.
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
    target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
    viewTvInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The drawables resolve through the root view's context, so they follow the resources and
    // theme the layout was inflated with.
    Context context = source.getContext();
    // There are five pairs (check, collect, share, real, people), one drawable per resource. Each
    // is fetched once here through ContextCompat and assigned straight to the activity.
    target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
    target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
    target.uncollected = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
    target.collected = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
    target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
    target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
    target.support = ContextCompat.getDrawable(context, R.mipmap.icon_real_select);
    target.nonsupport = ContextCompat.getDrawable(context, R.mipmap.icon_real_normal);
    target.icPeopleNormal = ContextCompat.getDrawable(context, R.mipmap.icon_joiner);
    target.icPeopleSelect = ContextCompat.getDrawable(context, R.mipmap.icon_joiner_select);
  }

  @Override
  public void unbind() {
    WantBuyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any field is touched, so the binding counts as spent from this point
    // on.
    this.target = null;

    target.recycle_view = null;
    target.ll_check = null;
    target.scroll_view = null;
    target.rl_blur = null;
    target.ll_real = null;
    target.ll_phone_count = null;
    target.ll_collect = null;
    target.ll_share = null;
    target.tv_edit = null;
    target.tv_from = null;
    target.tv_close = null;
    target.et_input = null;
    target.btn_send = null;
    target.ll_input = null;
    target.ll_input_child = null;
    target.tv_answer = null;
    target.iv_avatar = null;
    target.ll_header = null;
    target.ll_chat = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_countdown = null;
    target.tv_address = null;
    target.tv_theme = null;
    target.iv_multi_single = null;
    target.tv_content = null;
    target.iv_merchant = null;
    target.tv_over = null;
    target.iv_expert = null;
    target.rl_answer = null;
    target.tv_check = null;
    target.tv_phone_count = null;
    target.tv_collect = null;
    target.tv_share = null;
    target.tv_real = null;
    target.tv_header = null;
    target.tv_information = null;

    // Listeners are removed through the saved views because the activity's fields were already
    // nulled above. This breaks the views' captured references to the activity.
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewLlReal.setOnClickListener(null);
    viewLlReal = null;
    viewLlPhoneCount.setOnClickListener(null);
    viewLlPhoneCount = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvFrom.setOnClickListener(null);
    viewTvFrom = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRlAnswer.setOnClickListener(null);
    viewRlAnswer = null;
    viewTvInformation.setOnClickListener(null);
    viewTvInformation = null;
  }
}
