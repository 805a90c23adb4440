/*
 * Binds a CompanyProductSearchActivity to its layout. The constructor finds the search input, the
 * cancel TextView and the product list inside the given root view and stores them in the
 * activity's fields. It also sends the cancel view's clicks to the activity's onClick. unbind
 * undoes this once by nulling the fields and removing the click listener, and a second call
 * throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.EditTextWithDel;

public class CompanyProductSearchActivity_ViewBinding implements Unbinder {
  private CompanyProductSearchActivity activity;

  /**
   * Held on its own because unbind nulls the activity's fields before it removes the listener from
   * this view.
   */
  private View searchCancelView;

  public CompanyProductSearchActivity_ViewBinding(final CompanyProductSearchActivity activity,
      View source) {
    this.activity = activity;

    activity.mEtSearchName = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearchName'", EditTextWithDel.class);
    View view = Utils.findRequiredView(source, R.id.search_cancel, "field 'search_cance' and method 'onClick'");
    activity.search_cance = Utils.castView(view, R.id.search_cancel, "field 'search_cance'", TextView.class);
    searchCancelView = view;
    // The debouncing listener drops rapid repeat taps before it passes a click to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.rc_products = Utils.findRequiredViewAsType(source, R.id.rc_products, "field 'rc_products'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CompanyProductSearchActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first means a second unbind fails the check above and throws.
    this.activity = null;

    activity.mEtSearchName = null;
    activity.search_cance = null;
    activity.rc_products = null;

    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
