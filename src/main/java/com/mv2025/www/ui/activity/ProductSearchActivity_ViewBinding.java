/*
 * Binds the product search screen's views onto a ProductSearchActivity. The constructor finds the
 * search field, the cancel text and the result list by id under the given root view and stores
 * them in the activity's fields. It sends clicks on the first two views to the activity's onClick
 * through debouncing listeners. unbind undoes this once: it clears the fields and listeners, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.EditTextWithDel;

public class ProductSearchActivity_ViewBinding implements Unbinder {
  private ProductSearchActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the click listener after
   * that field is set to null.
   */
  private View viewEtSearch;

  private View viewSearchCancel;

  public ProductSearchActivity_ViewBinding(final ProductSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field and method that needed it for the error message.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearchName' and method 'onClick'");
    target.mEtSearchName = Utils.castView(view, R.id.et_search, "field 'mEtSearchName'", EditTextWithDel.class);
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'search_cance' and method 'onClick'");
    target.search_cance = Utils.castView(view, R.id.search_cancel, "field 'search_cance'", TextView.class);
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rc_search_result = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchName = null;
    target.search_cance = null;
    target.rc_search_result = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
