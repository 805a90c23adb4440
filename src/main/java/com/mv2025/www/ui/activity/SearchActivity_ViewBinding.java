/*
 * Connects SearchActivity to its inflated layout. The constructor looks up nine views by id, casts
 * them into the activity's fields, and gives five of them (the search field, cancel, back and both
 * type labels) a debounced click listener that forwards to the activity's onClick. unbind reverses
 * this once, nulling the fields and detaching those listeners; a second call throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.EditTextWithDel;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Clickable views are kept separately from the activity's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View etSearchView;

  private View searchCancelView;

  private View titleBackView;

  private View typeProductView;

  private View typeCompanyView;

  /**
   * findRequiredView and castView throw if an id is missing from source or its view has another
   * type, so the layout must hold all nine ids with matching classes. The local view variable is
   * reused for each clickable view.
   */
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearchName' and method 'onClick'");
    target.mEtSearchName = Utils.castView(view, R.id.et_search, "field 'mEtSearchName'", EditTextWithDel.class);
    etSearchView = view;
    // DebouncingOnClickListener ignores further taps until the main thread resets it after the
    // first, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "field 'search_cancel' and method 'onClick'");
    target.search_cancel = Utils.castView(view, R.id.search_cancel, "field 'search_cancel'", TextView.class);
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rc_search_result = Utils.findRequiredViewAsType(source, R.id.rc_search_result, "field 'rc_search_result'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'onClick'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", RelativeLayout.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_search_type = Utils.findRequiredViewAsType(source, R.id.ll_search_type, "field 'll_search_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_type_product, "field 'tv_type_product' and method 'onClick'");
    target.tv_type_product = Utils.castView(view, R.id.tv_type_product, "field 'tv_type_product'", TextView.class);
    typeProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_company, "field 'tv_type_company' and method 'onClick'");
    target.tv_type_company = Utils.castView(view, R.id.tv_type_company, "field 'tv_type_company'", TextView.class);
    typeCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind throws
    // instead of touching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_title = null;
    target.mEtSearchName = null;
    target.ll_search = null;
    target.search_cancel = null;
    target.rc_search_result = null;
    target.title_back = null;
    target.ll_search_type = null;
    target.tv_type_product = null;
    target.tv_type_company = null;

    // Removing each listener drops the anonymous listener object, which captures the activity,
    // from the view.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    typeProductView.setOnClickListener(null);
    typeProductView = null;
    typeCompanyView.setOnClickListener(null);
    typeCompanyView = null;
  }
}
