/*
 * Binds a CaseAddComponentActivity's list, its two add buttons and its component container to the
 * activity's fields. Clicks on add_component, add_continue and the title's right area all go to
 * the activity's one onClick(View). The constructor binds everything; unbind reverses it once and
 * throws if it is called a second time.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

/**
 * Binds the views, click handlers of a CaseAddComponentActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class CaseAddComponentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private CaseAddComponentActivity target;

  /**
   * Kept so that unbind can remove the listeners. rl_title_right has no activity field, so
   * viewRlTitleRight is the only reference to it.
   */
  private View viewAddComponent;
  private View viewAddContinue;
  private View viewRlTitleRight;

  /**
   * Each lookup throws IllegalStateException when its id is missing under source, and castView
   * throws when the class does not match.
   */
  public CaseAddComponentActivity_ViewBinding(final CaseAddComponentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_component, "field 'add_component' and method 'onClick'");
    target.add_component = Utils.castView(view, R.id.add_component, "field 'add_component'", TextView.class);
    viewAddComponent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_continue, "field 'add_continue' and method 'onClick'");
    target.add_continue = Utils.castView(view, R.id.add_continue, "field 'add_continue'", TextView.class);
    viewAddContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_component = Utils.findRequiredViewAsType(source, R.id.ll_component, "field 'll_component'", LinearLayout.class);
    // Only the click is bound for the title's right area; no field of the activity is set for it.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewRlTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CaseAddComponentActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.add_component = null;
    target.add_continue = null;
    target.ll_component = null;

    // Removing the listeners drops their hold on target, so the views no longer keep the activity
    // reachable.
    viewAddComponent.setOnClickListener(null);
    viewAddComponent = null;
    viewAddContinue.setOnClickListener(null);
    viewAddContinue = null;
    viewRlTitleRight.setOnClickListener(null);
    viewRlTitleRight = null;
  }
}
