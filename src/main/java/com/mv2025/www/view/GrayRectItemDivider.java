/*
 * Draws the gray_rect_devider drawable as a band below each visible RecyclerView child. The band
 * spans the parent's padded width and is as tall as the drawable's intrinsic height. In an
 * XRecyclerView, ArrowRefreshHeader children are skipped; other RecyclerViews band every child.
 * The drawable is loaded once, and its bounds are reset for each child before drawing.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;

public class GrayRectItemDivider extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private Context context;
    public GrayRectItemDivider(Context context) {
        this.context = context;
        mDivider = context.getResources().getDrawable(R.drawable.gray_rect_devider);
    }

@Override
public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();
    final int childCount = parent.getChildCount();
    if (parent instanceof XRecyclerView){
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The refresh header is a child view too; this check keeps a band from being drawn
            // under it.
            if (child instanceof ArrowRefreshHeader){
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // E.g. child bottom 300, margin 0 and intrinsic height 20 give band bounds y 300..320.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }else {
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

}
}
