/*
 * Connects the white balance activity's indicator and pager fields to their views, and resolves
 * its two bound colors from the root view's context. unbind clears only the two view fields; the
 * color fields are plain ints and keep their values. A second unbind call throws
 * IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ToolsWhiteBalanceActivity_ViewBinding implements Unbinder {
  private ToolsWhiteBalanceActivity target;

  public ToolsWhiteBalanceActivity_ViewBinding(ToolsWhiteBalanceActivity target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);

    Context context = source.getContext();
    // ContextCompat.getColor resolves each color resource against the view's context, giving a
    // packed ARGB int.
    target.black_color = ContextCompat.getColor(context, R.color.text_black_color);
    target.white_color = ContextCompat.getColor(context, R.color.white_color);
  }

  @Override
  public void unbind() {
    ToolsWhiteBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.viewpager = null;
  }
}
