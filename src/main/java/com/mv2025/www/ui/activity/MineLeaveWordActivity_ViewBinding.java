/*
 * Fills MineLeaveWordActivity's tab strip and pager fields with views found by id in a source
 * view, and clears them on unbind. findRequiredViewAsType looks up each id and returns the view as
 * the field's type.
 */
package com.mv2025.www.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineLeaveWordActivity_ViewBinding implements Unbinder {
    private MineLeaveWordActivity target;

    public MineLeaveWordActivity_ViewBinding(MineLeaveWordActivity target, View source) {
        this.target = target;

        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MineLeaveWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call fails the null check above with
        // IllegalStateException.
        this.target = null;

        target.magic_indicator = null;
        target.viewpager = null;
    }
}
