/*
 * Looks up the resolution screen's views inside a given root view and stores them in the
 * activity's fields. Three of those views are hooked to the activity's single click method, and
 * unbind reverses all of this. Construct the binding only after the layout is set, because every
 * lookup throws if its id is absent or the view is of another class. The binding can be unbound
 * only once; after that it is spent.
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
import com.mv2025.www.view.ResolutionView;

/**
 * Butter Knife binding for the resolution test card screen: every lookup is required, and the
 * click ids call target.click.
 */
public class ToolsResolutionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private ToolsResolutionActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View viewResolution;

  private View viewIvDeduct;

  private View viewIvAdd;

  public ToolsResolutionActivity_ViewBinding(final ToolsResolutionActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched as a plain View first, so the same object can both be cast into the
    // field and be given a listener.
    view = Utils.findRequiredView(source, R.id.resolution, "field 'resolution' and method 'click'");
    target.resolution = Utils.castView(view, R.id.resolution, "field 'resolution'", ResolutionView.class);
    viewResolution = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener. The debouncing base drops a tap that follows too closely on a
    // previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_resolution_param = Utils.findRequiredViewAsType(source, R.id.ll_resolution_param, "field 'll_resolution_param'", LinearLayout.class);
    target.tv_lines_count = Utils.findRequiredViewAsType(source, R.id.tv_lines_count, "field 'tv_lines_count'", TextView.class);
    target.tv_device_info = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tv_device_info'", TextView.class);
    target.tv_width_height_px = Utils.findRequiredViewAsType(source, R.id.tv_width_height_px, "field 'tv_width_height_px'", TextView.class);
    // iv_deduct and iv_add share click(View) with resolution, so click has to tell the three apart
    // by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_deduct, "field 'iv_deduct' and method 'click'");
    target.iv_deduct = Utils.castView(view, R.id.iv_deduct, "field 'iv_deduct'", LongClickButton.class);
    viewIvDeduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'click'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", LongClickButton.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_pixel_per = Utils.findRequiredViewAsType(source, R.id.tv_pixel_per, "field 'tv_pixel_per'", EditText.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ToolsResolutionActivity target = this.target;
    // A second call finds target already null and throws rather than touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resolution = null;
    target.rl_title = null;
    target.ll_resolution_param = null;
    target.tv_lines_count = null;
    target.tv_device_info = null;
    target.tv_width_height_px = null;
    target.iv_deduct = null;
    target.iv_add = null;
    target.tv_pixel_per = null;
    target.bottom_layout = null;

    // Detaching the listeners breaks the view-to-activity reference held by the anonymous classes.
    viewResolution.setOnClickListener(null);
    viewResolution = null;
    viewIvDeduct.setOnClickListener(null);
    viewIvDeduct = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
