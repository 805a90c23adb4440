/*
 * Connects the two annotated fragment fields to their views and lets the fragment release them
 * again. The constructor looks up rl_no_data and recycle_view in source by id and fails if either
 * is missing or has another type. unbind nulls both fields and the stored target, and a second
 * call throws IllegalStateException.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineWantBuyCollectionFragment_ViewBinding implements Unbinder {
    private MineWantBuyCollectionFragment target;

    public MineWantBuyCollectionFragment_ViewBinding(MineWantBuyCollectionFragment target, View source) {
        this.target = target;

        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        MineWantBuyCollectionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_no_data = null;
        target.recycle_view = null;
    }
}
