/*
 * Connects the fragment's @BindView fields and its rl_top click handler to views in the inflated
 * layout, and undoes that on unbind. The constructor fills the four fields and fails if a required
 * view is missing or has the wrong type; unbind clears them and removes the click listener.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DiscoveryRecruitmentFragment_ViewBinding implements Unbinder {
    private DiscoveryRecruitmentFragment target;

    /**
     * Kept so unbind can remove the click listener set in the constructor.
     */
    private View topView;

    public DiscoveryRecruitmentFragment_ViewBinding(final DiscoveryRecruitmentFragment target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
        target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        topView = view;
        // The debouncing wrapper drops rapid repeat clicks before forwarding to the fragment's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DiscoveryRecruitmentFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.container = null;
        target.rl_no_data = null;
        target.rl_top = null;

        topView.setOnClickListener(null);
        topView = null;
    }
}
