/*
 * Sets the title_indicator and viewpager fields and puts a debounced click listener on the
 * et_search view that calls the activity's onClick. The search view is kept in searchView so that
 * unbind can remove this listener after clearing both fields.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoveryActivity_ViewBinding implements Unbinder {
  private DiscoveryActivity activity;

  private View searchView;

  public DiscoveryActivity_ViewBinding(final DiscoveryActivity target, View source) {
    this.activity = target;

    View view;
    target.title_indicator = Utils.findRequiredViewAsType(source, R.id.title_indicator, "field 'title_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscoveryActivity target = activity;
    // Unbinding twice throws, because the first call nulls activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.title_indicator = null;
    target.viewpager = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
