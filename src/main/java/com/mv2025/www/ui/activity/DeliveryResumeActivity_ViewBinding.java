/*
 * Connects a DeliveryResumeActivity to its layout. The constructor looks up each view by id into
 * the activity's fields and sends clicks on seven views to the activity's single onClick, keeping
 * those seven views in its own fields. unbind reverses this: it clears the activity's fields and
 * detaches the listeners, and it may run only once per binding. Construction must come after the
 * layout is in place, since every lookup is required.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RoundedImageView;

/**
 * Binds the views, click handlers of a DeliveryResumeActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class DeliveryResumeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null here marks the binding as already
   * released, so a second unbind throws.
   */
  private DeliveryResumeActivity target;

  /**
   * The seven clickable views are held here as well as on the activity. Status, address, salary
   * and category have no activity field, and unbind still needs all seven to remove their
   * listeners.
   */
  private View viewCommit;
  private View viewLlDel;
  private View viewLlSelect;
  private View viewRlStatus;
  private View viewRlAddress;
  private View viewRlSalary;
  private View viewRlCategory;

  public DeliveryResumeActivity_ViewBinding(final DeliveryResumeActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", RoundedImageView.class);
    // The description text only feeds the exception message when the id is missing. commit is both
    // a field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    // castView checks the found view against TextView and throws with the field name if it is
    // another class. The uncast view is the one that gets the listener.
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    // Each anonymous listener captures the final target, so the activity stays reachable from the
    // view until unbind removes the listener. The debouncing base class ignores repeated clicks
    // that come in too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onClick has to tell the sources apart by
        // the view it receives, for example by its id.
        target.onClick(p0);
      }
    });
    target.et_industry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'et_industry'", EditText.class);
    target.et_position = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'et_position'", EditText.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.ll_career = Utils.findRequiredViewAsType(source, R.id.ll_career, "field 'll_career'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_del, "field 'll_del' and method 'onClick'");
    target.ll_del = Utils.castView(view, R.id.ll_del, "field 'll_del'", LinearLayout.class);
    viewLlDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_education = Utils.findRequiredViewAsType(source, R.id.ll_education, "field 'll_education'", LinearLayout.class);
    target.ll_evaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'll_evaluate'", LinearLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select' and method 'onClick'");
    target.ll_select = Utils.castView(view, R.id.ll_select, "field 'll_select'", LinearLayout.class);
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.rv_career = Utils.findRequiredViewAsType(source, R.id.rv_career, "field 'rv_career'", RecyclerView.class);
    target.rv_education = Utils.findRequiredViewAsType(source, R.id.rv_education, "field 'rv_education'", RecyclerView.class);
    target.rv_project = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rv_project'", RecyclerView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.tv_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tv_evaluate'", TextView.class);
    target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    // From here on the views are bound for clicks only. The activity has no field for rl_status,
    // rl_address, rl_salary or rl_category, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.rl_status, "method 'onClick'");
    viewRlStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    viewRlAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_salary, "method 'onClick'");
    viewRlSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_category, "method 'onClick'");
    viewRlCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read and cleared before any other work. A second call then finds null and
    // throws instead of touching the views twice.
    DeliveryResumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds views from the released layout.
    target.avatar = null;
    target.commit = null;
    target.et_industry = null;
    target.et_position = null;
    target.hint = null;
    target.ll_career = null;
    target.ll_del = null;
    target.ll_education = null;
    target.ll_evaluate = null;
    target.ll_info = null;
    target.ll_project = null;
    target.ll_select = null;
    target.rl_commit = null;
    target.rv_career = null;
    target.rv_education = null;
    target.rv_project = null;
    target.tv_address = null;
    target.tv_age = null;
    target.tv_category = null;
    target.tv_email = null;
    target.tv_evaluate = null;
    target.tv_experience = null;
    target.tv_gender = null;
    target.tv_location = null;
    target.tv_phone = null;
    target.tv_salary = null;
    target.tv_select = null;
    target.tv_status = null;
    target.tv_user_name = null;

    // Removing each listener breaks the path from the view back to the captured target.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewLlDel.setOnClickListener(null);
    viewLlDel = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewRlStatus.setOnClickListener(null);
    viewRlStatus = null;
    viewRlAddress.setOnClickListener(null);
    viewRlAddress = null;
    viewRlSalary.setOnClickListener(null);
    viewRlSalary = null;
    viewRlCategory.setOnClickListener(null);
    viewRlCategory = null;
  }
}
