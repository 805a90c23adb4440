/*
 * Looks up the required rc_experts and rl_blur views in a source view and assigns them to the
 * activity's fields. unbind clears both fields and throws IllegalStateException on a second call.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class TechnicalSupportActivity_ViewBinding implements Unbinder {
  private TechnicalSupportActivity target;

  public TechnicalSupportActivity_ViewBinding(TechnicalSupportActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, fails here with the quoted field description.
    target.rc_experts = Utils.findRequiredViewAsType(source, R.id.rc_experts, "field 'rc_experts'", RecyclerView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TechnicalSupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_experts = null;
    target.rl_blur = null;
  }
}
