/*
 * Connects AuditBrandActivity's list and no-data fields to their views and sends clicks on the
 * title-right view to its onClick. The constructor looks up each view and fails if one is missing;
 * unbind releases all of them and may run only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class AuditBrandActivity_ViewBinding implements Unbinder {
    private AuditBrandActivity target;

    private View titleRightView;

    /**
     * Both fields are set before the click listener is attached, so onClick can only run against
     * bound views.
     */
    public AuditBrandActivity_ViewBinding(final AuditBrandActivity target, View source) {
        this.target = target;

        View view;
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_title_right, "method 'onClick'");
        titleRightView = view;
        // The debouncing listener drops rapid repeated taps, so a double tap does not trigger
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AuditBrandActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recycle_view = null;
        target.rl_no_data = null;

        titleRightView.setOnClickListener(null);
        titleRightView = null;
    }
}
