/*
 * Draws a vertical ruler meant to be 5 cm long on the physical screen, with a tick every half
 * millimetre and millimetre labels down its right side. The constructor turns the screen's pixel
 * height and its height in centimetres from ScreenUtils2 into a pixel length for 5 cm and a
 * rounded per-tick step. onMeasure falls back to screen sizes for wrap_content, and onDraw places
 * ticks, a centre line and labels from that step.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.mv2025.www.R;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

public class OpticalGaugeView extends View {

    private Context context;
    private Paint linePaint;
    private Paint textPaint;
    private float mHeightCM = 5f;
    private float perW;
    private int perW_int;
    private float mHeight;
    private float screenWidth;
    private float screenHeight;

    private float longWidth;
    private float middleWidth;
    private float smallWidth;
    private float smallestWidth;

    public OpticalGaugeView(Context context) {
        super(context);
    }

    public OpticalGaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initPaint();

        // Tick lengths halve from 320 px to 160, 80 and 40, each centred within the longest.
        longWidth = 320;
        middleWidth = longWidth / 2;
        smallWidth = middleWidth / 2;
        smallestWidth = smallWidth / 2;

        screenWidth = ScreenUtils2.getScreenWidth();
        // Height used for centring: screen height minus the status bar and the y202 dimension.
        screenHeight = ScreenUtils2.getScreenHeight() - DimenUtils.getSystemDimension("status_bar_height") - getResources().getDimensionPixelOffset(R.dimen.y202);
        // Pixels covering 5 cm, truncated; 1920 px over 12 cm gives 800.
        mHeight = (int) ((double) (ScreenUtils2.getScreenHeight() * mHeightCM) / ScreenUtils2.getScreenHeightCm());

        perW = (float) (mHeight/(mHeightCM*20.0));
        // 100 steps over 5 cm make each step 0.5 mm; ticks use this rounded value, for 800 px that
        // is 8 px.
        perW_int = (int) Math.round(mHeight / (mHeightCM*20.0));
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(0xff000000);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DimenUtils.sp2px(11));
        textPaint.setColor(0xff333333);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            size = (int) screenHeight;
        } else {
            size = MeasureSpec.getSize(measureSpec);
        }
        return size;
    }


    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            size = (int) screenWidth;
        } else {
            size = MeasureSpec.getSize(measureSpec);
        }
        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Centres the 320 px tick width across the screen and the 5 cm span within screenHeight.
        canvas.translate(screenWidth/2 - longWidth/2, screenHeight/2 - mHeight/2);
        for (int i = 0; i <= mHeightCM*20; i++) {
            float startX;
            float startY;
            float stopX;
            float stopY;
            // With mHeightCM at 5 the tests are i % 20, i % 10 and i % 2: long ticks each
            // centimetre, middle ones each 5 mm, small ones each millimetre, smallest at the half
            // millimetres.
            if (i % (mHeightCM*4) == 0) {
                startX = 0;
                stopX = longWidth;
                startY = stopY = i * perW_int;
            } else if (i % (mHeightCM*2) == 0) {
                startX = (longWidth - middleWidth) / 2;
                stopX = startX + middleWidth;
                startY = stopY = i * perW_int;
            } else if (i % 2 == 0) {
                startX = (longWidth - smallWidth) / 2;
                stopX = startX + smallWidth;
                startY = stopY = i * perW_int;
            } else {
                startX = (longWidth - smallestWidth) / 2;
                stopX = startX + smallestWidth;
                startY = stopY = i * perW_int;
            }
            canvas.drawLine(startX, startY, stopX, stopY, linePaint);// 画线
        }
//      中心线
        canvas.drawLine(longWidth / 2, 0, longWidth / 2, mHeightCM * 20 * perW_int, linePaint);// 画线
        Path path = new Path();
        // The label path runs downward just right of the ticks from one text size above the top,
        // so labels read downward and each hOffset of i centimetre steps, less a quarter text
        // size, puts label i beside its tick.
        path.moveTo(longWidth + DimenUtils.sp2px(11) / 2, -DimenUtils.sp2px(11));// 文字路径起点
        path.lineTo(longWidth + DimenUtils.sp2px(11) / 2, mHeightCM * 20 * perW_int + DimenUtils.sp2px(11) * 2);
        for (int i = 0; i <= mHeightCM ; i++) {
            double _h = i * perW_int * 20;
            // Labels turn the rounded drawn length back into millimetres, so they show what the
            // ticks really span: 2000 px over 13 cm gives perW_int 8 and h = 160 × 0.065 = 10.4
            // before NumberUtils.roundFloat.
            double perW_mm = 10.0 * ScreenUtils2.getScreenHeightCm() /  ScreenUtils2.getScreenHeight();//每像素毫米数
            float h = (float) (_h * perW_mm);
            // Only the zero label carries the mm unit.
            canvas.drawTextOnPath(i == 0 ? ""+ NumberUtils.roundFloat(3,4,h)+"mm" : ""+ NumberUtils.roundFloat(3,4,h), path, i * perW_int * 20 - DimenUtils.sp2px(11) / 4, 0, textPaint);
        }
        canvas.restore();
    }
}
