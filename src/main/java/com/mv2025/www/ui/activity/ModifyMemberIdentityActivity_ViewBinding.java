/*
 * Binds the RecyclerView and the empty-state layout of ModifyMemberIdentityActivity by id, with no
 * click handlers; unbind nulls both fields and throws if called a second time.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ModifyMemberIdentityActivity_ViewBinding implements Unbinder {
  private ModifyMemberIdentityActivity target;

  public ModifyMemberIdentityActivity_ViewBinding(ModifyMemberIdentityActivity target, View source) {
    this.target = target;

    // Both lookups throw at bind time if the id is missing or the view has another type.
    target.rc_member = Utils.findRequiredViewAsType(source, R.id.rc_member, "field 'rc_member'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ModifyMemberIdentityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_member = null;
    target.rl_no_data = null;
  }
}
