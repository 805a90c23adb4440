/*
 * Binds the tab strip and the pager of MineConsultWantBuyCollectionFragment by id, and nulls both
 * fields on unbind.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineConsultWantBuyCollectionFragment_ViewBinding implements Unbinder {
    private MineConsultWantBuyCollectionFragment target;

    public MineConsultWantBuyCollectionFragment_ViewBinding(MineConsultWantBuyCollectionFragment target, View view) {
        this.target = target;
        // Each lookup fails with the quoted field name if the view is missing or of another type.
        target.magic_indicator = Utils.findRequiredViewAsType(view, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MineConsultWantBuyCollectionFragment target = this.target;
        // Throws on a second call, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic_indicator = null;
        target.viewpager = null;
    }
}
