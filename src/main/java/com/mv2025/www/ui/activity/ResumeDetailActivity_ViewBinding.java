/*
 * Connects the resume detail screen's layout to its activity. The constructor finds each view
 * under source by id, casts it into the matching activity field, attaches click listeners to seven
 * views that all call the activity's onClick(View), and loads eight drawables from resources.
 * unbind reverses the view part, nulling the activity's view fields and then removing each
 * listener through the private references kept for it. unbind may run only once and only after the
 * constructor has finished; the drawable fields are outside its scope.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;
import com.mv2025.www.view.SwitchButton;

/**
 * Binds the views, click handlers and drawables of a ResumeDetailActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class ResumeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled as the first real step of unbind; null means the binding is
   * already cleared.
   */
  private ResumeDetailActivity target;

  /**
   * The seven clickable views, held so unbind can remove their listeners. Each of these also has
   * an activity field, so the activity can read them between bind and unbind.
   */
  private View viewTvPhone;
  private View viewTvEdit;
  private View viewSbDefault;
  private View viewLlCheck;
  private View viewLlDelivery;
  private View viewLlCollect;
  private View viewLlShare;

  /**
   * Binds in declaration order and throws at the first missing id or wrong class, with the fields
   * bound before it already assigned.
   */
  public ResumeDetailActivity_ViewBinding(final ResumeDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view; its value moves into a private field before the next lookup
    // replaces it.
    View view;
    // avatar must be the app's RoundedImageView in the layout, not a plain ImageView, or the cast
    // fails.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    // A field that also takes clicks is found once as View, then cast, so the listener and the
    // field refer to one object.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    viewTvPhone = view;
    // The debouncing base class passes a click on and ignores further clicks on any debounced view
    // until the main thread runs the reset it posts, so a double tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method; the activity branches on the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.rl_public = Utils.findRequiredViewAsType(source, R.id.rl_public, "field 'rl_public'", RelativeLayout.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    // commit and rl_commit are display-only here: found by type with no listener attached.
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    // sb_default is the app's SwitchButton, bound both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.sb_default, "field 'sb_default' and method 'onClick'");
    target.sb_default = Utils.castView(view, R.id.sb_default, "field 'sb_default'", SwitchButton.class);
    viewSbDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_career = Utils.findRequiredViewAsType(source, R.id.ll_career, "field 'll_career'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    // The three RecyclerViews are only looked up here; no adapter or layout manager is set on
    // them.
    target.rv_career = Utils.findRequiredViewAsType(source, R.id.rv_career, "field 'rv_career'", RecyclerView.class);
    target.rv_project = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rv_project'", RecyclerView.class);
    target.rv_education = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rv_education'", RecyclerView.class);
    // Check, delivery, collect and share each come as a clickable LinearLayout followed by its
    // TextView label; only the container gets the listener.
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
    view = Utils.findRequiredView(source, R.id.ll_delivery, "field 'll_delivery' and method 'onClick'");
    target.ll_delivery = Utils.castView(view, R.id.ll_delivery, "field 'll_delivery'", LinearLayout.class);
    viewLlDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_delivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'tv_delivery'", TextView.class);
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
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);

    // Eight drawables in normal and select pairs, read once from the context of source, so each
    // pair is ready before the constructor returns.
    Context context = source.getContext();
    target.checkNormal = ContextCompat.getDrawable(context, R.mipmap.icon_check_count);
    target.checkSelect = ContextCompat.getDrawable(context, R.mipmap.icon_check_count_select);
    target.collectNormal = ContextCompat.getDrawable(context, R.mipmap.icon_collect_normal_small);
    target.collectSelect = ContextCompat.getDrawable(context, R.mipmap.icon_collect_red_small);
    // The icPeople pair is loaded from the delivery icons.
    target.icPeopleNormal = ContextCompat.getDrawable(context, R.mipmap.icon_delivery_normal_small);
    target.icPeopleSelect = ContextCompat.getDrawable(context, R.mipmap.icon_delivery_red_small);
    target.shareNormal = ContextCompat.getDrawable(context, R.mipmap.icon_share_normal_small);
    target.shareSelect = ContextCompat.getDrawable(context, R.mipmap.icon_share_red_small);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after this.target is
    // cleared.
    ResumeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer holds the view tree;
    // the drawable fields stay.
    target.avatar = null;
    target.tv_user_name = null;
    target.tv_gender = null;
    target.tv_age = null;
    target.tv_experience = null;
    target.tv_location = null;
    target.tv_phone = null;
    target.tv_email = null;
    target.tv_time = null;
    target.tv_edit = null;
    target.tv_position = null;
    target.tv_salary = null;
    target.tv_category = null;
    target.tv_address = null;
    target.tv_status = null;
    target.tv_industry = null;
    target.rl_public = null;
    target.rl_commit = null;
    target.commit = null;
    target.sb_default = null;
    target.ll_career = null;
    target.ll_project = null;
    target.ll_education = null;
    target.ll_evaluate = null;
    target.tv_evaluate = null;
    target.rv_career = null;
    target.rv_project = null;
    target.rv_education = null;
    target.ll_check = null;
    target.tv_check = null;
    target.ll_delivery = null;
    target.tv_delivery = null;
    target.ll_collect = null;
    target.tv_collect = null;
    target.ll_share = null;
    target.tv_share = null;
    target.rl_blur = null;

    // Removes each listener before dropping the binding's reference, breaking the chain from the
    // view through the listener to the activity.
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewSbDefault.setOnClickListener(null);
    viewSbDefault = null;
    viewLlCheck.setOnClickListener(null);
    viewLlCheck = null;
    viewLlDelivery.setOnClickListener(null);
    viewLlDelivery = null;
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}
