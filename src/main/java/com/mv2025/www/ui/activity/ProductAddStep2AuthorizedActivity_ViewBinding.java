/*
 * Connects ProductAddStep2AuthorizedActivity to its layout. The constructor finds each required
 * view by id in source, casts it to its field type and stores it in the activity, including the
 * two module-name headings and both brand grids. It then attaches click listeners on the commit
 * and title-right views that forward to the activity's onClick. unbind reverses this, nulling the
 * fields and removing both listeners, and may run only once.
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

public class ProductAddStep2AuthorizedActivity_ViewBinding implements Unbinder {
  private ProductAddStep2AuthorizedActivity target;

  private View commitView;

  private View titleRightView;

  public ProductAddStep2AuthorizedActivity_ViewBinding(final ProductAddStep2AuthorizedActivity target,
      View source) {
    this.target = target;

    View view;
    target.ll_authorized_brand = Utils.findRequiredViewAsType(source, R.id.ll_authorized_brand, "field 'll_authorized_brand'", LinearLayout.class);
    target.module_name1 = Utils.findRequiredViewAsType(source, R.id.module_name1, "field 'module_name1'", TextView.class);
    target.gv_authorized_brand = Utils.findRequiredViewAsType(source, R.id.gv_authorized_brand, "field 'gv_authorized_brand'", CustomGridView.class);
    target.ll_unauthorized_brand = Utils.findRequiredViewAsType(source, R.id.ll_unauthorized_brand, "field 'll_unauthorized_brand'", LinearLayout.class);
    target.module_name2 = Utils.findRequiredViewAsType(source, R.id.module_name2, "field 'module_name2'", TextView.class);
    target.gv_unauthorized_brand = Utils.findRequiredViewAsType(source, R.id.gv_unauthorized_brand, "field 'gv_unauthorized_brand'", CustomGridView.class);
    // One lookup serves both the commit field and its click listener; the view is kept in
    // commitView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title-right view is bound only for its click, so titleRightView is its sole reference.
    // The activity's onClick tells it apart from commit by view id.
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
    ProductAddStep2AuthorizedActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_authorized_brand = null;
    target.module_name1 = null;
    target.gv_authorized_brand = null;
    target.ll_unauthorized_brand = null;
    target.module_name2 = null;
    target.gv_unauthorized_brand = null;
    target.commit = null;

    // Listeners are removed before the references are dropped, so neither view keeps forwarding
    // clicks to the released activity.
    commitView.setOnClickListener(null);
    commitView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
