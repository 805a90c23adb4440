/*
 * Connects rl_no_data and recycle_view on the fragment to their views by id, failing if either is
 * missing or has another type. unbind nulls both fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MineWantBuyFragment_ViewBinding implements Unbinder {
    private MineWantBuyFragment target;

    public MineWantBuyFragment_ViewBinding(MineWantBuyFragment target, View source) {
        this.target = target;

        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        MineWantBuyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rl_no_data = null;
        target.recycle_view = null;
    }
}
