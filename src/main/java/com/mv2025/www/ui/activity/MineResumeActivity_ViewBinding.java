/*
 * Attaches a click listener to both rows of MineResumeActivity, and each listener forwards to the
 * activity's onClick with the tapped view. The views are kept in fields so that unbind can detach
 * the listeners and drop the references.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class MineResumeActivity_ViewBinding implements Unbinder {
  private MineResumeActivity target;

  private View basicInfoView;

  private View myResumeView;

  public MineResumeActivity_ViewBinding(final MineResumeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_basic_info, "method 'onClick'");
    basicInfoView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps before calling doClick, so
    // a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_resume, "method 'onClick'");
    myResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching an activity that is no longer bound.
    basicInfoView.setOnClickListener(null);
    basicInfoView = null;
    myResumeView.setOnClickListener(null);
    myResumeView = null;
  }
}
