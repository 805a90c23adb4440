/*
 * Connects ParamMoreActivity's annotated fields to views found under a source view and sends
 * clicks on three views to the activity's onClick. The constructor does the finding and listener
 * setup, and unbind reverses it by nulling the fields and removing the listeners.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

/**
 * The clicked views are kept so unbind can remove their listeners.
 */
public class ParamMoreActivity_ViewBinding implements Unbinder {
  private ParamMoreActivity target;

  private View correctionView;

  private View commitView;

  private View titleRightView;

  public ParamMoreActivity_ViewBinding(final ParamMoreActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing, or one of the wrong type, makes binding fail with an
    // exception that names the field.
    target.rc_param = Utils.findRequiredViewAsType(source, R.id.rc_param, "field 'rc_param'", RecyclerView.class);
    target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_correction, "field 'rl_correction' and method 'onClick'");
    target.rl_correction = Utils.castView(view, R.id.rl_correction, "field 'rl_correction'", RelativeLayout.class);
    correctionView = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title-right view is only wired for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ParamMoreActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_param = null;
    target.rl_blur = null;
    target.title_right = null;
    target.rl_commit = null;
    target.rl_correction = null;
    target.commit = null;

    correctionView.setOnClickListener(null);
    correctionView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
