/*
 * Finds each view of the profile layout by id and stores it in the matching field of
 * HisRootActivity. Six of these views are also clickable, and each gets a debouncing listener that
 * forwards the tapped view to the activity's single onClick, which must tell them apart by the
 * view it receives. The binding keeps its own references to those six views so unbind can remove
 * their listeners after clearing every activity field. unbind may run once; a second call throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HisRootActivity_ViewBinding implements Unbinder {
  private HisRootActivity target;

  /**
   * References to the six clickable views, kept only so unbind can detach their listeners.
   */
  private View avatarView;
  private View informationView;
  private View followView;
  private View moreTopicView;
  private View privateLetterView;
  private View vCardView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public HisRootActivity_ViewBinding(final HisRootActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found with findRequiredView and then cast, because the untyped view is
    // also needed to attach the listener and to store in avatarView.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only displayed use findRequiredViewAsType, which finds and casts in one step
    // and throws if the id is missing or of the wrong type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_expert = Utils.findRequiredViewAsType(source, R.id.iv_expert, "field 'iv_expert'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_information, "field 'tv_information' and method 'onClick'");
    target.tv_information = Utils.castView(view, R.id.tv_information, "field 'tv_information'", TextView.class);
    informationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_audit = Utils.findRequiredViewAsType(source, R.id.iv_audit, "field 'iv_audit'", ImageView.class);
    target.iv_merchant = Utils.findRequiredViewAsType(source, R.id.iv_merchant, "field 'iv_merchant'", ImageView.class);
    target.tv_topic_count = Utils.findRequiredViewAsType(source, R.id.tv_topic_count, "field 'tv_topic_count'", TextView.class);
    target.tv_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tv_follow_count'", TextView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_support_count = Utils.findRequiredViewAsType(source, R.id.tv_support_count, "field 'tv_support_count'", TextView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", RecyclerView.class);
    target.tv_occupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'tv_occupation'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_follow, "field 'rl_follow' and method 'onClick'");
    target.rl_follow = Utils.castView(view, R.id.rl_follow, "field 'rl_follow'", RelativeLayout.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", LinearLayout.class);
    // The tab indicator and the pager are bound as separate fields.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.rv_topic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rv_topic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_topic, "field 'll_more_topic' and method 'onClick'");
    target.ll_more_topic = Utils.castView(view, R.id.ll_more_topic, "field 'll_more_topic'", LinearLayout.class);
    moreTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_private_letter, "field 'rl_private_letter' and method 'onClick'");
    target.rl_private_letter = Utils.castView(view, R.id.rl_private_letter, "field 'rl_private_letter'", RelativeLayout.class);
    privateLetterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vCard, "field 'rl_vCard' and method 'onClick'");
    target.rl_vCard = Utils.castView(view, R.id.rl_vCard, "field 'rl_vCard'", RelativeLayout.class);
    vCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HisRootActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so using a view after unbind fails with a NullPointerException.
    target.avatar = null;
    target.tv_name = null;
    target.iv_expert = null;
    target.tv_information = null;
    target.iv_audit = null;
    target.iv_merchant = null;
    target.tv_topic_count = null;
    target.tv_follow_count = null;
    target.tv_fans_count = null;
    target.tv_support_count = null;
    target.rv_label = null;
    target.tv_occupation = null;
    target.tv_intro = null;
    target.rl_follow = null;
    target.tv_follow = null;
    target.rl_blur = null;
    target.ll_topic = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.rv_topic = null;
    target.ll_more_topic = null;
    target.rl_private_letter = null;
    target.rl_vCard = null;

    // Each listener captures the activity, so removing it breaks the link from the view back to
    // the activity before the stored reference is dropped.
    avatarView.setOnClickListener(null);
    avatarView = null;
    informationView.setOnClickListener(null);
    informationView = null;
    followView.setOnClickListener(null);
    followView = null;
    moreTopicView.setOnClickListener(null);
    moreTopicView = null;
    privateLetterView.setOnClickListener(null);
    privateLetterView = null;
    vCardView.setOnClickListener(null);
    vCardView = null;
  }
}
