/*
 * Draws a grid of squares sized from the screen. The constructor reads the screen width and the
 * screen height minus the status bar, setRowColumn derives the square size perW from them, and
 * onDraw centres the grid on those screen dimensions rather than on the view's measured size.
 * Squares whose row plus column is even are filled black; the others are left undrawn. setPerW
 * overrides the derived size until the next setRowColumn.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

/**
 * Checkerboard of row by column squares, each perW pixels wide, centred on the screen; the top-left
 * square is black. With numbering on, each square shows its index, counted row by row from 0.
 */
public class CheckerboardView extends View {

    private Paint blackPaint, textPaint;
    private int mWidth, mHeight;
    private int row = 9;
    private int column = 12;
    private int perW;
    private boolean hasNumber = false;

    public CheckerboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blackPaint = new Paint();
        blackPaint.setAntiAlias(true);
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setColor(Color.BLACK);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff999999);
        mWidth = ScreenUtils2.getScreenWidth();
        // The status bar height is removed so the grid fits the area below it.
        mHeight = ScreenUtils2.getScreenHeight() - DimenUtils.getSystemDimension("status_bar_height");
        setRowColumn(row, column);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Under AT_MOST the view claims the screen size, as the other target views do.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? mWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? mHeight : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // The offset centres the grid: with mWidth 1080, 12 columns and perW 90 the x offset is 0;
        // with mHeight 1800, 9 rows and perW 90 the y offset is 900 - 405 = 495.
        canvas.translate(mWidth / 2 - column * perW / 2, mHeight / 2 - row * perW / 2);
        // The digits are 40% of a square's side.
        textPaint.setTextSize((float) (perW * 0.4));
        Rect bounds = new Rect();
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < column; j++) {
                // Even row+column parity gives black, so square (0,0) is black and neighbours
                // alternate.
                if ((i + j) % 2 == 0) {
                    canvas.drawRect(j * perW, i * perW, (j + 1) * perW, (i + 1) * perW, blackPaint);
                }
                if (hasNumber) {
                    // Indices run row by row: row 1, column 0 of a 12-column grid is 12.
                    String number = (i * column + j) + "";
                    textPaint.getTextBounds(number, 0, number.length(), bounds);
                    // The measured text bounds centre the number: half the width is subtracted
                    // from the square's middle, and half the height is added to reach the
                    // baseline.
                    canvas.drawText(number, j * perW + perW / 2 - bounds.width() / 2,
                            i * perW + perW / 2 + bounds.height() / 2, textPaint);
                }
            }
        }
        canvas.restore();
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getPerW() {
        return perW;
    }

    public void setPerW(int perW) {
        this.perW = perW;
        invalidate();
    }

    public void setHasNumber(boolean hasNumber) {
        this.hasNumber = hasNumber;
        invalidate();
    }

    /**
     * Sets the grid and makes the squares as large as the screen allows for it.
     */
    public void setRowColumn(int row, int column) {
        this.row = row;
        this.column = column;
        // Integer division picks the limiting side: 1080/12 = 90 and 1800/9 = 200 give 90. row and
        // column must be positive here.
        perW = Math.min(mWidth / column, mHeight / row);
        invalidate();
    }
}
