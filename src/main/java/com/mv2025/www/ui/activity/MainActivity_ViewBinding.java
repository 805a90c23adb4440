/*
 * Binds MainActivity's pager, bottom radio buttons and release controls, and routes their events
 * to two activity methods. Checked-state changes on three of the radio buttons go to
 * checkChange(button, isChecked), and clicks on the release image and release text go to
 * onClick(v). unbind() clears the activity reference and fields once, then detaches each listener
 * it stored; a second call throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.ScrollableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These are the views that got a listener, kept so unbind() can remove it. rbMine and rgBottom
   * get no listener and are not kept.
   */
  private View rbHomeView;

  private View rbDiscoverView;

  private View rbToolView;

  private View ivReleaseView;

  private View tvReleaseView;

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ScrollableViewPager.class);
    // The checked listener fires on a change in either direction, so checkChange must look at
    // isChecked and not just the button. rbMine gets no listener, so its changes never reach
    // checkChange.
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rbHome' and method 'checkChange'");
    target.rbHome = Utils.castView(view, R.id.rb_home, "field 'rbHome'", RadioButton.class);
    rbHomeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_discover, "field 'rbDiscover' and method 'checkChange'");
    target.rbDiscover = Utils.castView(view, R.id.rb_discover, "field 'rbDiscover'", RadioButton.class);
    rbDiscoverView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_tool, "field 'rbTool' and method 'checkChange'");
    target.rbTool = Utils.castView(view, R.id.rb_tool, "field 'rbTool'", RadioButton.class);
    rbToolView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.checkChange(button, isChecked);
      }
    });
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
    target.rgBottom = Utils.findRequiredViewAsType(source, R.id.rg_bottom, "field 'rgBottom'", RadioGroup.class);
    // The iv_release image and the tv_release text both call the same onClick, so the handler can
    // receive either view.
    view = Utils.findRequiredView(source, R.id.iv_release, "field 'iv_release' and method 'onClick'");
    target.iv_release = Utils.castView(view, R.id.iv_release, "field 'iv_release'", ImageView.class);
    ivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_unread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'iv_unread'", ImageView.class);
    // tv_release has no field on the activity. This view is held only so its listener can be
    // removed, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and listeners second. The radio buttons are cast back to
    // CompoundButton because setOnCheckedChangeListener is not declared on View.
    target.container = null;
    target.rbHome = null;
    target.rbDiscover = null;
    target.rbTool = null;
    target.rbMine = null;
    target.rgBottom = null;
    target.iv_release = null;
    target.iv_unread = null;

    ((CompoundButton) rbHomeView).setOnCheckedChangeListener(null);
    rbHomeView = null;
    ((CompoundButton) rbDiscoverView).setOnCheckedChangeListener(null);
    rbDiscoverView = null;
    ((CompoundButton) rbToolView).setOnCheckedChangeListener(null);
    rbToolView = null;
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
