/*
 * Finds the merchant list and line views in the inflated layout and stores them in the fragment;
 * unbind clears them again.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class RecommendMerchantFragment_ViewBinding implements Unbinder {
  private RecommendMerchantFragment target;

  public RecommendMerchantFragment_ViewBinding(RecommendMerchantFragment target, View source) {
    this.target = target;

    target.rc_company = Utils.findRequiredViewAsType(source, R.id.rc_company, "field 'rc_company'", RecyclerView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMerchantFragment target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_company = null;
    target.line = null;
  }
}
