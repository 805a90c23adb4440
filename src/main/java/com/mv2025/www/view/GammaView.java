/*
 * Draws a grayscale test pattern with two columns of 20 white bands over black, a
 * black-white-black block at the centre and numeric labels 1 to 20 beside each column. The right
 * column brightens downward and the left column darkens downward. The constructor computes the
 * band height perW once from the screen size. onDraw then draws both ramps and the middle block;
 * the ramps share the alpha field and mPaint, and drawMiddle resets mPaint to opaque white.
 * Measurement reuses the same precomputed sizes when the parent gives an AT_MOST limit.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

public class GammaView extends View {

    /**
     * Shared by both ramp methods, and each one sets its own starting value before its loop.
     */
    private int alpha;

    int row, column, area, perArea;
    // view的宽高
    private int mWidth, mHeight;

    private Paint mPaint, blackPaint, textPaint;

    private Context context;

    double perW;


    public GammaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        alpha = 255;
        column = 2;
        row = 20;
        this.context = context;
        initPaint();
        initData();
    }

    private void initData() {
        mWidth = ScreenUtils2.getScreenWidth();
        int statusBarHeight = getSystemComponentDimen(context , "status_bar_height") ;
        int titlelHeight = DimenUtils.dpToPx(56) ;
        mHeight = ScreenUtils2.getScreenHeight() - statusBarHeight - titlelHeight;
        // mHeight/row is integer division before widening, so perW is a whole number of pixels: a
        // height of 1710 gives 85.0, not 85.5, and the bands fill 1700 px.
        perW = mHeight/row ;
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);// 抗锯齿
        mPaint.setColor(Color.rgb(255,255, 255));
        mPaint.setStyle(Paint.Style.FILL);

        blackPaint = new Paint();
        blackPaint.setAntiAlias(true);// 抗锯齿
        blackPaint.setColor(Color.rgb(0,0,0));
        blackPaint.setStyle(Paint.Style.FILL);


        textPaint = new Paint();
        textPaint.setAntiAlias(true);// 抗锯齿
        textPaint.setColor(Color.rgb(255,255, 255));
        textPaint.setTextSize(DimenUtils.sp2px(14));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The columns sit from perW to 3·perW on either side of centre, and the middle block spans
        // ±perW/2, so the three parts never overlap.
        drawBlack2White(canvas);
        drawWhite2Black(canvas);
        drawMiddle(canvas);
    }

    private void drawBlack2White(Canvas canvas) {
        // Starting at -12 makes band 0 fully transparent (only black shows); bands 0–16 rise by 12
        // to 192, then bands 17–19 rise by 17 to 209, 226 and 243.
        alpha = -12;
        canvas.save();
        // 平移画布到中心右侧的灰阶列
        canvas.translate((float) (mWidth/2 + perW), 0);

        // The black backing is what makes each translucent white band read as a distinct gray
        // level.
        canvas.drawRect(0, 0, (int)perW *2 , mHeight, blackPaint);

        for (int i = 0; i < row; i++) {

            Rect r = new Rect(0, (int) (i * perW), (int) (perW * 2), (int) ((i + 1)* perW));

            if (i < 17) {
                alpha = alpha + 12;
            } else {
                alpha = alpha + 17;
            }
            mPaint.setAlpha(alpha);
            canvas.drawRect(r, mPaint);
        }

        canvas.restore();


        //text
        canvas.save();
        // 平移画布到灰阶列右侧的文字位置
        canvas.translate((float) (mWidth/2 + perW * 3 + DimenUtils.sp2px(14)), 0);

        Path p = new Path();
        p.moveTo(0 , 0);
        p.lineTo(0,mHeight);
        for(int i = 20 ; i > 0 ; i--){
            // The path runs straight down from the top, so the offset is a distance down the
            // column; label i lands in band 20 − i, placing "20" beside the darkest top band and
            // "1" at the bottom.
            canvas.drawTextOnPath(i + "" ,p, (float) (perW * (20 - i) + (perW/2 - DimenUtils.sp2px(14)/2)) , 0 , textPaint);
        }

        canvas.restore();
    }

    private void drawMiddle(Canvas canvas) {

        // drawWhite2Black leaves mPaint's alpha at 12, so argb restores full opacity for the white
        // centre square.
        mPaint.setColor(Color.argb(255, 255,255, 255));
        canvas.save();
        // 平移画布，让中间图块位于画布的中心
        canvas.translate((float) (mWidth / 2 - perW / 2), (float) (mHeight / 2 - perW * 2.25));

        // The three stacked pieces are each 1.5·perW tall, 4.5·perW in all, which is why the
        // translate above subtracts 2.25·perW to centre them vertically.
        canvas.drawRect((float) (perW * 0.1), (float) 0, (float) (perW * 0.9), (float) (perW * 1.5), blackPaint);


        canvas.drawRect((float) 0, (float) (perW * 1.5), (float) perW, (float) (perW * 3), mPaint);


        canvas.drawRect((float) (perW * 0.1), (float) (perW * 3), (float) (perW * 0.9), (float) (perW * 4.5), blackPaint);

        canvas.restore();
    }

    private void drawWhite2Black(Canvas canvas) {
        // Mirrors the other ramp: starting at 267 gives band 0 alpha 255, falling by 12 to 63 at
        // band 16, then by 17 to 46, 29 and 12.
        alpha = 267;
        canvas.save();
        // 平移画布到中心左侧的灰阶列
        canvas.translate((float) (mWidth/2 - perW * 3), 0);

        canvas.drawRect(0, 0, (int)perW *2 , mHeight, blackPaint);


        for (int i = 0; i < row; i++) {

            Rect r = new Rect(0, (int) (i * perW), (int) (perW * 2), (int) ((i + 1)* perW));

            if (i < 17) {
                alpha = alpha - 12;
            } else {
                alpha = alpha - 17;
            }

            mPaint.setAlpha(alpha);
            canvas.drawRect(r, mPaint);
        }

        canvas.restore();

        //text
        canvas.save();
        // 平移画布到灰阶列左侧的文字位置
        canvas.translate((float) (mWidth/2 - perW * 3 - DimenUtils.sp2px(14) * 2), 0);

        Path p = new Path();
        p.moveTo(0 , 0);
        p.lineTo(0,mHeight);
        for(int i = 0 ; i < 20 ; i++){
            // Label i + 1 sits in band i, so "1" marks the brightest top band, matching the right
            // column where "1" also marks its brightest band.
            canvas.drawTextOnPath(i + 1 +"" ,p, (float) (perW * i + (perW/2 - DimenUtils.sp2px(14)/2)) , 0 , textPaint);
        }

        canvas.restore();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureHeight(int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (mode == MeasureSpec.AT_MOST) {
            // Because perW was truncated, this can be a few pixels shorter than mHeight.
            height = (int) (perW * (row));
        }

        return height;
    }

    private int measureWidth(int widthMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (mode == MeasureSpec.AT_MOST) {
            width = mWidth;
        }
        return width;
    }

    //为了获取计算后状态栏的高度
    private int getSystemComponentDimen(Context context, String dimenName) {
        // 反射 status_bar_height
        String className = "com.android.internal.R$dimen";
        try {
            Class<?> clz = Class.forName(className);
            Object object = clz.newInstance();
            // The field holds the resource id of the named system dimension, read through
            // reflection and parsed from its string form.
            int stats_bar_height_id = Integer.parseInt(clz.getField(dimenName).get(object).toString());
            return context.getResources().getDimensionPixelOffset(stats_bar_height_id);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // When reflection fails in any of the caught ways, the status bar is counted as zero
        // height, so the view gains that much height.
        return 0;
    }
}
