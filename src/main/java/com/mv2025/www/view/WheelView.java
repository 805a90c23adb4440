/*
 * currentItem and scrollingOffset are the state that onTouchEvent changes and onDraw reads. A drag
 * moves the offset and moves currentItem whenever whole rows pass, and a release rounds to a row.
 * Row height, measured height and text size all derive from the adapter's text size, so
 * setViewAdapter should come first. Drawing and touch do nothing until then.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mv2025.www.adapter.AbstractTextAdapter;
import com.mv2025.www.listener.WheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of its adapter's texts around the current item,
 * which sits in the middle row; SHADOWS_COUNT rows at the top and bottom are drawn faded. Dragging
 * moves the items and snaps to the nearest one on release; the scrolling listeners hear the start
 * of a drag and the item it comes to rest on.
 */
public class WheelView extends View {

    /**
     * Opaque ARGB colours: the first for rows near the middle, the second for shaded rows.
     */
    private static final int CENTER_COLOR = 0xff333333;
    private static final int SHADOW_COLOR = 0xffbbbbbb;

    private AbstractTextAdapter viewAdapter;
    private int currentItem;
    /**
     * Height in rows when the height isn't fixed. Integer half of it is drawn on each side of the
     * middle, plus one extra row.
     */
    private int visibleItems = 5;
    /**
     * A row is shaded when its distance from the middle exceeds half minus this count. With 5
     * visible and 2 shadows, half is 2, so every row but the middle is shaded.
     */
    private int SHADOWS_COUNT = 2;
    private final List<WheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastTouchY;
    /**
     * Pixel shift of all rows, positive when dragged down. During a drag it stays under one row in
     * size unless the drag is held at the first or last item.
     */
    private float scrollingOffset;
    /**
     * True from the first move until up or cancel, so started and finished fire once per drag.
     */
    private boolean isScrollingPerformed;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setSHADOWS_COUNT(int count) {
        SHADOWS_COUNT = count;
        invalidate();
    }

    public void addScrollingListener(WheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the adapter's items is ignored. Moving with animated scrolls the wheel to
     * the item, so the scrolling listeners hear it start and finish.
     */
    public void setCurrentItem(int index, boolean animated) {
        // Re-selecting the current item returns early, so no listener hears anything and any
        // offset is left as it is.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        // Started and finished are both delivered within this call, and finished sees the new item
        // already set.
        if (animated) {
            notifyScrollingStarted();
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
        if (animated) {
            notifyScrollingFinished();
        }
    }

    private void notifyScrollingStarted() {
        // Iterates over a copy so that a listener can add listeners from its callback without
        // breaking the loop.
        for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (WheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private float getTextSizePx() {
        int sp = viewAdapter == null ? AbstractTextAdapter.DEFAULT_TEXT_SIZE : viewAdapter.getTextSize();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int getItemHeight() {
        // Rows are twice the text height. For example, 16 sp at a scaled density of 2 gives 32 px
        // text and 64 px rows.
        return (int) (getTextSizePx() * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width becomes four text sizes; otherwise the full given size is used.
        // Only an exact height is kept; AT_MOST still gets rows times visibleItems.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (getTextSizePx() * 4) : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getItemHeight() * visibleItems;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewAdapter == null) {
            return;
        }
        int itemHeight = getItemHeight();
        textPaint.setTextSize(getTextSizePx());
        float centerY = getHeight() / 2f + scrollingOffset;
        int half = visibleItems / 2;
        // One row beyond the visible half on each side lets a row sliding in during a drag appear;
        // for 5 visible rows, rows -3 to 3 are drawn.
        for (int row = -half - 1; row <= half + 1; row++) {
            int index = currentItem + row;
            if (index < 0 || index >= viewAdapter.getItemsCount()) {
                continue;
            }
            CharSequence text = viewAdapter.getItemText(index);
            if (text == null) {
                continue;
            }
            textPaint.setColor(Math.abs(row) > half - SHADOWS_COUNT ? SHADOW_COLOR : CENTER_COLOR);
            // Ascent is negative, so subtracting half of descent plus ascent centres the glyphs on
            // the row's centre line.
            float baseline = centerY + row * itemHeight - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(text.toString(), getWidth() / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || viewAdapter == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Claims the gesture at once so a scrolling parent can't take the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrollingPerformed) {
                    isScrollingPerformed = true;
                    notifyScrollingStarted();
                }
                scrollingOffset += event.getY() - lastTouchY;
                lastTouchY = event.getY();
                // Whole rows dragged past the middle change the current item at once.
                int itemHeight = getItemHeight();
                // For example, with 64 px rows, an offset of 150 and item 5: rows is 2, target is
                // 3, and the offset becomes 150 - 128 = 22. Dragging down brings earlier items to
                // the middle.
                int rows = (int) (scrollingOffset / itemHeight);
                int target = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem - rows));
                scrollingOffset -= (currentItem - target) * itemHeight;
                currentItem = target;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    // Rounds the leftover offset: 22/64 stays on the item, while 40/64 rounds to 1
                    // and moves back one item, clamped to the adapter's range.
                    int snap = Math.round(scrollingOffset / getItemHeight());
                    currentItem = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, currentItem - snap));
                    scrollingOffset = 0;
                    invalidate();
                    notifyScrollingFinished();
                }
                break;
        }
        // Consumes every event while enabled so the rest of the gesture keeps arriving here.
        return true;
    }
}
