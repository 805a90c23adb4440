/*
 * Attaches the RecyclerView from the inflated layout to ModuleListActivity and detaches it on
 * unbind.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

public class ModuleListActivity_ViewBinding implements Unbinder {
    private ModuleListActivity target;

    public ModuleListActivity_ViewBinding(ModuleListActivity target, View source) {
        this.target = target;

        // Throws if the layout has no RecyclerView with this id, so the activity never runs with a
        // missing list.
        target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ModuleListActivity target = this.target;
        // A second unbind fails because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle_view = null;
    }
}
