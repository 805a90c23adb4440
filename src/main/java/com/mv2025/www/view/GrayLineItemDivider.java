/*
 * Draws a one-pixel-style horizontal line under visible RecyclerView children, from the parent's
 * left padding to its right padding. Each line sits at the child's bottom plus its bottom margin.
 * For an XRecyclerView the child at index 0 is skipped; for any other RecyclerView every child
 * gets a line. It runs in onDrawOver, so the lines are painted over the children.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class GrayLineItemDivider extends RecyclerView.ItemDecoration {
    private Context context;
    public GrayLineItemDivider(Context context) {
        this.context = context;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        if (parent instanceof XRecyclerView){
            // Starts at index 1, so the visible child at index 0 gets no line.
            for (int i = 1; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // E.g. a child bottom of 200 with a bottom margin of 8 draws the line at y 208.
                final int top = child.getBottom() + params.bottomMargin;
                // A new Paint and Path are built for each child; with STROKE style and no stroke
                // width set, the path is drawn as a hairline in line_color.
                Paint mPaint = new Paint();//画笔
                mPaint.setStyle(Paint.Style.STROKE);//设置空心
                mPaint.setColor(context.getResources().getColor(R.color.line_color));
                Path mPath=new Path();
                mPath.moveTo(left,top);
                mPath.lineTo(right, top);
                c.drawPath(mPath,mPaint);
            }
        }else {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                Paint mPaint = new Paint();//画笔
                mPaint.setStyle(Paint.Style.STROKE);//设置空心
                mPaint.setColor(context.getResources().getColor(R.color.line_color));
                Path mPath=new Path();
                mPath.moveTo(left,top);
                mPath.lineTo(right, top);
                c.drawPath(mPath,mPaint);
            }
        }

    }
}
