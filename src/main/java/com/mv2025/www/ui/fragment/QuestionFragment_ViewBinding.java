/*
 * Connects QuestionFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It also attaches click listeners to the two "all"
 * labels, which forward to the fragment's onClick. unbind undoes all of this and may run only
 * once.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View viewSingleAll;

  private View viewMultiAll;

  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    target.ll_multi = Utils.findRequiredViewAsType(source, R.id.ll_multi, "field 'll_multi'", LinearLayout.class);
    target.recycle_view_single = Utils.findRequiredViewAsType(source, R.id.recycle_view_single, "field 'recycle_view_single'", RecyclerView.class);
    target.recycle_view_multi = Utils.findRequiredViewAsType(source, R.id.recycle_view_multi, "field 'recycle_view_multi'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_single_all, "method 'onClick'");
    viewSingleAll = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap opens the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_multi_all, "method 'onClick'");
    viewMultiAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_single = null;
    target.ll_multi = null;
    target.recycle_view_single = null;
    target.recycle_view_multi = null;
    target.rl_no_data = null;
    target.rl_blur = null;

    viewSingleAll.setOnClickListener(null);
    viewSingleAll = null;
    viewMultiAll.setOnClickListener(null);
    viewMultiAll = null;
  }
}
