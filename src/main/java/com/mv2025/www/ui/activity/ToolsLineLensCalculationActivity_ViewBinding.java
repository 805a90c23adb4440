/*
 * Binds the line lens calculation screen's views into ToolsLineLensCalculationActivity with
 * ButterKnife's Utils helpers and sends their clicks to the activity's onClick. The constructor
 * looks each id up under source, casts the view to the declared widget class and writes it into
 * the activity field of the same name. It then attaches a debouncing listener to the eight
 * clickable views: six clear buttons, reset and confirm. unbind nulls every bound field, detaches
 * those listeners and can run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.KeyboardListenLayout;

/**
 * The private View fields keep the clickable views reachable for unbind after the activity's typed
 * fields have been nulled.
 */
public class ToolsLineLensCalculationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private ToolsLineLensCalculationActivity target;

  private View viewResolutionClear;

  private View viewPixelClear;

  private View viewDistanceClear;

  private View viewWidthClear;

  private View viewHorizontalClear;

  private View viewFocalClear;

  private View viewReset;

  private View viewConfirm;

  public ToolsLineLensCalculationActivity_ViewBinding(final ToolsLineLensCalculationActivity target,
      View source) {
    this.target = target;

    // Holds each clickable view untyped between its lookup, its cast into the activity field and
    // the listener attachment.
    View view;
    // Any id absent from the source tree, or bound to a view of another class, makes the lookup
    // throw with the quoted field description in the message, so the constructor stops part way
    // through.
    target.layout_keyboard = Utils.findRequiredViewAsType(source, R.id.layout_keyboard, "field 'layout_keyboard'", KeyboardListenLayout.class);
    // The inputs resolution, pixel, distance, width, horizontal and focal each get an EditText, a
    // TextView and a RelativeLayout row, bound as three groups in that order. Renaming an activity
    // field or making it private breaks this direct assignment at compile time.
    target.et_resolution = Utils.findRequiredViewAsType(source, R.id.et_resolution, "field 'et_resolution'", EditText.class);
    target.et_pixel = Utils.findRequiredViewAsType(source, R.id.et_pixel, "field 'et_pixel'", EditText.class);
    target.et_distance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'et_distance'", EditText.class);
    target.et_width = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'et_width'", EditText.class);
    target.et_horizontal = Utils.findRequiredViewAsType(source, R.id.et_horizontal, "field 'et_horizontal'", EditText.class);
    target.et_focal = Utils.findRequiredViewAsType(source, R.id.et_focal, "field 'et_focal'", EditText.class);
    target.tv_resolution = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tv_resolution'", TextView.class);
    target.tv_pixel = Utils.findRequiredViewAsType(source, R.id.tv_pixel, "field 'tv_pixel'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_width = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tv_width'", TextView.class);
    target.tv_horizontal = Utils.findRequiredViewAsType(source, R.id.tv_horizontal, "field 'tv_horizontal'", TextView.class);
    target.tv_focal = Utils.findRequiredViewAsType(source, R.id.tv_focal, "field 'tv_focal'", TextView.class);
    target.ll_resolution = Utils.findRequiredViewAsType(source, R.id.ll_resolution, "field 'll_resolution'", RelativeLayout.class);
    target.ll_pixel = Utils.findRequiredViewAsType(source, R.id.ll_pixel, "field 'll_pixel'", RelativeLayout.class);
    target.ll_distance = Utils.findRequiredViewAsType(source, R.id.ll_distance, "field 'll_distance'", RelativeLayout.class);
    target.ll_width = Utils.findRequiredViewAsType(source, R.id.ll_width, "field 'll_width'", RelativeLayout.class);
    target.ll_horizontal = Utils.findRequiredViewAsType(source, R.id.ll_horizontal, "field 'll_horizontal'", RelativeLayout.class);
    target.ll_focal = Utils.findRequiredViewAsType(source, R.id.ll_focal, "field 'll_focal'", RelativeLayout.class);
    // Found as a plain View first because the same lookup feeds the typed field, the
    // viewResolutionClear copy and the click listener.
    view = Utils.findRequiredView(source, R.id.resolution_clear, "field 'resolution_clear' and method 'onClick'");
    target.resolution_clear = Utils.castView(view, R.id.resolution_clear, "field 'resolution_clear'", ImageView.class);
    viewResolutionClear = view;
    // The debouncing listener ignores a click that arrives before the re-enable step it posts
    // after the previous click has run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same onClick with the tapped view, so the activity can tell
        // them apart only by v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pixel_clear, "field 'pixel_clear' and method 'onClick'");
    target.pixel_clear = Utils.castView(view, R.id.pixel_clear, "field 'pixel_clear'", ImageView.class);
    viewPixelClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.horizontal_clear, "field 'horizontal_clear' and method 'onClick'");
    target.horizontal_clear = Utils.castView(view, R.id.horizontal_clear, "field 'horizontal_clear'", ImageView.class);
    viewHorizontalClear = view;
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
    // Bound without a listener. Of the views bound from here on, only tv_reset and tv_confirm
    // forward clicks.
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
   * Throws IllegalStateException if the bindings were already released. Afterwards the activity's
   * bound fields are null and must not be read.
   */
  @Override
  public void unbind() {
    ToolsLineLensCalculationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeated call trips the guard above instead of
    // touching nulled views.
    this.target = null;

    target.layout_keyboard = null;
    target.et_resolution = null;
    target.et_pixel = null;
    target.et_distance = null;
    target.et_width = null;
    target.et_horizontal = null;
    target.et_focal = null;
    target.tv_resolution = null;
    target.tv_pixel = null;
    target.tv_distance = null;
    target.tv_width = null;
    target.tv_horizontal = null;
    target.tv_focal = null;
    target.ll_resolution = null;
    target.ll_pixel = null;
    target.ll_distance = null;
    target.ll_width = null;
    target.ll_horizontal = null;
    target.ll_focal = null;
    target.resolution_clear = null;
    target.pixel_clear = null;
    target.distance_clear = null;
    target.width_clear = null;
    target.horizontal_clear = null;
    target.focal_clear = null;
    target.bottom_layout = null;
    target.rl_confirm = null;
    target.tv_reset = null;
    target.tv_confirm = null;

    // Each listener captured target, so clearing them stops the views from keeping the activity
    // reachable. The View copies are then dropped as well.
    viewResolutionClear.setOnClickListener(null);
    viewResolutionClear = null;
    viewPixelClear.setOnClickListener(null);
    viewPixelClear = null;
    viewDistanceClear.setOnClickListener(null);
    viewDistanceClear = null;
    viewWidthClear.setOnClickListener(null);
    viewWidthClear = null;
    viewHorizontalClear.setOnClickListener(null);
    viewHorizontalClear = null;
    viewFocalClear.setOnClickListener(null);
    viewFocalClear = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
