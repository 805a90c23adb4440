package com.mv2025.www.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * On/off switch of the settings and edit screens (checked state, OnCheckedChangeListener).
 */
public class SwitchButton extends SwitchCompat {

    /**
     * Adds nothing to SwitchCompat; only the inflation constructor is provided.
     */
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
