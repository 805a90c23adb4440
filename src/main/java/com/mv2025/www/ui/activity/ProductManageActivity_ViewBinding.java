/*
 * Connects ProductManageActivity's fields and click handling to a root view. It looks up each
 * required view by id, casts the ones stored in fields, and gives the four clickable views
 * debouncing listeners that all call target.onClick. Those four views are kept so unbind can
 * detach their listeners. unbind also clears the target's fields, and a second call throws because
 * the target has already been cleared.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.LazyViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

public class ProductManageActivity_ViewBinding implements Unbinder {
  private ProductManageActivity target;

  private View rlAdd;

  private View rlTitleRight;

  private View addModule;

  private View rlShow;

  /**
   * findRequiredView fails with the description string, naming the field or method, when the id is
   * absent from source.
   */
  public ProductManageActivity_ViewBinding(final ProductManageActivity target, View source) {
    this.target = target;

    View view;
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LazyViewPager.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    // rl_add is both a field and a click target, so it is looked up once and the same view is cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'onClick'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    rlAdd = view;
    // The debouncing wrapper suppresses rapid repeat clicks before passing the click on to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_title_right, add_module and rl_show have no fields on the activity; they are kept here
    // only so unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    rlTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_module, "method 'onClick'");
    addModule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show, "method 'onClick'");
    rlShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductManageActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic_indicator = null;
    target.viewpager = null;
    target.title_right = null;
    target.rl_add = null;

    // Removing the listeners drops their references to the activity; the view fields are then
    // nulled.
    rlAdd.setOnClickListener(null);
    rlAdd = null;
    rlTitleRight.setOnClickListener(null);
    rlTitleRight = null;
    addModule.setOnClickListener(null);
    addModule = null;
    rlShow.setOnClickListener(null);
    rlShow = null;
  }
}
