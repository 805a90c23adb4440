/*
 * Connects HisCollectionActivity's magic_indicator and viewpager fields to their views. The
 * constructor resolves both from the source view by id. unbind nulls both fields; a second unbind
 * throws IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HisCollectionActivity_ViewBinding implements Unbinder {
  private HisCollectionActivity target;

  @UiThread
  public HisCollectionActivity_ViewBinding(HisCollectionActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a MagicIndicator; the viewpager lookup below
    // checks for a ViewPager the same way.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first turns a repeated unbind into the exception above instead of a
    // silent no-op.
    this.target = null;

    target.magic_indicator = null;
    // Both fields are cleared so the activity no longer holds its views.
    target.viewpager = null;
  }
}
