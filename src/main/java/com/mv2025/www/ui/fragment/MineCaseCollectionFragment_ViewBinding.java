/*
 * Fills MineCaseCollectionFragment's rl_no_data and recycle_view fields from the given view, and
 * nulls them on unbind. Utils.findRequiredViewAsType fails if an id is missing or is of another
 * type.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineCaseCollectionFragment_ViewBinding implements Unbinder {
    private MineCaseCollectionFragment target;

    public MineCaseCollectionFragment_ViewBinding(MineCaseCollectionFragment target, View source) {
        this.target = target;

        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        MineCaseCollectionFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_no_data = null;
        target.recycle_view = null;
    }
}
