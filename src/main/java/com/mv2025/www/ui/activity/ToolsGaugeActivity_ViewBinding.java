/*
 * Binds ToolsGaugeActivity's tab indicator and view pager from the layout root into its fields,
 * and nulls them on unbind. No click listeners are attached here, so unbind only clears the target
 * and those two fields.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ToolsGaugeActivity_ViewBinding implements Unbinder {
  private ToolsGaugeActivity target;

  public ToolsGaugeActivity_ViewBinding(ToolsGaugeActivity target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ToolsGaugeActivity target = this.target;
    // Throws on a second call, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.viewpager = null;
  }
}
