/*
 * Draws separators between RecyclerView children and reserves room for them. Each child gets
 * dividerHeight pixels of bottom offset. In onDraw, orientation 1 draws a vertical bar at each
 * child's right edge across the parent's padded height, and orientation 0 draws a horizontal bar
 * under each child across the padded width. Bars use the theme's listDivider drawable and, when
 * the four-argument constructor supplied a colour, a filled Paint rectangle as well.
 */
package com.mv2025.www.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 一个简单的RecyclerView分隔线装饰。
 * 它既可以用来绘制水平分隔线，
 * 又可以绘制竖直分隔线。
 * 分隔线使用默认的listDivider资源Drawable，也可以额外指定高度和颜色。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider,};

    private Drawable divider;
    private Paint paint;
    /**
     * Used both as the bottom offset in getItemOffsets and as the bar thickness in pixels, so the
     * reserved space and the drawn bar always match.
     */
    private int dividerHeight = 2;
    
    private int orientation;
    
    public DividerItemDecoration(Context context, int orientation){
        // Only 0 and 1 are accepted; any other value throws IllegalArgumentException before any
        // attribute is read.
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException(
                    "");
        }
        
        this.orientation = orientation;
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        // The drawable is null if the theme defines no listDivider, which is why both draw methods
        // check it before use.
        divider = a.getDrawable(0);
        a.recycle();
    }
    
    public DividerItemDecoration(Context context, int orientation,  int dividerHeight, int dividerColor){
        this(context,orientation);
        this.dividerHeight = dividerHeight;
        // When both a drawable and this paint exist, each bar is drawn twice, with the paint
        // rectangle on top.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);

    }
    
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // A child ending at 200 px with an 8 px bottom margin and the default height of 2 gets
            // a bar from y=208 to y=210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerHeight;
            if (divider != null) {
              divider.setBounds(left, top, right, bottom);
              divider.draw(c);
            }

           if(paint!=null){
                c.drawRect(left,top,right,bottom,paint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The bar starts after the child's right margin, so a child ending at x=300 with
            // margin 4 and height 2 gets x=304 to 306.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerHeight;
            if (divider != null) {
              divider.setBounds(left, top, right, bottom);
              divider.draw(c);
            }
           if(paint!=null){
                c.drawRect(left,top,right,bottom,paint);
            }
        }
    }
    
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved only below each item, in both orientations.
        outRect.set(0,0,0,dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent,RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
