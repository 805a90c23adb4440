/*
 * Connects the activity's annotated fields to views in its layout, routes commit clicks to
 * onClick, and releases both in unbind. The one-argument constructor looks views up in the
 * window's decor view. Every lookup is required, so a missing id or a wrong view type fails at
 * binding time. The commit view is kept in a field so unbind can remove its click listener.
 */
package com.mv2025.www.model;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class StaffTransferTopicActivity_ViewBinding implements Unbinder {
    private StaffTransferTopicActivity target;
    private View view7f0900dd;

    public StaffTransferTopicActivity_ViewBinding(StaffTransferTopicActivity staffTransferTopicActivity) {
        this(staffTransferTopicActivity, staffTransferTopicActivity.getWindow().getDecorView());
    }

    public StaffTransferTopicActivity_ViewBinding(final StaffTransferTopicActivity staffTransferTopicActivity, View view) {
        this.target = staffTransferTopicActivity;
        staffTransferTopicActivity.rc_member = Utils.findRequiredViewAsType(view, R.id.rc_member, "field 'rc_member'", RecyclerView.class);
        staffTransferTopicActivity.rl_no_data = Utils.findRequiredViewAsType(view, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.commit, "field 'commit' and method 'onClick'");
        staffTransferTopicActivity.commit = Utils.castView(findRequiredView, R.id.commit, "field 'commit'", TextView.class);
        this.view7f0900dd = findRequiredView;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to the
        // activity's onClick.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                staffTransferTopicActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        StaffTransferTopicActivity staffTransferTopicActivity = this.target;
        // A second unbind throws, because the first one clears target; the bound fields are then
        // nulled so the activity no longer holds its views.
        if (staffTransferTopicActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        staffTransferTopicActivity.rc_member = null;
        staffTransferTopicActivity.rl_no_data = null;
        staffTransferTopicActivity.commit = null;
        this.view7f0900dd.setOnClickListener(null);
        this.view7f0900dd = null;
    }
}
