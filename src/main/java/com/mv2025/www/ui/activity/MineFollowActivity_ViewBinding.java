/*
 * Fills MineFollowActivity's list and empty-state fields with views looked up by id in a source
 * view, and nulls them on unbind. findRequiredViewAsType finds each id and returns the view as the
 * field's declared type.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineFollowActivity_ViewBinding implements Unbinder {
    private MineFollowActivity target;

    public MineFollowActivity_ViewBinding(MineFollowActivity target, View source) {
        this.target = target;

        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MineFollowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind call hits the null check above and throws
        // IllegalStateException.
        this.target = null;

        target.recycle_view = null;
        target.rl_no_data = null;
    }
}
