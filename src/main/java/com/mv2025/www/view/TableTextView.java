/*
 * Draws a thin #0780EC border on the right and bottom edges only, after the normal text drawing.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class TableTextView extends TextView {

    Paint paint = new Paint();

    public TableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#0780EC"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines sit on the last pixel column and row (width - 1, height - 1) so they stay inside
        // the view's bounds.
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, paint);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, paint);
    }
}
