/*
 * Binds a HomeActivity to its layout. The constructor stores the recycler list and the title bar
 * in the activity's fields and routes clicks on the search field to the activity's onClick. unbind
 * reverses both steps and throws if it is called twice.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View viewEtSearch;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", XRecyclerView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    // The search field only receives a click listener and has no activity field, so viewEtSearch
    // is the one reference kept for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    viewEtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.rl_title = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
  }
}
