/*
 * Binds the activity's magic_indicator, viewpager and rl_blur fields to the views with matching
 * ids under the given root view; the constructor fails if any of them is absent or of another
 * type. unbind() drops the activity reference and nulls those three fields.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CompanyMemberActivity_ViewBinding implements Unbinder {
  private CompanyMemberActivity target;

  public CompanyMemberActivity_ViewBinding(CompanyMemberActivity target, View source) {
    this.target = target;

    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyMemberActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind already ran, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.viewpager = null;
    target.rl_blur = null;
  }
}
