/*
 * Connects ToolsCheckerboardActivity to its layout. The constructor looks up each required view by
 * id in source, casts it and writes it into the activity's fields. It also hooks the four
 * clickable views to target.click through a DebouncingOnClickListener and loads three strings from
 * resources. unbind undoes this by nulling the fields and detaching the listeners, and it may run
 * only once. Fields are assigned directly, so they must stay non-private in the activity and this
 * class must stay in the activity's package.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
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
import com.mv2025.www.view.CheckerboardView;
import com.mv2025.www.view.LongClickButton;
import com.mv2025.www.view.WheelView;

public class ToolsCheckerboardActivity_ViewBinding implements Unbinder {
  private ToolsCheckerboardActivity target;

  /**
   * Held only so that unbind can remove the click listeners the constructor sets.
   */
  private View checkerboardClickView;
  private View deductButtonView;
  private View addButtonView;
  private View numberView;

  /**
   * source is the root searched for each id; a missing id or a wrong type fails inside the Utils
   * lookups, whose message names the field and, for clickable views, the click method.
   */
  public ToolsCheckerboardActivity_ViewBinding(final ToolsCheckerboardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.checkerboard, "field 'checkerboard' and method 'click'");
    target.checkerboard = Utils.castView(view, R.id.checkerboard, "field 'checkerboard'", CheckerboardView.class);
    checkerboardClickView = view;
    // DebouncingOnClickListener drops a quick second tap, so a rapid double tap reaches click
    // once; click then switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_checkerboard_param = Utils.findRequiredViewAsType(source, R.id.ll_checkerboard_param, "field 'll_checkerboard_param'", LinearLayout.class);
    target.tv_width_height = Utils.findRequiredViewAsType(source, R.id.tv_width_height, "field 'tv_width_height'", TextView.class);
    target.tv_device_info = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tv_device_info'", TextView.class);
    target.wheel_row = Utils.findRequiredViewAsType(source, R.id.wheel_row, "field 'wheel_row'", WheelView.class);
    target.wheel_column = Utils.findRequiredViewAsType(source, R.id.wheel_column, "field 'wheel_column'", WheelView.class);
    target.tv_width_height_px = Utils.findRequiredViewAsType(source, R.id.tv_width_height_px, "field 'tv_width_height_px'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deduct, "field 'iv_deduct' and method 'click'");
    target.iv_deduct = Utils.castView(view, R.id.iv_deduct, "field 'iv_deduct'", LongClickButton.class);
    deductButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'click'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", LongClickButton.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.tv_pixel_per = Utils.findRequiredViewAsType(source, R.id.tv_pixel_per, "field 'tv_pixel_per'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tv_number' and method 'click'");
    target.tv_number = Utils.castView(view, R.id.tv_number, "field 'tv_number'", TextView.class);
    numberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    // Strings are read through the source view's context and fill the activity's @BindString
    // fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.row = res.getString(R.string.row);
    target.column = res.getString(R.string.column);
    target.width = res.getString(R.string.width);
  }

  @Override
  public void unbind() {
    ToolsCheckerboardActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound view field is nulled so that the activity holds no views after unbinding.
    target.checkerboard = null;
    target.rl_title = null;
    target.ll_checkerboard_param = null;
    target.tv_width_height = null;
    target.tv_device_info = null;
    target.wheel_row = null;
    target.wheel_column = null;
    target.tv_width_height_px = null;
    target.iv_deduct = null;
    target.iv_add = null;
    target.tv_pixel_per = null;
    target.tv_number = null;
    target.bottom_layout = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    checkerboardClickView.setOnClickListener(null);
    checkerboardClickView = null;
    deductButtonView.setOnClickListener(null);
    deductButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    numberView.setOnClickListener(null);
    numberView = null;
  }
}
