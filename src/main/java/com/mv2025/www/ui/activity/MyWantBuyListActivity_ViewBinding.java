/*
 * Binds the three views of the want-buy list layout to MyWantBuyListActivity's fields by id, and
 * each lookup throws if its view is absent. unbind sets those fields back to null.
 */
package com.mv2025.www.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class MyWantBuyListActivity_ViewBinding implements Unbinder {
    private MyWantBuyListActivity target;

    public MyWantBuyListActivity_ViewBinding(MyWantBuyListActivity target, View source) {
        this.target = target;

        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.rl_blur = Utils.findRequiredViewAsType(source, R.id.rl_blur, "field 'rl_blur'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyWantBuyListActivity target = this.target;
        // target doubles as the bound flag, so a second unbind throws here before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_view = null;
        target.rl_no_data = null;
        target.rl_blur = null;
    }
}
