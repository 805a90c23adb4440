/*
 * Wires ScoreInfoActivity's views to its fields and its click handler. The constructor finds each
 * required view in source, assigns it to the target's field, and installs a debounced listener
 * that forwards taps on tv_calendar to onClick. unbind clears the fields and the listener and
 * releases the target.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ScoreInfoActivity_ViewBinding implements Unbinder {
  private ScoreInfoActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View viewTvCalendar;

  public ScoreInfoActivity_ViewBinding(final ScoreInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'tv_calendar' and method 'onClick'");
    target.tv_calendar = Utils.castView(view, R.id.tv_calendar, "field 'tv_calendar'", TextView.class);
    viewTvCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ScoreInfoActivity target = this.target;
    // A second unbind call throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_calendar = null;
    target.magic_indicator = null;
    target.viewpager = null;

    viewTvCalendar.setOnClickListener(null);
    viewTvCalendar = null;
  }
}
