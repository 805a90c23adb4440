package com.mv2025.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the lens calculators' input area.
 */
public class KeyboardListenLayout extends RelativeLayout {

    /**
     * Only the inflation constructor exists, so it is created from layouts.
     */
    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
