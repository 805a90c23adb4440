/*
 * ButterKnife binding for ToolsMotionSimulatorActivity. The constructor looks up each view under
 * source, assigns it to the matching activity field, and routes clicks on the root and on the four
 * step buttons to the activity's click method through debouncing listeners. unbind reverses this
 * by nulling the fields and detaching the listeners, and it can succeed only once.
 */
package com.mv2025.www.ui.activity;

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

public class ToolsMotionSimulatorActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses it as a guard against a second call.
   */
  private ToolsMotionSimulatorActivity target;

  /**
   * The five click sources are kept so that unbind can remove their listeners.
   */
  private View rlRootView;
  private View ivDeductView;
  private View ivAddView;
  private View ivDeduct2View;
  private View ivAdd2View;

  public ToolsMotionSimulatorActivity_ViewBinding(ToolsMotionSimulatorActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and the description string
    // names the field in that error.
    target.pane = Utils.findRequiredView(source, R.id.view, "field 'pane'");
    View view;
    view = Utils.findRequiredView(source, R.id.rl_root, "field 'rl_root' and method 'click'");
    // castView checks that the view is a RelativeLayout; rl_root serves both as a field and as a
    // click source.
    target.rl_root = Utils.castView(view, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    rlRootView = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching the activity's click
    // method, which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_grid_param = Utils.findRequiredViewAsType(source, R.id.ll_grid_param, "field 'll_grid_param'", LinearLayout.class);
    target.tv_width_height = Utils.findRequiredViewAsType(source, R.id.tv_width_height, "field 'tv_width_height'", TextView.class);
    target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
    target.tv_device_info = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tv_device_info'", TextView.class);
    target.tv_width_height_px = Utils.findRequiredViewAsType(source, R.id.tv_width_height_px, "field 'tv_width_height_px'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deduct, "field 'iv_deduct' and method 'click'");
    target.iv_deduct = Utils.castView(view, R.id.iv_deduct, "field 'iv_deduct'", LongClickButton.class);
    ivDeductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'click'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", LongClickButton.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The two EditText fields are bound without listeners here; the activity adds their text
    // watchers itself.
    target.tv_pixel_per = Utils.findRequiredViewAsType(source, R.id.tv_pixel_per, "field 'tv_pixel_per'", EditText.class);
    target.tv_time_px = Utils.findRequiredViewAsType(source, R.id.tv_time_px, "field 'tv_time_px'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deduct2, "field 'iv_deduct2' and method 'click'");
    target.iv_deduct2 = Utils.castView(view, R.id.iv_deduct2, "field 'iv_deduct2'", LongClickButton.class);
    ivDeduct2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add2, "field 'iv_add2' and method 'click'");
    target.iv_add2 = Utils.castView(view, R.id.iv_add2, "field 'iv_add2'", LongClickButton.class);
    ivAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tv_time_per = Utils.findRequiredViewAsType(source, R.id.tv_time_per, "field 'tv_time_per'", EditText.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ToolsMotionSimulatorActivity target = this.target;
    // A second call throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the activity holding no view references after unbind.
    target.pane = null;
    target.rl_root = null;
    target.rl_title = null;
    target.ll_grid_param = null;
    target.tv_width_height = null;
    target.tv_speed = null;
    target.tv_device_info = null;
    target.tv_width_height_px = null;
    target.iv_deduct = null;
    target.iv_add = null;
    target.tv_pixel_per = null;
    target.tv_time_px = null;
    target.iv_deduct2 = null;
    target.iv_add2 = null;
    target.tv_time_per = null;
    target.bottom_layout = null;

    // Removes the click listeners, which capture the activity, from the saved views before
    // dropping those views.
    rlRootView.setOnClickListener(null);
    rlRootView = null;
    ivDeductView.setOnClickListener(null);
    ivDeductView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivDeduct2View.setOnClickListener(null);
    ivDeduct2View = null;
    ivAdd2View.setOnClickListener(null);
    ivAdd2View = null;
  }
}
