/*
 * Wires PreviewPhotoActivity2's view fields to views found under source and routes tv_back clicks
 * to the activity's onClick. unbind reverses both, so the activity no longer points at those
 * views. The constructor must run first, and unbind may be called only once per binding.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.gallery.HackyViewPager;

public class PreviewPhotoActivity2_ViewBinding implements Unbinder {
  private PreviewPhotoActivity2 target;

  private View tvBackView;

  /**
   * Each lookup fails with the quoted description if the id is missing from source or the view has
   * the wrong type.
   */
  public PreviewPhotoActivity2_ViewBinding(PreviewPhotoActivity2 target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.rl_layer = Utils.findRequiredViewAsType(source, R.id.rl_layer, "field 'rl_layer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onClick'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    // Kept so that unbind can still detach the listener after the target's tv_back field is
    // cleared.
    tvBackView = view;
    // The debouncing listener drops rapid repeat taps before forwarding a click to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPhotoActivity2 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.pager = null;
    target.rl_layer = null;
    target.tv_back = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
