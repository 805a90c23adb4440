/*
 * Connects the activity's views and clicks: the constructor looks up the list and commit views in
 * the source view, stores them in the target's fields, and attaches debounced click listeners to
 * commit and the title-right area that both call target.onClick. unbind undoes this and works
 * once; a second call throws.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ProductAddStep2UnauthorizedActivity_ViewBinding implements Unbinder {
  private ProductAddStep2UnauthorizedActivity target;

  /**
   * Kept so unbind can detach the listener.
   */
  private View viewCommit;

  private View viewTitleRight;

  public ProductAddStep2UnauthorizedActivity_ViewBinding(
      final ProductAddStep2UnauthorizedActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws when no view with that id exists; the description names the field
    // in that error.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductAddStep2UnauthorizedActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}
