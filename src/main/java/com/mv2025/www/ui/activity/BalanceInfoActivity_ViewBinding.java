/*
 * Binds the balance-info screen's calendar label, indicator and pager into the activity's fields,
 * and sends calendar clicks to the activity's onClick. The constructor looks up each required view
 * in source and fails if one is missing. unbind reverses this once: it nulls the fields and
 * detaches the listener, and a second call throws.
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

public class BalanceInfoActivity_ViewBinding implements Unbinder {
  private BalanceInfoActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view later.
   */
  private View viewTvCalendar;

  public BalanceInfoActivity_ViewBinding(BalanceInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_calendar, "field 'tv_calendar' and method 'onClick'");
    target.tv_calendar = Utils.castView(view, R.id.tv_calendar, "field 'tv_calendar'", TextView.class);
    viewTvCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BalanceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_calendar = null;
    target.magic_indicator = null;
    target.viewpager = null;

    viewTvCalendar.setOnClickListener(null);
    viewTvCalendar = null;
  }
}
