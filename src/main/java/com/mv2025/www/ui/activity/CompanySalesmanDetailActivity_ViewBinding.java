/*
 * Binds a CompanySalesmanDetailActivity to its layout by finding six required views in the given
 * root view, each checked against its expected type, and storing them in the activity's fields.
 * unbind nulls those fields once and throws if called again. No listeners are attached here, so
 * unbinding only drops the view references.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RatingStarView;

public class CompanySalesmanDetailActivity_ViewBinding implements Unbinder {
  private CompanySalesmanDetailActivity activity;

  public CompanySalesmanDetailActivity_ViewBinding(CompanySalesmanDetailActivity activity,
      View source) {
    this.activity = activity;

    // Each lookup throws with a message naming the field if the id is missing or the view has a
    // different type.
    activity.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    activity.ratingStarView = Utils.findRequiredViewAsType(source, R.id.ratingStarView, "field 'ratingStarView'", RatingStarView.class);
    activity.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    activity.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    activity.rc_salesman = Utils.findRequiredViewAsType(source, R.id.rc_salesman, "field 'rc_salesman'", RecyclerView.class);
    activity.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CompanySalesmanDetailActivity activity = this.activity;
    // A null activity means unbind already ran, because it clears this field before nulling the
    // views.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.tv_company_name = null;
    activity.ratingStarView = null;
    activity.tv_score = null;
    activity.tv_text = null;
    activity.rc_salesman = null;
    activity.rl_blur = null;
  }
}
