package com.mv2025.www.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the arrow (quick operation) popup: an icon and its text.
 */
public class ArrowPopupWindowBean {

    private Drawable drawable;
    private String text;

    /**
     * There are no setters. The drawable is held by reference, so sharing one instance shares its
     * state.
     */
    public ArrowPopupWindowBean(Drawable drawable, String text) {
        this.drawable = drawable;
        this.text = text;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getText() {
        return text;
    }
}
