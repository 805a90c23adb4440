/*
 * Wires the area-scan sizing screen's views to a ToolsAceAccuracyCalculationActivity when
 * constructed, and clears them in unbind. Unlike the line-scan binding, it also binds height,
 * vertical resolution and vertical accuracy rows and inputs, for twenty-four fields in all. Only
 * tv_reset and tv_confirm get debounced listeners, and both call the activity's OnClick(View).
 * unbind nulls each field, detaches both listeners and throws if run twice.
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

/**
 * Butter Knife binding for the area-scan camera sizing screen: every lookup is required, and the
 * click ids call target.OnClick.
 */
public class ToolsAceAccuracyCalculationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as cleared.
   */
  private ToolsAceAccuracyCalculationActivity target;

  /**
   * Kept so unbind can remove this view's listener.
   */
  private View viewTvReset;

  private View viewTvConfirm;

  /**
   * Every lookup is required and runs in order. The first missing id or wrong class throws
   * IllegalStateException, leaving earlier fields set and later listeners unattached.
   */
  public ToolsAceAccuracyCalculationActivity_ViewBinding(final ToolsAceAccuracyCalculationActivity target, View source) {
    this.target = target;

    View view;
    // The six input boxes are bound first: width, resolution and accuracy, then their height and
    // vertical counterparts.
    target.et_field_width = Utils.findRequiredViewAsType(source, R.id.et_field_width, "field 'et_field_width'", EditText.class);
    target.et_resolution = Utils.findRequiredViewAsType(source, R.id.et_resolution, "field 'et_resolution'", EditText.class);
    target.et_accuracy = Utils.findRequiredViewAsType(source, R.id.et_accuracy, "field 'et_accuracy'", EditText.class);
    target.et_field_height = Utils.findRequiredViewAsType(source, R.id.et_field_height, "field 'et_field_height'", EditText.class);
    target.et_vertical_resolution = Utils.findRequiredViewAsType(source, R.id.et_vertical_resolution, "field 'et_vertical_resolution'", EditText.class);
    target.et_vertical_accuracy = Utils.findRequiredViewAsType(source, R.id.et_vertical_accuracy, "field 'et_vertical_accuracy'", EditText.class);
    // Reset and confirm both reach OnClick with the tapped view, so one handler tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'OnClick'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    viewTvReset = view;
    // The anonymous listener captures target, so the view holds the activity until unbind clears
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'OnClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These seventeen views are fields only. Rows, labels, formula and value text get no listener.
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    target.tv_width = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tv_width'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_resolution = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tv_resolution'", TextView.class);
    target.tv_vertical_resolution = Utils.findRequiredViewAsType(source, R.id.tv_vertical_resolution, "field 'tv_vertical_resolution'", TextView.class);
    target.tv_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tv_accuracy'", TextView.class);
    target.tv_vertical_accuracy = Utils.findRequiredViewAsType(source, R.id.tv_vertical_accuracy, "field 'tv_vertical_accuracy'", TextView.class);
    target.rl_resolution = Utils.findRequiredViewAsType(source, R.id.rl_resolution, "field 'rl_resolution'", RelativeLayout.class);
    target.rl_accuracy = Utils.findRequiredViewAsType(source, R.id.rl_accuracy, "field 'rl_accuracy'", RelativeLayout.class);
    target.rl_height = Utils.findRequiredViewAsType(source, R.id.rl_height, "field 'rl_height'", RelativeLayout.class);
    target.rl_vertical_resolution = Utils.findRequiredViewAsType(source, R.id.rl_vertical_resolution, "field 'rl_vertical_resolution'", RelativeLayout.class);
    target.rl_vertical_accuracy = Utils.findRequiredViewAsType(source, R.id.rl_vertical_accuracy, "field 'rl_vertical_accuracy'", RelativeLayout.class);
    target.rl_width = Utils.findRequiredViewAsType(source, R.id.rl_width, "field 'rl_width'", RelativeLayout.class);
    target.tv_formula = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'tv_formula'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view class for this id.
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
  }

  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind stops at the check with
    // IllegalStateException.
    ToolsAceAccuracyCalculationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-four fields set in the constructor are nulled here, so the activity stops holding
    // these views.
    target.et_field_width = null;
    target.et_resolution = null;
    target.et_accuracy = null;
    target.et_field_height = null;
    target.et_vertical_resolution = null;
    target.et_vertical_accuracy = null;
    target.tv_reset = null;
    target.tv_confirm = null;
    target.rl_confirm = null;
    target.tv_width = null;
    target.tv_height = null;
    target.tv_resolution = null;
    target.tv_vertical_resolution = null;
    target.tv_accuracy = null;
    target.tv_vertical_accuracy = null;
    target.rl_resolution = null;
    target.rl_accuracy = null;
    target.rl_height = null;
    target.rl_vertical_resolution = null;
    target.rl_vertical_accuracy = null;
    target.rl_width = null;
    target.tv_formula = null;
    target.tv_value = null;
    target.mViewNeedOffset = null;

    // Detaching both listeners drops the captured activity from the reset and confirm views.
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
