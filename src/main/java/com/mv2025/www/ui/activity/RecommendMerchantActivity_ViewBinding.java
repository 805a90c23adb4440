/*
 * Connects RecommendMerchantActivity's two bound fields to views found under the given root, and
 * clears them again on unbind.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class RecommendMerchantActivity_ViewBinding implements Unbinder {
  private RecommendMerchantActivity target;

  public RecommendMerchantActivity_ViewBinding(RecommendMerchantActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view has another
    // type.
    target.rc_company = Utils.findRequiredViewAsType(source, R.id.rc_company, "field 'rc_company'", RecyclerView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecommendMerchantActivity target = this.target;
    // Calling unbind a second time throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_company = null;
    target.rl_blur = null;
  }
}
