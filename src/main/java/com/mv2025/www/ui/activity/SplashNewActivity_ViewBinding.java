/*
 * Connects SplashNewActivity's three view fields to the views found in a source view, and sends
 * clicks on image_view and rl_jump to its onClick. unbind reverses this by clearing the fields and
 * detaching both click listeners.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class SplashNewActivity_ViewBinding implements Unbinder {
  private SplashNewActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields have been nulled.
   */
  private View viewImage;

  private View viewJump;

  public SplashNewActivity_ViewBinding(final SplashNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a missing
    // view shows up at bind time instead of as a later null.
    view = Utils.findRequiredView(source, R.id.image_view, "field 'image_view' and method 'onClick'");
    target.image_view = Utils.castView(view, R.id.image_view, "field 'image_view'", ImageView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jump, "field 'rl_jump' and method 'onClick'");
    target.rl_jump = Utils.castView(view, R.id.rl_jump, "field 'rl_jump'", RelativeLayout.class);
    viewJump = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashNewActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_view = null;
    target.rl_jump = null;
    target.tv_time = null;

    viewImage.setOnClickListener(null);
    viewImage = null;
    viewJump.setOnClickListener(null);
    viewJump = null;
  }
}
