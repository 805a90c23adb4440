/*
 * Looks up the two views that the collection fragment needs in its inflated layout, writes them
 * into its fields, and clears those fields again on unbind.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineProductCollectionFragment_ViewBinding implements Unbinder {
  private MineProductCollectionFragment target;

  public MineProductCollectionFragment_ViewBinding(MineProductCollectionFragment target,
      View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type, so a layout change fails at
    // bind time.
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineProductCollectionFragment target = this.target;
    // A second unbind call fails here, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.viewpager = null;
  }
}
