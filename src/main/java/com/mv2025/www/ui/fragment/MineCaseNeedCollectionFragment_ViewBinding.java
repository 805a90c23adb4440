/*
 * Looks up, by id, the indicator and pager that MineCaseNeedCollectionFragment marks with
 * @BindView and stores them in its fields on construction, failing if either is missing or of
 * another type; unbind sets both to null.
 */
package com.mv2025.www.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mv2025.www.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCaseNeedCollectionFragment_ViewBinding implements Unbinder {
    private MineCaseNeedCollectionFragment target;

    public MineCaseNeedCollectionFragment_ViewBinding(MineCaseNeedCollectionFragment target, View source) {
        this.target = target;

        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MineCaseNeedCollectionFragment target = this.target;
        // The target is nulled on the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magic_indicator = null;
        target.viewpager = null;
    }
}
