/*
 * Connects MineArticleCollectFragment's no-data layout and XRecyclerView fields to their views in
 * the inflated layout, and clears them again on unbind. Each lookup throws if the id is missing or
 * the view has another type. unbind throws if called a second time, since it clears target first.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineArticleCollectFragment_ViewBinding implements Unbinder {
  private MineArticleCollectFragment target;

  public MineArticleCollectFragment_ViewBinding(MineArticleCollectFragment target, View source) {
    this.target = target;

    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MineArticleCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_no_data = null;
    target.recycle_view = null;
  }
}
