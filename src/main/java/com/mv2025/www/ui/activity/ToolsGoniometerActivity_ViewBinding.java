/*
 * Binds ToolsGoniometerActivity's two radio buttons, goniometer view, angle text and two wheels
 * from the layout root into its fields. It routes clicks on the lock and reset texts to the
 * activity's onClick through debounced listeners. The two clickable views are also kept in this
 * binding, so unbind can detach their listeners after nulling every activity field. unbind throws
 * if it is called a second time.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.GoniometerView;
import com.mv2025.www.view.WheelView;

public class ToolsGoniometerActivity_ViewBinding implements Unbinder {
  private ToolsGoniometerActivity target;

  /**
   * viewLock and viewReset are held only so unbind can clear their click listeners.
   */
  private View viewLock;

  private View viewReset;

  public ToolsGoniometerActivity_ViewBinding(final ToolsGoniometerActivity target, View source) {
    this.target = target;

    View view;
    target.rb_blue = Utils.findRequiredViewAsType(source, R.id.rb_blue, "field 'rb_blue'", RadioButton.class);
    target.rb_red = Utils.findRequiredViewAsType(source, R.id.rb_red, "field 'rb_red'", RadioButton.class);
    target.goniometer = Utils.findRequiredViewAsType(source, R.id.goniometer, "field 'goniometer'", GoniometerView.class);
    target.included_angle = Utils.findRequiredViewAsType(source, R.id.included_angle, "field 'included_angle'", TextView.class);
    // One lookup serves as both the activity field, after a checked cast to TextView, and the
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_lock, "field 'tv_lock' and method 'onClick'");
    target.tv_lock = Utils.castView(view, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    viewLock = view;
    // Debounced wrapper; the actual handling, including the switch on the view id, is done by
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the lock text, and it forwards to the same onClick, which tells the two
    // views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onClick'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wheel_view_blue = Utils.findRequiredViewAsType(source, R.id.wheel_view_blue, "field 'wheel_view_blue'", WheelView.class);
    target.wheel_view_red = Utils.findRequiredViewAsType(source, R.id.wheel_view_red, "field 'wheel_view_red'", WheelView.class);
  }

  @Override
  public void unbind() {
    ToolsGoniometerActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_blue = null;
    target.rb_red = null;
    target.goniometer = null;
    target.included_angle = null;
    target.tv_lock = null;
    target.tv_reset = null;
    target.wheel_view_blue = null;
    target.wheel_view_red = null;

    // Clearing the listeners drops the anonymous objects that captured the activity, so the views
    // no longer reference it.
    viewLock.setOnClickListener(null);
    viewLock = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
