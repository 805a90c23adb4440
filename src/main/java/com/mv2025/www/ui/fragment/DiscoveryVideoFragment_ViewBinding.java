/*
 * Binds the fragment's four annotated views and routes taps on rl_top to its onClick, then undoes
 * all of this in unbind. A required view that is absent from the layout makes the find call fail
 * when the binding is made.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DiscoveryVideoFragment_ViewBinding implements Unbinder {
    private DiscoveryVideoFragment target;

    private View rlTopView;

    public DiscoveryVideoFragment_ViewBinding(final DiscoveryVideoFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
        target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        rlTopView = view;
        // DebouncingOnClickListener ignores a tap that follows the previous one too closely, so
        // quick repeated taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DiscoveryVideoFragment target = this.target;
        // Calling unbind a second time throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.container = null;
        target.rl_no_data = null;
        target.rl_top = null;

        // Clears the listener so the view no longer holds a reference to the fragment.
        rlTopView.setOnClickListener(null);
        rlTopView = null;
    }
}
