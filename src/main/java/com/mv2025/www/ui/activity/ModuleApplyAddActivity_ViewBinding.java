/*
 * Binds the two input fields and the commit button of ModuleApplyAddActivity by id, and forwards
 * commit clicks to its onClick through a debouncing listener. unbind nulls the fields and detaches
 * that listener, and a second unbind throws because target is already null.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ModuleApplyAddActivity_ViewBinding implements Unbinder {
  private ModuleApplyAddActivity target;

  private View commitView;

  public ModuleApplyAddActivity_ViewBinding(final ModuleApplyAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here at bind time.
    target.et_module_name = Utils.findRequiredViewAsType(source, R.id.et_module_name, "field 'et_module_name'", EditText.class);
    target.et_param = Utils.findRequiredViewAsType(source, R.id.et_param, "field 'et_param'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    // Kept so unbind can remove the listener, which holds the activity through target.
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ModuleApplyAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_module_name = null;
    target.et_param = null;
    target.commit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
