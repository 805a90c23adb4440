/*
 * Connects ProductAddStep1Activity to its layout. The constructor looks up each required view by
 * id in source, casts it to the field's type and stores it in the activity. It then attaches click
 * listeners on the commit and title-right views that forward to the activity's onClick. unbind
 * clears the activity's fields and both listeners, and may be called only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.CustomGridView;

public class ProductAddStep1Activity_ViewBinding implements Unbinder {
  private ProductAddStep1Activity target;

  private View commitView;

  private View titleRightView;

  public ProductAddStep1Activity_ViewBinding(final ProductAddStep1Activity target, View source) {
    this.target = target;

    View view;
    target.ll_authorized_module = Utils.findRequiredViewAsType(source, R.id.ll_authorized_module, "field 'll_authorized_module'", LinearLayout.class);
    target.gv_authorized_module = Utils.findRequiredViewAsType(source, R.id.gv_authorized_module, "field 'gv_authorized_module'", CustomGridView.class);
    target.ll_unauthorized_module = Utils.findRequiredViewAsType(source, R.id.ll_unauthorized_module, "field 'll_unauthorized_module'", LinearLayout.class);
    target.gv_unauthorized_module = Utils.findRequiredViewAsType(source, R.id.gv_unauthorized_module, "field 'gv_unauthorized_module'", CustomGridView.class);
    // The commit view is both a field and a click target, so it is looked up once, cast for the
    // field, and kept in commitView so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title-right view has no field in the activity. It shares one onClick with commit, which
    // tells the two apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductAddStep1Activity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_authorized_module = null;
    target.gv_authorized_module = null;
    target.ll_unauthorized_module = null;
    target.gv_unauthorized_module = null;
    target.commit = null;

    // Listeners are removed so neither view keeps forwarding clicks to the released activity.
    commitView.setOnClickListener(null);
    commitView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
