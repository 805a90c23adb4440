/*
 * Looks up the views of a ContrastDetailActivity by id, stores them in the activity's fields, and
 * sends taps on tv_hide to the activity's onClick. unbind undoes this by nulling those fields and
 * removing the listener. The constructor expects an inflated view tree that contains every id used
 * here. unbind may run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ContrastDetailActivity_ViewBinding implements Unbinder {
  private ContrastDetailActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the target's tv_hide field has
   * been nulled.
   */
  private View tvHideView;

  public ContrastDetailActivity_ViewBinding(final ContrastDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rc_products = Utils.findRequiredViewAsType(source, R.id.rc_products, "field 'rc_products'", RecyclerView.class);
    target.hs_table = Utils.findRequiredViewAsType(source, R.id.hs_table, "field 'hs_table'", HorizontalScrollView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the description string names both
    // uses.
    view = Utils.findRequiredView(source, R.id.tv_hide, "field 'tv_hide' and method 'onClick'");
    target.tv_hide = Utils.castView(view, R.id.tv_hide, "field 'tv_hide'", TextView.class);
    tvHideView = view;
    // The debouncing listener drops a second tap that arrives while the first is still being
    // handled, so onClick does not fire twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ContrastDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_products = null;
    target.hs_table = null;
    target.container = null;
    target.tv_hide = null;

    tvHideView.setOnClickListener(null);
    tvHideView = null;
  }
}
