package com.mv2025.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A multi-line EditText inside a scrolling screen: while its own text can scroll, it keeps the
 * touch from the scrolling parent.
 */
public class ScrollEditText extends AppCompatEditText {

    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True only while the text overflows in either direction.
        boolean canScroll = canScrollVertically(1) || canScrollVertically(-1);
        // Released on up, so the parent can scroll on later gestures; text that fits never blocks
        // it.
        getParent().requestDisallowInterceptTouchEvent(canScroll && event.getAction() != MotionEvent.ACTION_UP);
        return super.onTouchEvent(event);
    }
}
