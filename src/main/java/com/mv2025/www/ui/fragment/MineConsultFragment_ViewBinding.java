/*
 * Binds the no-data layout and the list of MineConsultFragment from an inflated root by id, and
 * nulls both fields again on unbind.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

/*我的采购询盘*/
public class MineConsultFragment_ViewBinding implements Unbinder{
    private MineConsultFragment target;

    public MineConsultFragment_ViewBinding(MineConsultFragment target, View view) {
        this.target = target;
        // Each view is found by id in the given root and cast to the stated type; the quoted field
        // name is used in the error if the view is missing or of another type.
        target.rl_no_data = Utils.findRequiredViewAsType(view, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.recycle_view = Utils.findRequiredViewAsType(view, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        MineConsultFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rl_no_data = null;
        target.recycle_view = null;

    }
}
