/*
 * Draws a thin horizontal separator under list rows, on top of the children. Each line starts 16
 * dp past the left padding and runs to the right padding. Every visible child except the last gets
 * a line at its bottom edge plus its bottom margin. In an XRecyclerView, the refresh header and
 * the view with id ll_discovery_header are skipped.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.ArrowRefreshHeader;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.mv2025.www.R;
import com.mv2025.www.utils.DimenUtils;

public class ShortGrayLineItemDivider extends RecyclerView.ItemDecoration {

    private Context context;

    public ShortGrayLineItemDivider(Context context) {
        this.context = context;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent) {
        // The 16 dp inset is converted to pixels by DimenUtils.dpToPx and added to the left
        // padding.
        final int left = parent.getPaddingLeft() + DimenUtils.dpToPx(16.0F);
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        int top = 0;
        int bottom = 0;
        if (parent instanceof XRecyclerView) {
            // Stopping at childCount - 1 leaves the last visible child without a line, and a list
            // with zero or one child draws nothing.
            for (int i = 0; i < (childCount - 1); i++) {
                final View child = parent.getChildAt(i);
                // no divider under the refresh header or the discovery header
                if (!(child instanceof ArrowRefreshHeader) && child.getId() != R.id.ll_discovery_header) {
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // For a child whose bottom is 300 with a bottom margin of 8, the line runs at
                    // y = 308 from left to right; top equals bottom, so the path is horizontal.
                    top = child.getBottom() + params.bottomMargin;
                    bottom = top;
                    Paint paint = new Paint();
                    // Stroke style with the default width of zero draws a hairline, one pixel wide
                    // whatever the canvas scale.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(context.getResources().getColor(R.color.line_color));
                    Path path = new Path();
                    path.moveTo(left, top);
                    path.lineTo(right, bottom);
                    c.drawPath(path, paint);
                }
            }
        } else {
            for (int i = 0; i < (childCount - 1); i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                top = child.getBottom() + params.bottomMargin;
                bottom = top;
                Paint paint = new Paint();
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(context.getResources().getColor(R.color.line_color));
                Path path = new Path();
                path.moveTo(left, top);
                path.lineTo(right, bottom);
                c.drawPath(path, paint);
            }
        }
    }
}
