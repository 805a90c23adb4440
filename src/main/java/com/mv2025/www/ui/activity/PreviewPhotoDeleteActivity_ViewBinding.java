/*
 * Attaches PreviewPhotoDeleteActivity's view fields to the views inside source and forwards
 * tv_delete clicks to its onClick. unbind nulls those fields and removes the listener. It may run
 * only once per binding, since it clears its own target.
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

public class PreviewPhotoDeleteActivity_ViewBinding implements Unbinder {
  private PreviewPhotoDeleteActivity target;

  private View tvDeleteView;

  /**
   * Each required lookup throws with the quoted description if the id is missing or the view is of
   * another class.
   */
  public PreviewPhotoDeleteActivity_ViewBinding(PreviewPhotoDeleteActivity target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", HackyViewPager.class);
    target.rl_layer = Utils.findRequiredViewAsType(source, R.id.rl_layer, "field 'rl_layer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    // Held here because unbind nulls target.tv_delete first and still needs the view to remove its
    // listener.
    tvDeleteView = view;
    // Debouncing keeps a rapid double tap from delivering two results and two finish calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreviewPhotoDeleteActivity target = this.target;
    // Guards against a double unbind; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.pager = null;
    target.rl_layer = null;
    target.tv_delete = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
