/*
 * Looks up recycle_view and rl_no_data by id under the root view and assigns them to the
 * activity's fields; a missing or wrongly typed view makes the constructor fail. unbind() clears
 * the target and both fields.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class CompanyPdfActivity_ViewBinding implements Unbinder {
  private CompanyPdfActivity target;

  public CompanyPdfActivity_ViewBinding(CompanyPdfActivity target, View source) {
    this.target = target;

    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanyPdfActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.rl_no_data = null;
  }
}
