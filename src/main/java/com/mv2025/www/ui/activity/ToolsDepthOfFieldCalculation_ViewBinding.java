/*
 * Binds the depth-of-field activity's views and its title-right click, and undoes both. The
 * constructor looks up each required view in the source view by id, casts it to the field's type
 * and stores it in the activity. The title-right view gets a debouncing listener that forwards to
 * the activity's onClick, and it is kept in titleRightView so unbind can remove that listener.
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

public class ToolsDepthOfFieldCalculation_ViewBinding implements Unbinder {
  private ToolsDepthOfFieldCalculation target;

  /**
   * Held only so that unbind can detach the click listener set in the constructor.
   */
  private View titleRightView;

  public ToolsDepthOfFieldCalculation_ViewBinding(final ToolsDepthOfFieldCalculation target,
      View source) {
    this.target = target;

    View view;
    target.tvFront = Utils.findRequiredViewAsType(source, R.id.tv_front, "field 'tvFront'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etChipSize = Utils.findRequiredViewAsType(source, R.id.et_chip_size, "field 'etChipSize'", EditText.class);
    target.etFocal = Utils.findRequiredViewAsType(source, R.id.et_focal, "field 'etFocal'", EditText.class);
    target.etAperture = Utils.findRequiredViewAsType(source, R.id.et_aperture, "field 'etAperture'", EditText.class);
    target.etDistance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'etDistance'", EditText.class);
    target.mViewNeedOffset = Utils.findRequiredView(source, R.id.view_need_offset, "field 'mViewNeedOffset'");
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ToolsDepthOfFieldCalculation target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFront = null;
    target.tvBack = null;
    target.tvTotal = null;
    target.etChipSize = null;
    target.etFocal = null;
    target.etAperture = null;
    target.etDistance = null;
    target.mViewNeedOffset = null;
    target.rl_blur = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
