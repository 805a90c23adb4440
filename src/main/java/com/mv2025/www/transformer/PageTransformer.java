package com.mv2025.www.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Card carousel look for a ViewPager: the centred page is full size and the pages beside it shrink
 * and fade as they move away from the centre.
 */
public class PageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // Clamped to 1, so pages further out stay at the minimum. For example, position 0.5 gives
        // scale 0.925 and alpha 0.8.
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * distance);
    }
}
