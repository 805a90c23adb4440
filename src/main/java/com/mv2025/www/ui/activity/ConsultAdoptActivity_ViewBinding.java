/*
 * Connects ConsultAdoptActivity's annotated fields and commit click method to views in an inflated
 * layout. The constructor resolves the four views by id and routes clicks on the commit view
 * through a debouncing listener to target.onClick. unbind clears the fields and the listener, and
 * a second call throws.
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
import com.mv2025.www.view.ScrollEditText;

public class ConsultAdoptActivity_ViewBinding implements Unbinder {
    private ConsultAdoptActivity target;

    private View commitView;

    /**
     * Each required lookup fails at once if its id is missing or the view has the wrong type. The
     * activity therefore never runs with these fields unset.
     */
    public ConsultAdoptActivity_ViewBinding(ConsultAdoptActivity target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.et_content = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'et_content'", ScrollEditText.class);
        target.rl_commit = Utils.findRequiredViewAsType(view, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
        // The commit view is looked up once and kept in commitView, because it serves both as the
        // commit field and as the click source that unbind must detach.
        View view2 = Utils.findRequiredView(view, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view2, R.id.commit, "field 'commit'", TextView.class);
        commitView = view2;
        // The debouncing wrapper filters rapid repeat taps, so one tap sends at most one close
        // request.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConsultAdoptActivity target = this.target;
        // Clearing target first makes any later unbind call throw instead of acting on bindings
        // that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.et_content = null;
        target.rl_commit = null;
        target.commit = null;

        // Removing the click listener drops the wrapper's reference to the activity, so the
        // finished page is not kept reachable from this view.
        commitView.setOnClickListener(null);
        commitView = null;

    }
}
