/*
 * Connects ComplainActivity's annotated fields and click method to views in an inflated layout.
 * The constructor resolves the three views by id and routes commit clicks through a debouncing
 * listener to target.onClick. unbind reverses all of this and may be called only once.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

/**
 * description:投诉页面
 *
 */
public class ComplainActivity_ViewBinding implements Unbinder {
    private ComplainActivity target;

    private View commitView;

    /**
     * Each lookup is required, so a layout missing any of these ids fails here rather than leaving
     * a field null. The commit view is found once and then cast, because it backs both a field and
     * the click handler.
     */
    public ComplainActivity_ViewBinding(ComplainActivity target, View view) {
        this.target = target;
        target.et_content = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'et_content'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'et_phone'", EditText.class);
        View view2 = Utils.findRequiredView(view, R.id.commit, "field 'commit' and method 'onClick'");
        target.commit = Utils.castView(view2, R.id.commit, "field 'commit'", TextView.class);
        commitView = view2;
        // ButterKnife's debouncing wrapper drops rapid repeat clicks before forwarding them, which
        // limits duplicate complaint submissions.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ComplainActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently acting on
        // stale state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_content = null;
        target.et_phone = null;
        target.commit = null;

        // Detaching the listener releases the anonymous listener's reference to the activity.
        commitView.setOnClickListener(null);
        commitView = null;

    }
}
