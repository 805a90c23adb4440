/*
 * Wires ToolsNetworkActivity to its layout: each bound field is looked up by id from the source
 * view, and taps on the grid and on the two step buttons are routed to target.click. unbind
 * reverses this by nulling every field on the activity and detaching the three click listeners,
 * and it may run only once.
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
import com.mv2025.www.view.NetworkView;

public class ToolsNetworkActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null here means the bindings are already cleared, so a second unbind
   * throws.
   */
  private ToolsNetworkActivity target;

  /**
   * Kept, like deductView and addView, so unbind can detach the click listener it set.
   */
  private View networkView;

  private View deductView;

  private View addView;

  public ToolsNetworkActivity_ViewBinding(final ToolsNetworkActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method. ButterKnife uses it in the exception
    // thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.network, "field 'network' and method 'click'");
    target.network = Utils.castView(view, R.id.network, "field 'network'", NetworkView.class);
    networkView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click from any
    // such listener is still pending in the same frame. Rapid taps on the grid and the buttons
    // therefore deliver one call at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.ll_grid_param = Utils.findRequiredViewAsType(source, R.id.ll_grid_param, "field 'll_grid_param'", LinearLayout.class);
    target.tv_width_height = Utils.findRequiredViewAsType(source, R.id.tv_width_height, "field 'tv_width_height'", TextView.class);
    target.tv_device_info = Utils.findRequiredViewAsType(source, R.id.tv_device_info, "field 'tv_device_info'", TextView.class);
    target.tv_width_height_px = Utils.findRequiredViewAsType(source, R.id.tv_width_height_px, "field 'tv_width_height_px'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_deduct, "field 'iv_deduct' and method 'click'");
    target.iv_deduct = Utils.castView(view, R.id.iv_deduct, "field 'iv_deduct'", LongClickButton.class);
    deductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'click'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", LongClickButton.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // The field gets no listener here, because the activity adds its own text watcher in initData.
    target.tv_pixel_per = Utils.findRequiredViewAsType(source, R.id.tv_pixel_per, "field 'tv_pixel_per'", EditText.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ToolsNetworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.network = null;
    target.rl_title = null;
    target.ll_grid_param = null;
    target.tv_width_height = null;
    target.tv_device_info = null;
    target.tv_width_height_px = null;
    target.iv_deduct = null;
    target.iv_add = null;
    target.tv_pixel_per = null;
    target.bottom_layout = null;

    // Detaching the listeners drops the anonymous listeners that still hold the target.
    networkView.setOnClickListener(null);
    networkView = null;
    deductView.setOnClickListener(null);
    deductView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
