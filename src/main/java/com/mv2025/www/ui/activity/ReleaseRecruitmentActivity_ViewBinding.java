/*
 * Binds the views of a recruitment-publishing screen to fields of ReleaseRecruitmentActivity and
 * sends taps on six of them to its onClick. The constructor looks up each view by id under the
 * given root and casts it to the field's type. For clickable views it also installs a debouncing
 * listener and keeps the view in a field of its own. unbind later uses those kept views to detach
 * the listeners and nulls every field the constructor set, so one constructor call must come
 * before a single unbind.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.ScrollEditText;

/**
 * Holds the target only until unbind; a null target marks the binding as already released.
 */
public class ReleaseRecruitmentActivity_ViewBinding implements Unbinder {
  private ReleaseRecruitmentActivity target;

  /**
   * Each of these six fields keeps a view whose click listener was set here, because unbind must
   * remove the listeners from the exact views found in the constructor.
   */
  private View commitView;

  private View categoryView;

  private View salaryView;

  private View experienceView;

  private View educationView;

  private View addressView;

  /**
   * Throws at once if a required id is missing from source or a view has the wrong type, with the
   * quoted field text in the message; fields assigned before that point stay set on the target.
   */
  public ReleaseRecruitmentActivity_ViewBinding(final ReleaseRecruitmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.et_position = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'et_position'", EditText.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_industry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'et_industry'", EditText.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_duty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tv_duty'", TextView.class);
    target.merchant_avatar = Utils.findRequiredViewAsType(source, R.id.merchant_avatar, "field 'merchant_avatar'", RoundedImageView.class);
    target.tv_merchant_name = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tv_merchant_name'", TextView.class);
    target.tv_merchant_intro = Utils.findRequiredViewAsType(source, R.id.tv_merchant_intro, "field 'tv_merchant_intro'", TextView.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    // The commit view is both a field and a click source, so it is first looked up untyped, then
    // cast for the field, and the raw view is kept for its listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so a quick double tap
    // on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five row containers are bound only for clicks and have no field in the target; like
    // commit, they all share the single target.onClick, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.rl_category, "method 'onClick'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_salary, "method 'onClick'");
    salaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_experience, "method 'onClick'");
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "method 'onClick'");
    educationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseRecruitmentActivity target = this.target;
    // A second unbind fails here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding lets go of the activity even if a
    // later step throws.
    this.target = null;

    target.tv_category = null;
    target.et_position = null;
    target.tv_salary = null;
    target.tv_experience = null;
    target.tv_education = null;
    target.tv_address = null;
    target.et_industry = null;
    target.et_input = null;
    target.avatar = null;
    target.tv_user_name = null;
    target.tv_duty = null;
    target.merchant_avatar = null;
    target.tv_merchant_name = null;
    target.tv_merchant_intro = null;
    target.rl_commit = null;
    target.commit = null;

    // Removing each listener drops the reference to the target activity that the anonymous
    // listener held through the view.
    commitView.setOnClickListener(null);
    commitView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    salaryView.setOnClickListener(null);
    salaryView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    educationView.setOnClickListener(null);
    educationView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
