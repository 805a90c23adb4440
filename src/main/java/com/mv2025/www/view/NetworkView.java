/*
 * Draws a 22 by 22 grid of square cells, each perW pixels wide, centred on the screen, with the
 * middle row and column lines in black and the rest in grey. The two-argument constructor derives
 * sizes from the screen, onMeasure falls back to them for wrap_content, and setPerW rescales the
 * grid and redraws.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

public class NetworkView extends View {

    private Context context;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private int perW;
    private int number = 22;

    public NetworkView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, and only it sets up the paint and the screen-derived
     * sizes that onDraw reads.
     */
    public NetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
        mWidth = ScreenUtils2.getScreenWidth();
        mHeight = ScreenUtils2.getScreenHeight() - DimenUtils.getSystemDimension("status_bar_height");


        // Cell size is the screen width split into 22 and truncated: 1080 px gives 49 px, so the
        // grid spans 1078 px.
        perW = (int) (mWidth / (number * 1.0));
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xff333333);
        mPaint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // AT_MOST, as from wrap_content, takes the screen height minus the status bar; other modes
        // keep the spec size.
        if (mode == MeasureSpec.AT_MOST) {
            size = mHeight;
        } else {
            size = MeasureSpec.getSize(measureSpec);
        }
        return size;
    }


    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            size = mWidth;
        } else {
            size = MeasureSpec.getSize(measureSpec);
        }
        return size;
    }

    public int getPerW() {
        return perW;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Offsets come from screen size, not view size, in integer maths: width 1080 and perW 49
        // give x = 540 - 539 = 1.
        canvas.translate(mWidth / 2 - number * perW / 2, mHeight / 2 - number * perW / 2);
        for (int i = 0; i <= number; i++) {
            if (i == number * 1.0 / 2) {
                mPaint.setColor(0xff000000);
            } else {
                mPaint.setColor(0xff666666);
            }
            canvas.drawLine(0, perW * i, perW * number, perW * i, mPaint);// 画线
            canvas.drawLine(perW * i, 0, perW * i, perW * number, mPaint);// 画线
        }
        canvas.restore();
    }

    public void setPerW(int perW) {
        this.perW = perW;
        invalidate();
    }
}
