/*
 * Binds PrivateLetterDetailActivity's views by id and routes taps on the title-right area and the
 * send button to its onClick. unbind nulls the bound fields and detaches both listeners, and may
 * run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.ScrollEditText;

public class PrivateLetterDetailActivity_ViewBinding implements Unbinder {
  private PrivateLetterDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View viewRlTitleRight;

  private View viewBtnSend;

  public PrivateLetterDetailActivity_ViewBinding(final PrivateLetterDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field name in the message if the id is missing
    // or has another type.
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", ScrollEditText.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    viewRlTitleRight = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateLetterDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle_view = null;
    target.et_input = null;
    target.title_right = null;

    // Listeners are cleared so these views keep no reference to the activity after unbinding.
    viewRlTitleRight.setOnClickListener(null);
    viewRlTitleRight = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
