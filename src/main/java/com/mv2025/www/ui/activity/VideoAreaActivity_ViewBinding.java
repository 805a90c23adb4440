/*
 * Finds the XRecyclerView with id recycle_view in the source view and stores it in the activity's
 * field. unbind nulls that field and drops the activity reference, so a second unbind throws
 * IllegalStateException.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class VideoAreaActivity_ViewBinding implements Unbinder {
    private VideoAreaActivity target;

    public VideoAreaActivity_ViewBinding(VideoAreaActivity target, View source) {
        this.target = target;

        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoAreaActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_view = null;
    }
}
