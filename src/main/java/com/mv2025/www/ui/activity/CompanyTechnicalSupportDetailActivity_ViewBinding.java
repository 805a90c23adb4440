/*
 * Binds the five view fields of CompanyTechnicalSupportDetailActivity by id and clears them again
 * in unbind. No listeners are attached, so unbinding only sets the fields to null and blocks a
 * second call.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;
import com.mv2025.www.view.RatingStarView;

public class CompanyTechnicalSupportDetailActivity_ViewBinding implements Unbinder {
    private CompanyTechnicalSupportDetailActivity target;

    @UiThread
    public CompanyTechnicalSupportDetailActivity_ViewBinding(CompanyTechnicalSupportDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the layout lacks the id or the view has another type, and the
        // quoted text names the field in that error.
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.ratingStarView = Utils.findRequiredViewAsType(source, R.id.ratingStarView, "field 'ratingStarView'", RatingStarView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.rc_salesman = Utils.findRequiredViewAsType(source, R.id.rc_salesman, "field 'rc_salesman'", RecyclerView.class);
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyTechnicalSupportDetailActivity target = this.target;
        // A repeated unbind throws, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_company_name = null;
        target.ratingStarView = null;
        target.tv_score = null;
        target.rc_salesman = null;
        target.rl_blur = null;
    }
}
