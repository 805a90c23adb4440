/*
 * Wires the lens calculation screen's views into ToolsLensCalculationActivity and routes their
 * clicks back to it, using ButterKnife's Utils lookups. The constructor finds each view under the
 * given source view by resource id, casts it to the expected widget class and stores it straight
 * into the activity field of the same name, so those fields must stay non-private and keep their
 * names. Nine of the views also get a debouncing click listener that forwards to the activity's
 * single onClick. unbind undoes both steps and may be called only once per instance.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.KeyboardListenLayout;

/**
 * Holds the activity plus a second, untyped reference to each clickable view. unbind nulls the
 * activity's own fields before it detaches the listeners, so these private copies are what make
 * the detachment possible.
 */
public class ToolsLensCalculationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so null here means the bindings are
   * already released.
   */
  private ToolsLensCalculationActivity target;

  private View viewTargetSize;

  private View viewDistanceClear;

  private View viewWidthClear;

  private View viewHeightClear;

  private View viewHorizontalClear;

  private View viewVerticalClear;

  private View viewFocalClear;

  private View viewReset;

  private View viewConfirm;

  /**
   * source is the view tree searched for every id. Every lookup below is required, so a missing id
   * or a wrong widget class throws at once and leaves the activity only partly bound.
   */
  public ToolsLensCalculationActivity_ViewBinding(final ToolsLensCalculationActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which is found as a plain View first so it can be cast into
    // the activity field and also kept untyped for unbind.
    View view;
    // If the layout has no view with this id, or the view is of another class, the lookup throws.
    // The quoted description, here field 'layout_keyboard', appears in the message and names the
    // failing binding.
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", KeyboardListenLayout.class);
    // The description names both the field and method 'onClick' because this one lookup feeds the
    // field binding and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_target_size, "field 'iv_target_size' and method 'onClick'");
    target.iv_target_size = Utils.castView(view, R.id.iv_target_size, "field 'iv_target_size'", RelativeLayout.class);
    viewTargetSize = view;
    // The debouncing listener ignores further clicks on any debounced view until the re-enable
    // step it posts after a click has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here forwards to this same method and passes itself as v, so the
        // activity can tell them apart only through v.
        target.onClick(v);
      }
    });
    target.tv_target_size = Utils.findRequiredViewAsType(source, R.id.tv_target_size, "field 'tv_target_size'", TextView.class);
    target.ll_target_size = Utils.findRequiredViewAsType(source, R.id.ll_target_size, "field 'll_target_size'", LinearLayout.class);
    // Each of the six inputs (distance, width, height, horizontal, vertical, focal) is bound as an
    // EditText, a TextView label and a RelativeLayout row, grouped by widget type, plus a clear
    // button further down.
    target.et_distance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'et_distance'", EditText.class);
    target.et_width = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'et_width'", EditText.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", EditText.class);
    target.et_horizontal = Utils.findRequiredViewAsType(source, R.id.et_horizontal, "field 'et_horizontal'", EditText.class);
    target.et_vertical = Utils.findRequiredViewAsType(source, R.id.et_vertical, "field 'et_vertical'", EditText.class);
    target.et_focal = Utils.findRequiredViewAsType(source, R.id.et_focal, "field 'et_focal'", EditText.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_width = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tv_width'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_horizontal = Utils.findRequiredViewAsType(source, R.id.tv_horizontal, "field 'tv_horizontal'", TextView.class);
    target.tv_vertical = Utils.findRequiredViewAsType(source, R.id.tv_vertical, "field 'tv_vertical'", TextView.class);
    target.tv_focal = Utils.findRequiredViewAsType(source, R.id.tv_focal, "field 'tv_focal'", TextView.class);
    target.ll_distance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'll_distance'", RelativeLayout.class);
    target.ll_width = Utils.findRequiredViewAsType(source, R.id.ll_width, "field 'll_width'", RelativeLayout.class);
    target.ll_height = Utils.findRequiredViewAsType(source, R.id.ll_height, "field 'll_height'", RelativeLayout.class);
    target.ll_horizontal = Utils.findRequiredViewAsType(source, R.id.ll_horizontal, "field 'll_horizontal'", RelativeLayout.class);
    target.ll_vertical = Utils.findRequiredViewAsType(source, R.id.ll_vertical, "field 'll_vertical'", RelativeLayout.class);
    target.ll_focal = Utils.findRequiredViewAsType(source, R.id.ll_focal, "field 'll_focal'", RelativeLayout.class);
    // Each clear button follows the same pattern: bind the typed field, keep the raw view for
    // unbind, and forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.distance_clear, "field 'distance_clear' and method 'onClick'");
    target.distance_clear = Utils.castView(view, R.id.distance_clear, "field 'distance_clear'", ImageView.class);
    viewDistanceClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.width_clear, "field 'width_clear' and method 'onClick'");
    target.width_clear = Utils.castView(view, R.id.width_clear, "field 'width_clear'", ImageView.class);
    viewWidthClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_clear, "field 'height_clear' and method 'onClick'");
    target.height_clear = Utils.castView(view, R.id.height_clear, "field 'height_clear'", ImageView.class);
    viewHeightClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.horizontal_clear, "field 'horizontal_clear' and method 'onClick'");
    target.horizontal_clear = Utils.castView(view, R.id.horizontal_clear, "field 'horizontal_clear'", ImageView.class);
    viewHorizontalClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vertical_clear, "field 'vertical_clear' and method 'onClick'");
    target.vertical_clear = Utils.castView(view, R.id.vertical_clear, "field 'vertical_clear'", ImageView.class);
    viewVerticalClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.focal_clear, "field 'focal_clear' and method 'onClick'");
    target.focal_clear = Utils.castView(view, R.id.focal_clear, "field 'focal_clear'", ImageView.class);
    viewFocalClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottom_layout and rl_confirm are bound as fields only. Of these bottom views, only tv_reset
    // and tv_confirm forward clicks.
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    target.rl_confirm = Utils.findRequiredViewAsType(source, R.id.rl_confirm, "field 'rl_confirm'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onClick'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared first. After this
   * returns, every field it bound on the activity is null, so later reads of them fail with a
   * NullPointerException.
   */
  @Override
  public void unbind() {
    ToolsLensCalculationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_keyboard = null;
    target.iv_target_size = null;
    target.tv_target_size = null;
    target.ll_target_size = null;
    target.et_distance = null;
    target.et_width = null;
    target.et_height = null;
    target.et_horizontal = null;
    target.et_vertical = null;
    target.et_focal = null;
    target.tv_distance = null;
    target.tv_width = null;
    target.tv_height = null;
    target.tv_horizontal = null;
    target.tv_vertical = null;
    target.tv_focal = null;
    target.ll_distance = null;
    target.ll_width = null;
    target.ll_height = null;
    target.ll_horizontal = null;
    target.ll_vertical = null;
    target.ll_focal = null;
    target.distance_clear = null;
    target.width_clear = null;
    target.height_clear = null;
    target.horizontal_clear = null;
    target.vertical_clear = null;
    target.focal_clear = null;
    target.bottom_layout = null;
    target.rl_confirm = null;
    target.tv_reset = null;
    target.tv_confirm = null;

    // Each anonymous listener captured target. Removing them stops the views from keeping the
    // activity reachable through their click listeners.
    viewTargetSize.setOnClickListener(null);
    viewTargetSize = null;
    viewDistanceClear.setOnClickListener(null);
    viewDistanceClear = null;
    viewWidthClear.setOnClickListener(null);
    viewWidthClear = null;
    viewHeightClear.setOnClickListener(null);
    viewHeightClear = null;
    viewHorizontalClear.setOnClickListener(null);
    viewHorizontalClear = null;
    viewVerticalClear.setOnClickListener(null);
    viewVerticalClear = null;
    viewFocalClear.setOnClickListener(null);
    viewFocalClear = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
