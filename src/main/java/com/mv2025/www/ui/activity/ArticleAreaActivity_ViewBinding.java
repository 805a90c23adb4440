/*
 * Looks up ArticleAreaActivity's recycle_view and container by id in the source view and assigns
 * them as the required types; unbind nulls both fields and the stored target.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class ArticleAreaActivity_ViewBinding implements Unbinder {
  private ArticleAreaActivity target;

  public ArticleAreaActivity_ViewBinding(ArticleAreaActivity target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArticleAreaActivity target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.container = null;
  }
}
