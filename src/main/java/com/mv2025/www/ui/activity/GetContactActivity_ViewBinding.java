/*
 * Connects GetContactActivity's recyclerView field to its view: the constructor looks it up in the
 * source view and assigns it. unbind clears it again, and a second unbind throws
 * IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class GetContactActivity_ViewBinding implements Unbinder {
  private GetContactActivity target;

  @UiThread
  public GetContactActivity_ViewBinding(GetContactActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the "already cleared" check.
    this.target = null;

    target.recyclerView = null;
  }
}
