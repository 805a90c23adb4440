/*
 * Binds the list view into ConsultWantBuyParticipantActivity's recycle_view when created and nulls
 * it on unbind, which throws if called a second time.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ConsultWantBuyParticipantActivity_ViewBinding implements Unbinder {
  private ConsultWantBuyParticipantActivity target;

  public ConsultWantBuyParticipantActivity_ViewBinding(ConsultWantBuyParticipantActivity target,
      View source) {
    this.target = target;

    // Fails when the view is missing or is not a RecyclerView, naming the field in the error.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConsultWantBuyParticipantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
  }
}
