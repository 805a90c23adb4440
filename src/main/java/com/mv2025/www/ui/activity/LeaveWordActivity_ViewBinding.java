package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

/**
 * Binds the views, click handlers of a LeaveWordActivity (written by hand in the shape that
 * butterknife 10.2.3 generates). Every lookup is required: a missing id or another class throws.
 */
public class LeaveWordActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null until unbind. A second unbind throws.
   */
  private LeaveWordActivity target;

  private View viewCommit;

  public LeaveWordActivity_ViewBinding(final LeaveWordActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // commit is looked up once. It is stored in the field and is also the view that gets the
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LeaveWordActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.commit = null;

    // The listener captures the target, so detaching it releases the activity from the view.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
