/*
 * Tracks whether a finger is on the view and passes that to the listener. onTouchEvent reports a
 * touch-scroll state once per gesture and an idle state on lift or cancel. onScrollChanged
 * forwards each offset change with that touch flag, so scrolling after the finger lifts, such as a
 * fling, is reported with isTouchScroll false.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolling: each position change (and whether the user's finger
 * drives it), and the start and end of a touch scroll.
 */
public class ObservableScrollView extends ScrollView {

    public interface OnScrollListener {
        void onScrollStateChanged(ObservableScrollView view, int scrollState);

        void onScroll(ObservableScrollView view, boolean isTouchScroll, int l, int t, int oldl, int oldt);
    }

    private OnScrollListener onScrollListener;
    /**
     * True from the first down or move until up or cancel. It is only updated while a listener is
     * set.
     */
    private boolean touching;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The flag keeps repeated MOVE events from reporting the touch-scroll state
                    // again.
                    if (!touching) {
                        touching = true;
                        onScrollListener.onScrollStateChanged(this, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touching = false;
                    // The idle state is sent as soon as the finger lifts, even while a fling may
                    // still be moving the content.
                    onScrollListener.onScrollStateChanged(this, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
                    break;
            }
        }
        // The scroll view still handles the event itself, so scrolling works as usual.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            // touching tells the listener whether the finger or momentum caused this change.
            onScrollListener.onScroll(this, touching, l, t, oldl, oldt);
        }
    }
}
