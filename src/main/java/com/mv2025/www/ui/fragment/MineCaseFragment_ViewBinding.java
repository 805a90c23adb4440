/*
 * Looks up, by id, the two views MineCaseFragment marks with @BindView and stores them in its
 * fields when constructed, failing if either is missing or of another type; unbind sets both
 * fields to null.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineCaseFragment_ViewBinding implements Unbinder {
    private MineCaseFragment target;

    public MineCaseFragment_ViewBinding(MineCaseFragment target, View source) {
        this.target = target;

        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        MineCaseFragment target = this.target;
        // The target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_no_data = null;
        target.recycle_view = null;
    }
}
