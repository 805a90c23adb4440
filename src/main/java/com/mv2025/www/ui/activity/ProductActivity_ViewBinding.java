/*
 * Binds ProductActivity's views by id and wires seven clickable views to its single onClick
 * method, passing the clicked view as the only argument. Nine activity fields are filled here;
 * rl_empty, tv_confirm, tv_reset_filter, rl_filter_all and rl_title_right have listeners but no
 * field. The constructor looks up every view once and throws if any is missing, and unbind
 * reverses the work: it nulls the fields, then detaches each listener through the private view
 * references. unbind may run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.view.BadgeButton;
import com.youth.banner.Banner;

public class ProductActivity_ViewBinding implements Unbinder {
  private ProductActivity target;

  /**
   * Each private view field holds a clickable view so unbind can detach its listener later.
   */
  private View viewEmpty;

  private View viewRlVs;

  private View viewRlEmpty;

  private View viewTvConfirm;

  private View viewTvResetFilter;

  private View viewRlFilterAll;

  private View viewRlTitleRight;

  public ProductActivity_ViewBinding(final ProductActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the id is absent or the view has the wrong
    // type.
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", RecyclerView.class);
    target.filter_children = Utils.findRequiredViewAsType(source, R.id.filter_children, "field 'filter_children'", LinearLayout.class);
    target.rc_filter_children = Utils.findRequiredViewAsType(source, R.id.rc_filter_children, "field 'rc_filter_children'", RecyclerView.class);
    // This view is both a field and a click target. It is assigned without a cast because the
    // field accepts a plain View.
    view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onClick'");
    target.empty = view;
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The product list is a third-party XRecyclerView, so the type check here is against that
    // class and not RecyclerView.
    target.rc_products = Utils.findRequiredViewAsType(source, R.id.rc_products, "field 'rc_products'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_vs, "field 'rl_vs' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout before it is assigned; rl_vs is also
    // a click target.
    target.rl_vs = Utils.castView(view, R.id.rl_vs, "field 'rl_vs'", RelativeLayout.class);
    viewRlVs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.reb_point = Utils.findRequiredViewAsType(source, R.id.reb_point, "field 'reb_point'", BadgeButton.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // The banner view comes from a third-party banner library.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // From here on, views are bound only for clicks and have no activity field.
    view = Utils.findRequiredView(source, R.id.rl_empty, "method 'onClick'");
    viewRlEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_filter, "method 'onClick'");
    viewTvResetFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_filter_all, "method 'onClick'");
    viewRlFilterAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewRlTitleRight = view;
    // The title-right area forwards to the same onClick as the other six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filter = null;
    target.filter_children = null;
    target.rc_filter_children = null;
    target.empty = null;
    target.rc_products = null;
    target.rl_vs = null;
    target.reb_point = null;
    target.title_right = null;
    target.banner = null;

    // Detaching listeners drops the anonymous classes' hold on the activity after unbinding.
    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewRlVs.setOnClickListener(null);
    viewRlVs = null;
    viewRlEmpty.setOnClickListener(null);
    viewRlEmpty = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvResetFilter.setOnClickListener(null);
    viewTvResetFilter = null;
    viewRlFilterAll.setOnClickListener(null);
    viewRlFilterAll = null;
    viewRlTitleRight.setOnClickListener(null);
    viewRlTitleRight = null;
  }
}
