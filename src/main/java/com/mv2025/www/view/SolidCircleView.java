/*
 * Draws a grid of solid black circles that can also be framed with a corner marker and numbered,
 * centred on a screen-sized area. Each circle has radius perW and sits in a square cell 4 * perW
 * wide. So the circle at row i, column j is centred at (2 * perW + j * 4 * perW, 2 * perW + i * 4
 * * perW) before onDraw's centring shift. Sizes come from the screen width and from the screen
 * height minus the status bar, not from the view's bounds. setRowColumn picks the largest radius
 * that fits the grid in that area, and setRadius sets the radius directly.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mv2025.www.R;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

public class SolidCircleView extends View {

    private Paint blackPaint, textPaint, edgingPaint;
    private Context context;

    private int mHeight, mWidth;
    private int row = 9;
    private int column = 12;

    /**
     * Circle radius in pixels; all grid geometry scales from it.
     */
    private int perW = 50;
    private boolean hasEdging = false;
    private boolean hasNumber = false;

    private int radius;

    public SolidCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // init reads the row and column attributes, but the lines below overwrite both. With perW
        // 50 and a 1080-pixel screen, column = 1080 / 200 = 5 and row = 5, so a grid set in XML
        // only takes effect after a later setRowColumn call.
        init(context, attrs);
        initPaint();
        mWidth = ScreenUtils2.getScreenWidth();
        mHeight = ScreenUtils2.getScreenHeight() - DimenUtils.getSystemDimension("status_bar_height");
        column = mWidth / (2 * perW * 2);
        row = column;
    }

    private int measureWidth(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // AT_MOST (wrap_content) sizes the view to the screen width instead of the offered size;
        // EXACTLY and UNSPECIFIED both take the spec size.
        if (specMode == MeasureSpec.AT_MOST) {
            result = mWidth;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = specSize;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            // Same rule as measureWidth, with AT_MOST using the screen height minus the status
            // bar.
            result = mHeight;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * init   paint
     */
    private void initPaint() {
        blackPaint = new Paint();
        blackPaint.setAntiAlias(true);
        blackPaint.setStyle(Paint.Style.FILL);
        blackPaint.setColor(Color.BLACK);

        edgingPaint = new Paint();
        edgingPaint.setAntiAlias(true);
        edgingPaint.setStyle(Paint.Style.STROKE);
        edgingPaint.setColor(Color.BLACK);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff999999);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SolidCircleView);
        row = typedArray.getInt(R.styleable.SolidCircleView_row, 1);
        column = typedArray.getInt(R.styleable.SolidCircleView_column, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.setTextSize((float) (perW * 0.5));
        canvas.save();
        // Shifts the origin so the grid, 4 * perW * column wide and 4 * perW * row tall, is
        // centred, because half its width is column * perW * 2. Everything drawn afterwards uses
        // grid-local coordinates.
        canvas.translate(mWidth / 2 - column * perW * 2, mHeight / 2 - row * perW * 2);
        if (hasEdging) {
            drawEdging(canvas);
        }
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < column; j++) {
                canvas.drawCircle(2 * perW + j * 2 * 2 * perW, 2 * perW + i * 2 * 2 * perW, perW, blackPaint);
            }
        }
        if (hasNumber) {
            drawText(canvas);
        }
        canvas.restore();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    private void drawEdging(Canvas canvas) {
        // Integer division means perW 50 gives a 10-pixel frame, and any radius below 5 gives
        // width 0, which draws a hairline.
        edgingPaint.setStrokeWidth(perW / 5);
        canvas.drawRect(0, 0, column * perW * 2 * 2, row * perW * 2 * 2, edgingPaint);
        Path leftTop = new Path();   //corner marker location
        // A path starts at the origin, so these two lineTo calls outline a right triangle with
        // legs of length perW in the grid's top-left corner; fill style closes it.
        leftTop.lineTo(perW, 0);
        leftTop.lineTo(0, perW);
        canvas.drawPath(leftTop, blackPaint);    //draw marker
    }

    private void drawText(Canvas canvas) {
        canvas.save();
        int tempNumber = 0;

        // Numbers run row by row from 0, so the circle at row i, column j shows i * column + j.
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < column; j++) {
                String number = tempNumber + "";
                Rect bounds = new Rect();
                textPaint.getTextBounds(number, 0, number.length(), bounds);
                // Subtracting half the text width and adding half its height centres each grey
                // number on its circle's centre.
                canvas.drawText(number, 2 * perW + j * 2 * 2 * perW - bounds.width() / 2,
                        2 * perW + i * 2 * 2 * perW + bounds.height() / 2, textPaint);
                tempNumber++;
            }
        }
        canvas.restore();
    }

    public int getColumn() {
        return column;
    }

    public int getRadius() {
        return perW;
    }

    public int getRow() {
        return row;
    }

    public void setHasEdging(boolean hasEdging){
        this.hasEdging=hasEdging;
        invalidate();
    }

    public void setHasNumber(boolean hasNumber){
        this.hasNumber=hasNumber;
        invalidate();
    }

    public void setRadius(int radius) {
        this.perW = radius;
        invalidate();
    }

    /**
     * When row >= column the width sets the radius, otherwise the height does, and a second check
     * shrinks the radius if the other side overflows. With a 1080 by 1800 area, row 10 and column
     * 5: perW = 1080 / 20 = 54, but the height 54 * 10 * 4 = 2160 exceeds 1800, so perW = 1800 /
     * 40 = 45. A row or column of 0 divides by zero and throws.
     */
    public void setRowColumn(int row, int column) {
        this.row = row;
        this.column = column;
        if (row >= column) {   //define depends on which side row or column has a larger value.
            perW = mWidth / (2 * 2 * column);
        } else {
            perW = mHeight / (2 * 2 * row);
        }
        if (perW * column * 2 * 2 > mWidth) {
            perW = mWidth / (2 * 2 * column);     //make view  perfectly is in the screen
        } else if (perW * row * 2 * 2 > mHeight) {
            perW = mHeight / (2 * 2 * row);
        }
        invalidate();
    }
}
