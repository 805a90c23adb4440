/*
 * Binds the filter screen. The rc_filters list and tv_check_result go into ProductFilterActivity's
 * fields, and taps on tv_check_result and tv_reset both reach the activity's onClick. unbind
 * detaches both listeners, clears the two fields and throws if called again.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ProductFilterActivity_ViewBinding implements Unbinder {
    private ProductFilterActivity activity;
    private View tvCheckResultView;
    private View tvResetView;

    public ProductFilterActivity_ViewBinding(final ProductFilterActivity activity, View source) {
        this.activity = activity;
        activity.rc_filters = Utils.findRequiredViewAsType(source, R.id.rc_filters, "field 'rc_filters'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_check_result, "field 'tv_check_result' and method 'onClick'");
        activity.tv_check_result = Utils.castView(view, R.id.tv_check_result, "field 'tv_check_result'", TextView.class);
        tvCheckResultView = view;
        // All debouncing listeners share one enabled flag, so a tap on one view that follows a tap
        // on the other before the main thread re-enables clicks is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // tv_reset is wired for clicks only, with no activity field, so tvResetView is the only
        // reference through which unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
        tvResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ProductFilterActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulled first so a repeat call to unbind reaches the exception above.
            this.activity = null;
            target.rc_filters = null;
            target.tv_check_result = null;
            this.tvCheckResultView.setOnClickListener(null);
            this.tvCheckResultView = null;
            this.tvResetView.setOnClickListener(null);
            this.tvResetView = null;
        }
    }
}
