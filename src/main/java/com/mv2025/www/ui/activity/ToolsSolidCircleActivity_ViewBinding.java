/*
 * Connects the activity's fields to views in its layout and wires five of those views so that a
 * tap calls the activity's click method. Each required lookup checks that the view exists and has
 * the expected type, passing the field name for the error text. The clickable views are also kept
 * in fields here so unbind can remove their listeners. unbind then nulls every bound view field
 * and may run only once.
 */
package com.mv2025.www.ui.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.LongClickButton;
import com.mv2025.www.view.SolidCircleView;
import com.mv2025.www.view.WheelView;

public class ToolsSolidCircleActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that has already been released.
   */
  private ToolsSolidCircleActivity target;

  /**
   * Views that got a click listener, held so unbind can detach it.
   */
  private View solidCircleView;
  private View halconView;
  private View numberView;
  private View deductView;
  private View addView;

  public ToolsSolidCircleActivity_ViewBinding(final ToolsSolidCircleActivity target, View source) {
    this.target = target;

    View view;
    // For a view with both a field and a click handler, the view is found once, cast for the
    // field, stored for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.solid_circle, "field 'solid_circle' and method 'click'");
    target.solid_circle = Utils.castView(view, R.id.solid_circle, "field 'solid_circle'", SolidCircleView.class);
    solidCircleView = view;
    // The debouncing listener ignores repeated taps in quick succession, then forwards the view so
    // click can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a handler are found and cast in one call.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_solid_param = Utils.findRequiredViewAsType(source, R.id.ll_solid_param, "field 'll_solid_param'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_halcon, "field 'tv_halcon' and method 'click'");
    target.tv_halcon = Utils.castView(view, R.id.tv_halcon, "field 'tv_halcon'", TextView.class);
    halconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tv_number' and method 'click'");
    target.tv_number = Utils.castView(view, R.id.tv_number, "field 'tv_number'", TextView.class);
    numberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_diameter = Utils.findRequiredViewAsType(source, R.id.tv_diameter, "field 'tv_diameter'", TextView.class);
    target.tv_center_distance = Utils.findRequiredViewAsType(source, R.id.tv_center_distance, "field 'tv_center_distance'", TextView.class);
    target.tv_device_info = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tv_device_info'", TextView.class);
    target.wheel_row = Utils.findRequiredViewAsType(source, R.id.wheel_row, "field 'wheel_row'", WheelView.class);
    target.wheel_column = Utils.findRequiredViewAsType(source, R.id.wheel_column, "field 'wheel_column'", WheelView.class);
    target.tv_diameter_px = Utils.findRequiredViewAsType(source, R.id.tv_diameter_px, "field 'tv_diameter_px'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deduct, "field 'iv_deduct' and method 'click'");
    target.iv_deduct = Utils.castView(view, R.id.iv_deduct, "field 'iv_deduct'", LongClickButton.class);
    deductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'click'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", LongClickButton.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_pixel_per = Utils.findRequiredViewAsType(source, R.id.tv_pixel_per, "field 'tv_pixel_per'", EditText.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);

    // String resources are read through the source view's context and assigned to the activity's
    // string fields.
    Resources res = source.getContext().getResources();
    target.row = res.getString(R.string.row);
    target.column = res.getString(R.string.column);
    target.radius = res.getString(R.string.radius);
    target.center_to_center = res.getString(R.string.center_to_center);
  }

  @Override
  public void unbind() {
    ToolsSolidCircleActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the string fields keep their values.
    target.solid_circle = null;
    target.rl_title = null;
    target.ll_solid_param = null;
    target.tv_halcon = null;
    target.tv_number = null;
    target.tv_diameter = null;
    target.tv_center_distance = null;
    target.tv_device_info = null;
    target.wheel_row = null;
    target.wheel_column = null;
    target.tv_diameter_px = null;
    target.iv_deduct = null;
    target.iv_add = null;
    target.tv_pixel_per = null;
    target.bottom_layout = null;

    // Listeners are detached so these views no longer call back into the activity, then the
    // references are dropped.
    solidCircleView.setOnClickListener(null);
    solidCircleView = null;
    halconView.setOnClickListener(null);
    halconView = null;
    numberView.setOnClickListener(null);
    numberView = null;
    deductView.setOnClickListener(null);
    deductView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
