/*
 * Draws a screen-filling test pattern of square modules, five across, each filled with solid black
 * bars separated by gaps as wide as the bars. Bars run horizontally in modules whose row and
 * column indices have the same parity and vertically otherwise, so orientation alternates like a
 * checkerboard. The constructor computes module size, row count and bar count once from screen
 * metrics. setLineHeight changes bar width and gap together, recounts bars and redraws; onMeasure
 * reports the grid size under wrap_content; getLPMM turns the bar width into a whole line-pairs
 * figure.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

public class ResolutionView extends View {

    private Context context;

    //view 宽高
    private int mWidth;
    /**
     * Screen height minus the status bar, so the grid only covers the area below it.
     */
    private int mHeight;

    private Paint linePaint;    //线条画笔

    /**
     * Side of each square module in pixels; both axes use it, so modules are always square.
     */
    private int perW;   //每个模块的宽度

    /**
     * Overwritten in init with the number of whole modules that fit in mHeight; leftover height
     * below the last row is left unpainted.
     */
    private int row = 5;    //模块行数（init 中按高度重新计算）
    private int column = 5; //模块列数这里固定5个模块

    /**
     * Gap between neighbouring bars; init and setLineHeight both keep it equal to lineHeight,
     * which is what lets linesCount bars fill a module.
     */
    private int deviceHeight;   //线条间距
    private int lineHeight = 1; //初始线宽 1个像素

    //每个模块内的线条数
    private int linesCount = 0;

    /**
     * initPaint and init run here, so perW, row and linesCount are ready before the first
     * onMeasure or onDraw.
     */
    public ResolutionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
        init();
    }

    /**
     * Variant that always draws exactly five bars per module, whatever the module size. Horizontal
     * bars start one gap below the module top, while vertical bars start flush with the module's
     * left edge. Only the first four floats of each array, and eight of leftRed, are used.
     */
    private void draw5Lines(Canvas canvas){
        for (int j = 0; j < row; j++) {
            for (int k = 0; k < column; k++) {
                float[] leftRed = new float[20];
                float[] leftBlack = new float[20];
                float[] rightRed = new float[20];
                float[] rightBlack = new float[20];
                // The two parity tests give horizontal bars when j and k share parity and vertical
                // bars otherwise, the same checkerboard that draw6Lines uses.
                if(j % 2 == 0){ //偶数行
                    if(k % 2 == 0){ //偶数列
                        leftRed[0] = perW * k;
                        // Bar n (counting from 1) has top perW*j + n*deviceHeight +
                        // (n-1)*lineHeight, so bars and gaps alternate down the module.
                        leftRed[1] = perW * j + deviceHeight;
                        leftRed[2] = perW * (k + 1);
                        leftRed[3] = perW * j + deviceHeight + lineHeight;

                        leftBlack[0] = perW * k;
                        leftBlack[1] = perW * j + deviceHeight * 2  + lineHeight;
                        leftBlack[2] = perW * (k + 1);
                        leftBlack[3] = perW * j + deviceHeight * 2 + lineHeight * 2;

                        rightRed[0] = perW * k;
                        rightRed[1] = perW * j + deviceHeight * 3 + lineHeight * 2;
                        rightRed[2] = perW * (k + 1);
                        rightRed[3] = perW * j + deviceHeight * 3 + lineHeight * 3;

                        rightBlack[0] = perW * k;
                        rightBlack[1] = perW * j + deviceHeight * 4 + lineHeight * 3;
                        rightBlack[2] = perW * (k + 1);
                        rightBlack[3] = perW * j + deviceHeight * 4 + lineHeight * 4;

                        leftRed[4] = perW * k;
                        leftRed[5] = perW * j + deviceHeight * 5 + lineHeight * 4;
                        leftRed[6] = perW * (k + 1);
                        leftRed[7] = perW * j+ deviceHeight * 5 + lineHeight * 5;

                        canvas.drawRect(leftRed[0], leftRed[1], leftRed[2], leftRed[3], linePaint);
                        canvas.drawRect(leftBlack[0], leftBlack[1], leftBlack[2], leftBlack[3], linePaint);
                        canvas.drawRect(rightRed[0], rightRed[1], rightRed[2], rightRed[3], linePaint);
                        canvas.drawRect(rightBlack[0], rightBlack[1], rightBlack[2], rightBlack[3], linePaint);
                        canvas.drawRect(leftRed[4], leftRed[5], leftRed[6], leftRed[7], linePaint);
                    }else{//奇数列
                        // Vertical case: x steps by lineHeight + deviceHeight per bar and each bar
                        // spans the module's full height.
                        leftRed[0] = perW * k;
                        leftRed[1] = perW * j;
                        leftRed[2] = perW * k + lineHeight;
                        leftRed[3] = perW * (j + 1);

                        leftBlack[0] = perW * k + lineHeight + deviceHeight;
                        leftBlack[1] = perW * j;
                        leftBlack[2] = perW * k + lineHeight * 2  + deviceHeight;
                        leftBlack[3] = perW * (j + 1);

                        rightRed[0] = perW * k + lineHeight * 2 + deviceHeight * 2;
                        rightRed[1] = perW * j;
                        rightRed[2] = perW * k + lineHeight * 3 + deviceHeight * 2;
                        rightRed[3] = perW * (j + 1);

                        rightBlack[0] = perW * k + lineHeight * 3 + deviceHeight * 3;
                        rightBlack[1] = perW * j;
                        rightBlack[2] = perW * k + lineHeight * 4 + deviceHeight * 3;
                        rightBlack[3] = perW * (j + 1);

                        leftRed[4] = perW * k + lineHeight * 4 + deviceHeight * 4;
                        leftRed[5] = perW * j;
                        leftRed[6] = perW * k + lineHeight * 5 + deviceHeight * 4;
                        leftRed[7] = perW * (j + 1);

                        canvas.drawRect(leftRed[0], leftRed[1], leftRed[2], leftRed[3], linePaint);
                        canvas.drawRect(leftBlack[0], leftBlack[1], leftBlack[2], leftBlack[3], linePaint);
                        canvas.drawRect(rightRed[0], rightRed[1], rightRed[2], rightRed[3], linePaint);
                        canvas.drawRect(rightBlack[0], rightBlack[1], rightBlack[2], rightBlack[3], linePaint);
                        canvas.drawRect(leftRed[4], leftRed[5], leftRed[6], leftRed[7], linePaint);
                    }
                }else{ //奇数行
                    if(k % 2 == 0){ //偶数列
                        leftRed[0] = perW * k;
                        leftRed[1] = perW * j;
                        leftRed[2] = perW * k + lineHeight;
                        leftRed[3] = perW * (j + 1);

                        leftBlack[0] = perW * k + lineHeight + deviceHeight ;
                        leftBlack[1] = perW * j ;
                        leftBlack[2] = perW * k + lineHeight * 2  + deviceHeight;
                        leftBlack[3] = perW * (j + 1);

                        rightRed[0] = perW * k + lineHeight * 2 + deviceHeight * 2;
                        rightRed[1] = perW * j;
                        rightRed[2] = perW * k + lineHeight * 3 + deviceHeight * 2;
                        rightRed[3] = perW * (j + 1);

                        rightBlack[0] = perW * k + lineHeight * 3 + deviceHeight * 3;
                        rightBlack[1] = perW * j ;
                        rightBlack[2] = perW * k + lineHeight * 4 + deviceHeight * 3;
                        rightBlack[3] = perW * (j + 1);

                        leftRed[4] = perW * k + lineHeight * 4 + deviceHeight * 4;
                        leftRed[5] = perW * j;
                        leftRed[6] = perW * k + lineHeight * 5 + deviceHeight * 4;
                        leftRed[7] = perW * (j + 1);

                        canvas.drawRect(leftRed[0], leftRed[1], leftRed[2], leftRed[3], linePaint);
                        canvas.drawRect(leftBlack[0], leftBlack[1], leftBlack[2], leftBlack[3], linePaint);
                        canvas.drawRect(rightRed[0], rightRed[1], rightRed[2], rightRed[3], linePaint);
                        canvas.drawRect(rightBlack[0], rightBlack[1], rightBlack[2], rightBlack[3], linePaint);
                        canvas.drawRect(leftRed[4], leftRed[5], leftRed[6], leftRed[7], linePaint);
                    }else{//奇数列
                        leftRed[0] = perW * k;
                        leftRed[1] = perW * j + deviceHeight;
                        leftRed[2] = perW * (k + 1);
                        leftRed[3] = perW * j + deviceHeight + lineHeight;

                        leftBlack[0] = perW * k;
                        leftBlack[1] = perW * j + deviceHeight * 2 + lineHeight;
                        leftBlack[2] = perW * (k + 1);
                        leftBlack[3] = perW * j + deviceHeight * 2 + lineHeight * 2;

                        rightRed[0] = perW * k;
                        rightRed[1] = perW * j + deviceHeight * 3 + lineHeight * 2;
                        rightRed[2] = perW * (k + 1);
                        rightRed[3] = perW * j + deviceHeight * 3 + lineHeight * 3;

                        rightBlack[0] = perW * k;
                        rightBlack[1] = perW * j + deviceHeight * 4 + lineHeight * 3;
                        rightBlack[2] = perW * (k + 1);
                        rightBlack[3] = perW * j + deviceHeight * 4 + lineHeight * 4;

                        leftRed[4] = perW * k;
                        leftRed[5] = perW * j + deviceHeight * 5 + lineHeight * 4;
                        leftRed[6] = perW * (k + 1);
                        leftRed[7] = perW * j + deviceHeight * 5 + lineHeight * 5;

                        canvas.drawRect(leftRed[0], leftRed[1], leftRed[2], leftRed[3], linePaint);
                        canvas.drawRect(leftBlack[0], leftBlack[1], leftBlack[2], leftBlack[3], linePaint);
                        canvas.drawRect(rightRed[0], rightRed[1], rightRed[2], rightRed[3], linePaint);
                        canvas.drawRect(rightBlack[0], rightBlack[1], rightBlack[2], rightBlack[3], linePaint);
                        canvas.drawRect(leftRed[4], leftRed[5], leftRed[6], leftRed[7], linePaint);
                    }
                }
            }
        }
    }

    /**
     * Draws linesCount bars per module, which fills each module edge to edge. For a 1080 px wide
     * screen perW is 216; with lineHeight 1, linesCount is 108 and bars sit at offsets 0, 2, 4 …
     * 214. With lineHeight 3 it is 36 bars at offsets 0, 6 … 210, the last ending at 213.
     */
    private void draw6Lines(Canvas canvas){
        for (int j = 0; j < row; j++) {
            for (int k = 0; k < column; k++) {
                // (j, k) = (0,0) and (1,1) are horizontal while (0,1) and (1,0) are vertical,
                // giving alternating orientation.
                if(j % 2 == 0){ //偶数行
                    if(k % 2 == 0){ //偶数列水平
                        // Holds left, top, right and bottom for each bar in four consecutive
                        // slots; it is rebuilt for every module because coordinates depend on j
                        // and k.
                        int[] linePos = new int[linesCount * 4];
                        for (int i = 0; i < linesCount; i++) {
                            linePos[i * 4] = perW * k; //左
                            // Bar i starts i*(gap + bar) below the module top and is lineHeight
                            // tall.
                            linePos[i * 4 + 1] = perW * j + deviceHeight * i + lineHeight * i;  //上
                            linePos[i * 4 + 2] = perW * (k + 1); //右
                            linePos[i * 4 + 3] = perW * j + deviceHeight * i + lineHeight * (i + 1);  //下
                        }
                        for (int i = 0; i < linesCount; i++) {
                            canvas.drawRect(linePos[i * 4], linePos[i * 4 + 1], linePos[i * 4 + 2], linePos[i * 4 + 3], linePaint);
                        }
                    }else{  //奇数列垂直
                        int[] linePos = new int[linesCount * 4];
                        for (int i = 0; i < linesCount; i++) {
                            // Vertical bar i starts i*(bar + gap) right of the module's left edge
                            // and spans the module's full height.
                            linePos[i * 4] = perW * k + lineHeight * i + deviceHeight * i; //左
                            linePos[i * 4 + 1] = perW * j;  //上
                            linePos[i * 4 + 2] = perW * k + lineHeight * (i + 1) + deviceHeight * i; //右
                            linePos[i * 4 + 3] = perW * (j + 1);  //下
                        }
                        for (int i = 0; i < linesCount; i++) {
                            canvas.drawRect(linePos[i * 4], linePos[i * 4 + 1], linePos[i * 4 + 2], linePos[i * 4 + 3], linePaint);
                        }
                    }
                }else{ //奇数行
                    // Odd rows mirror even rows: even columns get vertical bars here, so
                    // neighbouring rows never share orientation in the same column.
                    if(k % 2 == 0){ //偶数列
                        int[] linePos = new int[linesCount * 4];
                        for (int i = 0; i < linesCount; i++) {
                            linePos[i * 4] = perW * k + lineHeight * i + deviceHeight * i; //左
                            linePos[i * 4 + 1] = perW * j;  //上
                            linePos[i * 4 + 2] = perW * k + lineHeight * (i + 1) + deviceHeight * i; //右
                            linePos[i * 4 + 3] = perW * (j + 1);  //下
                        }
                        for (int i = 0; i < linesCount; i++) {
                            canvas.drawRect(linePos[i * 4], linePos[i * 4 + 1], linePos[i * 4 + 2], linePos[i * 4 + 3], linePaint);
                        }
                    }else{ //奇数列
                        int[] linePos = new int[linesCount * 4];
                        for (int i = 0; i < linesCount; i++) {
                            linePos[i * 4] = perW * k; //左
                            linePos[i * 4 + 1] = perW * j + deviceHeight * i + lineHeight * i;  //上
                            linePos[i * 4 + 2] = perW * (k + 1); //右
                            linePos[i * 4 + 3] = perW * j + deviceHeight * i + lineHeight * (i + 1);  //下
                        }
                        for (int i = 0; i < linesCount; i++) {
                            canvas.drawRect(linePos[i * 4], linePos[i * 4 + 1], linePos[i * 4 + 2], linePos[i * 4 + 3], linePaint);
                        }
                    }
                }
            }
        }
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        // Fills the bars in solid black; the gaps show whatever lies behind the view.
        linePaint.setColor(Color.rgb(0, 0, 0));
    }

    /**
     * Uses screen size, not the view's measured size, so the grid does not follow layout
     * parameters.
     */
    private void init(){
        mWidth = ScreenUtils2.getScreenWidth();
        mHeight = ScreenUtils2.getScreenHeight() - DimenUtils.getSystemDimension("status_bar_height");
        // Integer division; any remainder of screen width after five modules is left unused.
        perW = mWidth / column;
        // Example: 1080 × 2340 screen with a 63 px status bar gives mHeight 2277, perW 216, row
        // 10, covering 2160 px.
        row = mHeight / perW;
        deviceHeight = lineHeight;
        // One bar plus one equal gap takes 2*lineHeight, so this is how many fit across a module;
        // lineHeight must be positive or this division throws.
        linesCount = perW / (lineHeight * 2);
    }

    private int measureHeight(int measureSpec){
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // Under wrap_content the view asks for exactly the module rows; EXACTLY and UNSPECIFIED
        // both return the spec size unchanged.
        if(mode == MeasureSpec.AT_MOST){
            return perW * row;
        }else{
            return size;
        }
    }

    private int measureWidth(int measureSpec){
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if(mode == MeasureSpec.AT_MOST){
            // Five modules wide, which can be a few pixels short of the screen width because perW
            // was truncated.
            return perW * column;
        }else{
            return size;
        }
    }

    //根据屏幕密度、宽度和线宽估算每毫米线对数
    public int getLPMM() {
        // Evaluated left to right as (density * 10 / screen width) * (2 * lineHeight). Density
        // 3.0, width 1080 and lineHeight 1 give 30 / 1080 * 2 ≈ 0.0556.
        double v = (ScreenUtils2.getScreenDensity() * 10.0) / ((double)ScreenUtils2.getScreenWidth()) * ((double)(lineHeight * 2));
        // Continuing the example, 1 / 0.0556 rounds to 18; lineHeight 2 doubles v and gives 9.
        return (int) Math.round(1 / v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw5Lines is not called, so the pattern always uses the bar count computed from the
        // current line width.
        draw6Lines(canvas);    //按线条数画满每个模块
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // perW and row are fixed by init, so the reported size does not change when the line width
        // does.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    /**
     * Bar width and gap both become height; a zero height makes the recount divide by zero, and a
     * height above perW / 2 leaves linesCount at 0, so modules draw nothing.
     */
    public void setLineHeight(int height){
        this.lineHeight = height;
        this.deviceHeight = height;
        // Module size is unchanged, so only the bar count needs recomputing and no new layout pass
        // is requested.
        linesCount = perW / (lineHeight * 2);
        // Schedules onDraw so the new bar width appears on screen.
        invalidate();
    }

    /**
     * Returns the current bar width in pixels, which is also the gap width.
     */
    public int getLineHeight() {
        return lineHeight;
    }
}
