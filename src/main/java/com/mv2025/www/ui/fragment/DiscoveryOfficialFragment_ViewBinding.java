/*
 * Generated ButterKnife binder for the fragment. The constructor looks up four required views by
 * id, stores them in the fragment's fields and routes clicks on rl_top, through a debouncing
 * listener, to the fragment's onClick. unbind clears those fields and the listener.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class DiscoveryOfficialFragment_ViewBinding implements Unbinder {
    private DiscoveryOfficialFragment target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    private View viewRlTop;

    public DiscoveryOfficialFragment_ViewBinding(DiscoveryOfficialFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top' and method 'onClick'");
        target.rl_top = Utils.castView(view, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        viewRlTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DiscoveryOfficialFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.container = null;
        target.rl_no_data = null;
        target.rl_top = null;

        viewRlTop.setOnClickListener(null);
        viewRlTop = null;
    }
}
