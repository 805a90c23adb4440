/*
 * Binds the views of ToolsExposureCalculationActivity from a layout root into the activity's
 * fields, and clears them again on unbind. The constructor looks up each required view by id and
 * casts it where a type is given. It also attaches a debounced click listener to the confirm text,
 * which forwards to the activity's onClick. unbind may run only once: it nulls the fields and then
 * detaches that listener.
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

public class ToolsExposureCalculationActivity_ViewBinding implements Unbinder {
  private ToolsExposureCalculationActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View viewConfirm;

  public ToolsExposureCalculationActivity_ViewBinding(final ToolsExposureCalculationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_formula = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'tv_formula'", TextView.class);
    target.et_field_width = Utils.findRequiredViewAsType(source, R.id.et_field_width, "field 'et_field_width'", EditText.class);
    target.et_resolution = Utils.findRequiredViewAsType(source, R.id.et_resolution, "field 'et_resolution'", EditText.class);
    target.et_motion_speed = Utils.findRequiredViewAsType(source, R.id.et_motion_speed, "field 'et_motion_speed'", EditText.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    // The confirm text is only a click source here, so it goes into the binding's own field rather
    // than the activity.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    // The anonymous listener captures the final target, so the view keeps a reference to the
    // activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToolsExposureCalculationActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_value = null;
    target.tv_formula = null;
    target.et_field_width = null;
    target.et_resolution = null;
    target.et_motion_speed = null;
    target.rl_confirm = null;
    target.mViewNeedOffset = null;

    // Detaching the listener releases the activity reference held by the anonymous listener.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
