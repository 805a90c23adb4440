package com.mv2025.www.adapter;

import android.content.Context;

/**
 * Base of the text adapters that feed a WheelView: the wheel asks for the item count and each
 * item's text, and draws the text at this adapter's size (sp).
 */
public abstract class AbstractTextAdapter {

    /**
     * Text size in sp that every adapter starts with until setTextSize is called.
     */
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
