/*
 * Connects PdfUpdateActivity's annotated fields to the views found under the given root view, and
 * routes taps on the commit and add-component views to the activity's onClick. Every lookup is
 * required, so a missing or wrongly typed view fails during construction rather than later. The
 * two clicked views are kept so that unbind can detach their listeners after clearing the
 * activity's fields, and unbind can run only once.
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

public class PdfUpdateActivity_ViewBinding implements Unbinder {
    private PdfUpdateActivity target;

    private View viewCommit;
    private View viewAddComponent;

    public PdfUpdateActivity_ViewBinding(final PdfUpdateActivity target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_commit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
        // The commit view is both a field and a click source, so it is looked up once, cast, and
        // kept in viewCommit.
        view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
        viewCommit = view;
        // DebouncingOnClickListener ignores taps that follow too quickly after an accepted one,
        // which keeps a double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_component_count = Utils.findRequiredViewAsType(source, R.id.tv_component_count, "field 'tv_component_count'", TextView.class);
        target.rl_components = Utils.findRequiredViewAsType(source, R.id.rl_components, "field 'rl_components'", RelativeLayout.class);
        target.tv_add_component = Utils.findRequiredViewAsType(source, R.id.tv_add_component, "field 'tv_add_component'", TextView.class);
        target.recyclerView_component = Utils.findRequiredViewAsType(source, R.id.rc_component, "field 'recyclerView_component'", RecyclerView.class);
        target.rl_relate = Utils.findRequiredViewAsType(source, R.id.rl_relate, "field 'rl_relate'", RelativeLayout.class);
        // The add-component view has no field in the activity and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.ll_add_component, "method 'onClick'");
        viewAddComponent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        PdfUpdateActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.rl_commit = null;
        target.commit = null;
        target.tv_component_count = null;
        target.rl_components = null;
        target.tv_add_component = null;
        target.recyclerView_component = null;
        target.rl_relate = null;

        // Removing the listeners means the views no longer hold the anonymous listeners that
        // reference the activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewAddComponent.setOnClickListener(null);
        viewAddComponent = null;
    }
}
