/*
 * Keeps an end-side compound drawable in step with the text. A TextWatcher shows the delete mark
 * when the text is non-empty and removes it when empty. onTouchEvent treats a finger lifted over
 * the mark's area as a clear. Toggling the mark keeps the field's other compound drawables.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A search box that shows a delete mark at its end while it holds text; tapping the mark clears it.
 */
public class EditTextWithDel extends AppCompatEditText {

    private final Drawable deleteMark;

    public EditTextWithDel(Context context) {
        this(context, null);
    }

    public EditTextWithDel(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteMark = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDeleteMark(s.length() > 0);
            }
        });
    }

    private void showDeleteMark(boolean show) {
        // Relative drawables come in start, top, end, bottom order, so index 2 is the end slot the
        // mark uses.
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Intrinsic bounds size the mark to its own width, which the touch test also uses.
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], show ? deleteMark : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is measured from the right edge: with width 600, end padding 20 and a 48 px
        // mark, x must exceed 532. The mark must be showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() > getWidth() - getPaddingEnd() - deleteMark.getIntrinsicWidth()) {
            // Clearing the text fires the watcher, which hides the mark. Returning true keeps the
            // up event from the normal handling.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
