/*
 * Connects the vision calculator activity's eleven view fields to the views of its layout, and
 * disconnects them again. The constructor looks up each view by id in the given root view and
 * stores it in the matching field of the target. unbind then sets those same fields back to null,
 * so the activity stops holding the views. Each instance can be unbound only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ToolsVisionCalculatorActivity_ViewBinding implements Unbinder {
  private ToolsVisionCalculatorActivity target;

  /**
   * findRequiredViewAsType fails when an id is absent from the layout or when the view has a
   * different type. The quoted field name identifies the field in the resulting error.
   */
  public ToolsVisionCalculatorActivity_ViewBinding(ToolsVisionCalculatorActivity target,
      View source) {
    this.target = target;

    target.et_visual = Utils.findRequiredViewAsType(source, R.id.et_visual, "field 'et_visual'", EditText.class);
    target.et_pixel = Utils.findRequiredViewAsType(source, R.id.et_pixel, "field 'et_pixel'", EditText.class);
    target.et_speed = Utils.findRequiredViewAsType(source, R.id.et_speed, "field 'et_speed'", EditText.class);
    target.tv_exposure_time = Utils.findRequiredViewAsType(source, R.id.tv_exposure_time, "field 'tv_exposure_time'", TextView.class);
    target.et_speed2 = Utils.findRequiredViewAsType(source, R.id.et_speed2, "field 'et_speed2'", EditText.class);
    target.et_accuracy = Utils.findRequiredViewAsType(source, R.id.et_accuracy, "field 'et_accuracy'", EditText.class);
    target.tv_row_frequency = Utils.findRequiredViewAsType(source, R.id.tv_row_frequency, "field 'tv_row_frequency'", TextView.class);
    target.et_lateral_resolution = Utils.findRequiredViewAsType(source, R.id.et_lateral_resolution, "field 'et_lateral_resolution'", EditText.class);
    target.et_axial_resolution = Utils.findRequiredViewAsType(source, R.id.et_axial_resolution, "field 'et_axial_resolution'", EditText.class);
    target.et_frame = Utils.findRequiredViewAsType(source, R.id.et_frame, "field 'et_frame'", EditText.class);
    target.tv_bandwidth = Utils.findRequiredViewAsType(source, R.id.tv_bandwidth, "field 'tv_bandwidth'", TextView.class);
  }

  @Override
  public void unbind() {
    ToolsVisionCalculatorActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call throws here instead
    // of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_visual = null;
    target.et_pixel = null;
    target.et_speed = null;
    target.tv_exposure_time = null;
    target.et_speed2 = null;
    target.et_accuracy = null;
    target.tv_row_frequency = null;
    target.et_lateral_resolution = null;
    target.et_axial_resolution = null;
    target.et_frame = null;
    target.tv_bandwidth = null;
  }
}
