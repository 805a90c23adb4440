/*
 * Draws a protractor on the right half of a circle whose centre sits on the view's left edge at
 * half the usable screen height. It shows 181 one-degree ticks, a blue line swung clockwise from
 * straight up, a red line swung counterclockwise from straight down, and the angle between them as
 * text. Touch, the setters and the reset methods set the target angles currentBlueAngle and
 * currentRedAngle, then call start(). start() launches a ScanThread that posts a step every 20 ms,
 * moving the drawn angles leftAngle and rightAngle toward those targets and rebuilding the
 * rotation matrices that onDraw applies. When both drawn angles equal their targets, stop() clears
 * the shared volatile flags and every loop ends.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mv2025.www.R;
import com.mv2025.www.utils.NumberUtils;
import com.mv2025.www.utils.DimenUtils;
import com.mv2025.www.utils.ScreenUtils2;

public class GoniometerView extends View {
    private Paint scalePaint;
    private Paint blueLinePaint;
    private Paint redLinePaint;

    private Paint sectorPaint;
    private Paint midPaint;
    private Paint textPaint;
    private float screenWidth;
    private float screenHeight;
    private Context context;
    private ScanThread mThread;
    /**
     * Keeps every ScanThread loop running; start() sets it, and stop() or onDetachedFromWindow
     * clears it, which ends all running loops at once.
     */
    private volatile boolean threadFlag = false;
    /**
     * Read by ScanThread on its own thread and written on the UI thread in stop(); the field is
     * volatile so the worker sees each change.
     */
    private volatile boolean start = false;// 是否在转动的标志位
    /**
     * Replaced in the two-argument constructor by (usable height / 2) / screenWidth, so
     * screenWidth * scale, used as the radius R throughout, equals half the usable height.
     */
    private float scale = 0.7f;// 大的半圆的半径比率
    /**
     * Target angles. Blue is kept in 0..180, measured clockwise from straight up. Red is kept in
     * -180..0, measured from straight down, negative meaning counterclockwise. The drawn lines
     * only reach these values through the animation steps.
     */
    private float currentRedAngle;//当前的红色线角度
    private float currentBlueAngle;//当前的蓝色线角度
    /**
     * Angles the lines are drawn at right now; only the posted animation steps change them, each
     * step moving by per toward the matching target.
     */
    private float leftAngle = 0;//运动中的蓝色线角度
    private float rightAngle = 0;//运动中的红色线角度
    /**
     * End of the unrotated blue line relative to the arc centre: (0, -R), straight up to the top
     * of the arc.
     */
    private float stopX;
    private float stopY;
    /**
     * Rotation about the arc centre by leftAngle or rightAngle; null until that line's first
     * animation step, so it is first drawn unrotated.
     */
    private Matrix blueMatrix;
    private Matrix redMatrix;
    /**
     * Selects which line touch moves: "blue" moves the blue line, any other string the red one.
     */
    private String currentLine = "blue";//默认是蓝色线操作
    /**
     * Tick lengths in pixels, drawn inward from the arc edge toward the centre; the constructor
     * sets them to 20, 40 and 60.
     */
    int shortWidth;
    int middleWidth;
    int longWidth;
    private int rawX = 0;
    private int rawY = 0;
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Called with the absolute blue and red targets after each touch move or lift, each reset and
     * each non-02 setter; there is no null check, so it must be set before any of these run.
     */
    private IncludedAngleListener includedAngleListener;//获取夹角大小
    /**
     * When true, touch and all four angle setters are ignored, but resetBlue and resetRed still
     * act.
     */
    private boolean isLock = false;//是否锁住

    /**
     * Leaves the screen size, radius and every Paint unset; only the two-argument constructor, the
     * one used for layout inflation, initialises them.
     */
    public GoniometerView(Context context) {
        super(context);
    }

    public GoniometerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidth = ScreenUtils2.getScreenWidth();//屏幕宽度
        // Usable height is the screen height minus the status bar and the y112 dimension. E.g.
        // 1800 px usable and 1080 px wide gives scale = 900 / 1080 ≈ 0.833, so R = 900.
        screenHeight = ScreenUtils2.getScreenHeight()
                - DimenUtils.getSystemDimension("status_bar_height")
                - context.getResources().getDimensionPixelSize(R.dimen.y112);//屏幕高度除掉状态栏和底部栏
        //     计算出控件大小的比例
        scale = (float) (((double) screenHeight / 2) / (screenWidth));//算出比例
        stopX = 0;//蓝色线终点的x坐标
        stopY = -(screenWidth * scale);//蓝色线终点的y坐标
        longWidth = 60;//长刻度线的长度
        middleWidth = 40;//中刻度线的长度
        shortWidth = 20;//短刻度线的长度
        // Runs after the size setup; the paints are created only here.
        initPaint();
    }

    /**
     * 绘制半圆形1
     */
    private void drawBigCircle(Canvas canvas) {
        // Oval bounds (-R, 0, R, 2R) put the circle's centre at (0, R). Sweeping 180° clockwise
        // from -90 (straight up) fills only the right half; e.g. R = 900 covers x 0..900 and y
        // 0..1800.
        canvas.drawArc(new RectF(-(screenWidth * scale),  0,(screenWidth * scale),(screenWidth * scale) * 2),
                -90, 180, false, sectorPaint);

    }

    /**
     * 绘制蓝色直线
     */
    private void drawBlueLine(Canvas canvas) {

        canvas.save();
        // Moves the origin to the arc centre so the matrix rotation and the line both pivot there.
        canvas.translate(0, screenWidth * scale);//平移画布的起始点
        if (blueMatrix != null)
            canvas.concat(blueMatrix);

        canvas.drawLine(0, 0, stopX, stopY, blueLinePaint);
        canvas.restore();
    }

    /**
     * 绘制半圆形5
     */
    private void drawMidCircle(Canvas canvas) {
        //l,t,b,r,圆心与半圆形1的圆心重叠，半径为屏幕宽度乘以(scale - 0.2)
        float l = (float) (-(screenWidth) * (scale - 0.2));
        // With width 1080 and scale ≈ 0.833 the radius is about 684, so this oval spans x
        // -684..684 and y 216..1584.
        float t = (float) (screenWidth * scale - screenWidth * (scale - 0.2));
        float r = (float) ((screenWidth) * (scale - 0.2));
        float b = (float) (screenWidth * scale + screenWidth * (scale - 0.2));
        canvas.drawArc(new RectF(l, t, r, b),
                -90, 180, false, midPaint);
    }

    /**
     * 绘制红色直线
     */
    private void drawRedLine(Canvas canvas) {

        canvas.save();
        // Same pivot as the blue line: both lines start at the arc centre.
        canvas.translate(0, screenWidth * scale);//平移画布的起始点
        if (redMatrix != null)
            canvas.concat(redMatrix);

        // The unrotated red line runs from the centre straight down to (0, R). A negative
        // rightAngle turns it counterclockwise on screen, e.g. -90 points right and -180 points
        // up.
        canvas.drawLine(0, 0, 0, screenWidth * scale, redLinePaint);
        canvas.restore();
    }

    /**
     * 绘制刻度
     */
    private void drawScale(Canvas canvas) {
        // Each tick is rotated clockwise by i degrees about the centre (0, R), so 0 sits at the
        // top, 90 at the right and 180 at the bottom. Multiples of 10 get the long length, other
        // multiples of 5 the middle one, the rest the short one; e.g. 40 is long, 45 middle, 47
        // short.
        for (int i = 0; i <= 180; i++) {//0~180度
            if (i % 5 == 0) {//要画的刻度
                if (i % 10 == 0) {//要画的长刻度
                    canvas.save();
                    canvas.rotate((float) (i * 1), 0, screenWidth * scale);//以半圆圆心为中心旋转每一条刻度线
                    canvas.drawLine(0, 0, 0, longWidth, scalePaint);//画长刻度线
                    canvas.restore();
                } else {
                    canvas.save();
                    canvas.rotate((float) (i * 1), 0, screenWidth * scale);//以半圆圆心为中心旋转每一条刻度线
                    canvas.drawLine(0, 0, 0, middleWidth, scalePaint);//画中刻度线
                    canvas.restore();
                }
            } else {
                canvas.save();
                canvas.rotate((float) (i * 1), 0, screenWidth * scale);//以半圆圆心为中心旋转每一条刻度线
                canvas.drawLine(0, 0, 0, shortWidth, scalePaint);//画短刻度线
                canvas.restore();
            }
        }
    }

    /**
     * 绘制半圆形4
     */
    private void drawSmallCircle(Canvas canvas) {
        //l,t,b,r,圆心与半圆形1的圆心重叠，半径为屏幕宽度乘以(scale - 0.5)
        float l = (float) (-(screenWidth) * (scale - 0.5));
        // With width 1080 and scale ≈ 0.833 the radius is 360, spanning y 540..1260. It is drawn
        // after the middle half disc with the outer disc's paint, so it covers the inner part of
        // the middle one.
        float t = (float) (screenWidth * scale - screenWidth * (scale - 0.5));
        float r = (float) ((screenWidth) * (scale - 0.5));
        float b = (float) (screenWidth * scale + screenWidth * (scale - 0.5));
        canvas.drawArc(new RectF(l, t, r, b),
                -90, 180, false, sectorPaint);
    }

    /**
     * 绘制文字
     */
    private void drawText(Canvas canvas) {
        canvas.save();
        // The included angle is 180 minus both magnitudes. E.g. blue 60 and red -30 give |180 - 60
        // - 30| = 90, while magnitudes summing to 180 give 0.
        float angle = Math.abs(180 - Math.abs(currentBlueAngle) - Math.abs(currentRedAngle));
        angle = NumberUtils.roundFloat(2, 1, angle);
        String text = angle + "°";
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Places the text at x = small-circle radius on the horizontal through the centre, raised
        // by its own height; e.g. radius 360 puts it at x 360.
        canvas.translate((float) (screenWidth * (scale - 0.5)), screenWidth * scale - bounds.height());
        // Turns the text 90° clockwise about the middle of its bounds, so it reads from top to
        // bottom.
        canvas.rotate(90, bounds.width() / 2, bounds.height() / 2);
        canvas.drawText(text, 0, 0, textPaint);
        canvas.restore();
    }

    /**
     * 创建画笔
     */
    private void initPaint() {
        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setColor(Color.rgb(0x21, 0x21, 0x21));
        blueLinePaint = new Paint();
        blueLinePaint.setAntiAlias(true);
        blueLinePaint.setColor(0xff2dcbfc);
        blueLinePaint.setStyle(Paint.Style.STROKE);
        blueLinePaint.setStrokeWidth(2);//设置画笔宽度为2px

        redLinePaint = new Paint();
        redLinePaint.setAntiAlias(true);
        redLinePaint.setColor(0xfff59c1f);
        redLinePaint.setStyle(Paint.Style.STROKE);
        redLinePaint.setStrokeWidth(2);//设置画笔宽度为2px

        sectorPaint = new Paint();
        sectorPaint.setAntiAlias(true);
        sectorPaint.setColor(0xffffffff);

        midPaint = new Paint();
        midPaint.setAntiAlias(true);
        midPaint.setColor(0xfff6f6f6);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff333333);
        textPaint.setTextSize(DimenUtils.sp2px(14));
    }

    /**
     * Under AT_MOST the height is 2R, the full diameter, e.g. 1800 for R = 900. Any other mode,
     * UNSPECIFIED included, returns the spec size.
     */
    private int measureHeight(int heightMeasureSpec) {

        int result = 0;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            result = (int) ((screenWidth * scale) * 2);
        } else {
            result = specSize;
        }
        return result;
    }

    /**
     * Under AT_MOST the width is R, just enough for the right half of the circle; otherwise it is
     * the spec size.
     */
    private int measureWidth(int widthMeasureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);

        if (specMode == MeasureSpec.AT_MOST) {
            result = (int) ((screenWidth * scale));
        } else {
            result = specSize;
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order sets the layering: half discs from largest to smallest, then ticks, both lines
        // and finally the text on top.
        drawBigCircle(canvas);
        drawMidCircle(canvas);
        drawSmallCircle(canvas);
        drawScale(canvas);
        drawBlueLine(canvas);
        drawRedLine(canvas);
        drawText(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Targets set while detached are not yet shown, so each line still off target restarts its
        // animation here with step = distance / 20.
        if (leftAngle != currentBlueAngle)
            start(Math.abs(currentBlueAngle - leftAngle) / 20f, "blue");
        if (rightAngle != currentRedAngle)
            start(Math.abs(currentRedAngle - rightAngle) / 20f, "red");
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing both flags lets every ScanThread leave its loop.
        threadFlag = false;
        start = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                rawX = (int) event.getRawX();
                rawY = (int) event.getRawY();
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_MOVE: {

                // View-relative coordinates, so the arc centre is at (0, R).
                float x = event.getX();
                float y = event.getY();
                // A locked view still consumes the event; it only ignores the finger.
                if (isLock)
                    return true;
                //分别对操作蓝色线和红色线操作
                if (currentLine.equals("blue")) {

                    //获取线条和X轴负方向的形成的夹角
                    currentBlueAngle = (float) (Math.toDegrees(Math.atan2(y - screenWidth * scale, x - 0)) + 90);
                    // The raw value is the touch direction seen from the centre (0, R), shifted by
                    // +90 so up is 0, right 90 and down 180. E.g. a touch 100 px right of and
                    // above the centre gives atan2(-100, 100) = -45, so 45.
                    currentBlueAngle = NumberUtils.roundFloat(2, 1, currentBlueAngle);
                    //判断当前角度的有效性，即只能滑动到0度到180度之间
                    if (!(currentBlueAngle >= 0 && currentBlueAngle <= 180)) {
                        // Touches left of the centre fall outside 0..180 and clamp to the nearer
                        // end: above the centre they give negatives (0), below it values over 180
                        // (180).
                        if (currentBlueAngle < 0) {
                            currentBlueAngle = 0;
                        } else if (currentBlueAngle > 180) {
                            currentBlueAngle = 180;
                        } else {
                            // Only a NaN angle fails all three comparisons; it returns before
                            // start() and the listener call.
                            return true;
                        }
                    } else {
                        // Snaps within one degree of either end, e.g. 0.6 becomes 0 and 179.4
                        // becomes 180.
                        if (currentBlueAngle < 1) {
                            currentBlueAngle = 0;
                        }
                        if (currentBlueAngle > 179) {
                            currentBlueAngle = 180;
                        }
                    }
                    // Step per tick is the remaining distance / 20 from the drawn angle, e.g. 45
                    // from 0 gives 2.25, so the target is reached in 20 ticks of 20 ms.
                    start(Math.abs(currentBlueAngle - leftAngle) / 20f, currentLine);

                } else {
                    // Same direction shifted by -90, so down is 0, right -90 and up -180. E.g. 100
                    // px right of and below the centre gives 45 - 90 = -45.
                    currentRedAngle = (float) (Math.toDegrees(Math.atan2(y - screenWidth * scale, x - 0)) - 90);
                    currentRedAngle = NumberUtils.roundFloat(2, 1, currentRedAngle);
                    //判断当前角度的有效性，即只能滑动到-180度到0度之间
                    if (!(currentRedAngle >= -180 && currentRedAngle <= 0)) {
                        // Touches left of the centre clamp to -180 above it and 0 below it.
                        if (currentRedAngle < -180) {
                            currentRedAngle = -180;
                        } else if (currentRedAngle > 0) {
                            currentRedAngle = 0;
                        } else {
                            return true;
                        }
                    } else {
                        // Snaps within one degree of either end, e.g. -179.5 becomes -180 and -0.4
                        // becomes 0.
                        if (currentRedAngle < -179) {
                            currentRedAngle = -180;
                        }
                        if (currentRedAngle > -1) {
                            currentRedAngle = 0;
                        }
                    }
                    start(Math.abs(currentRedAngle - rightAngle) / 20f, currentLine);
                }
                // Reports magnitudes, so red arrives in 0..180 like blue, e.g. red -45 is sent as
                // 45.
                includedAngleListener.getIncludedAngle(Math.abs(currentBlueAngle), Math.abs(currentRedAngle));
                break;
            }
            // Lift repeats the move handling, so the final finger position becomes the target even
            // without a preceding move.
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                if (isLock)
                    return true;
                //分别对操作蓝色线和红色线操作
                if (currentLine.equals("blue")) {

                    //获取线条和X轴负方向的形成的夹角
                    currentBlueAngle = (float) (Math.toDegrees(Math.atan2(y - screenWidth * scale, x - 0)) + 90);
                    currentBlueAngle = NumberUtils.roundFloat(2, 1, currentBlueAngle);
                    //判断当前角度的有效性，即只能滑动到0度到180度之间
                    if (!(currentBlueAngle >= 0 && currentBlueAngle <= 180)) {
                        if (currentBlueAngle < 0) {
                            currentBlueAngle = 0;
                        } else if (currentBlueAngle > 180) {
                            currentBlueAngle = 180;
                        } else {
                            return true;
                        }
                    } else {
                        if (currentBlueAngle < 1) {
                            currentBlueAngle = 0;
                        }
                        if (currentBlueAngle > 179) {
                            currentBlueAngle = 180;
                        }
                    }
                    start(Math.abs(currentBlueAngle - leftAngle) / 20f, currentLine);

                } else {
                    currentRedAngle = (float) (Math.toDegrees(Math.atan2(y - screenWidth * scale, x - 0)) - 90);
                    currentRedAngle = NumberUtils.roundFloat(2, 1, currentRedAngle);
                    //判断当前角度的有效性，即只能滑动到-180度到0度之间
                    if (!(currentRedAngle >= -180 && currentRedAngle <= 0)) {
                        if (currentRedAngle < -180) {
                            currentRedAngle = -180;
                        } else if (currentRedAngle > 0) {
                            currentRedAngle = 0;
                        } else {
                            return true;
                        }
                    } else {
                        if (currentRedAngle < -179) {
                            currentRedAngle = -180;
                        }
                        if (currentRedAngle > -1) {
                            currentRedAngle = 0;
                        }
                    }
                    start(Math.abs(currentRedAngle - rightAngle) / 20f, currentLine);
                }
                includedAngleListener.getIncludedAngle(Math.abs(currentBlueAngle), Math.abs(currentRedAngle));
                break;
            }
        }
        return true;
    }

    /**
     * 重置蓝色线
     */
    public void resetBlue() {
        // Does nothing when the target is already 0; unlike the setters it does not check isLock.
        if (currentBlueAngle != 0) {
            currentBlueAngle = 0;
            start(Math.abs(currentBlueAngle - leftAngle) / 20f, "blue");
            includedAngleListener.getIncludedAngle(Math.abs(currentBlueAngle), Math.abs(currentRedAngle));
        }
    }

    /**
     * 重置红色线
     */
    public void resetRed() {
        if (currentRedAngle != 0) {
            currentRedAngle = 0;
            start(Math.abs(currentRedAngle - rightAngle) / 20f, "red");
            includedAngleListener.getIncludedAngle(Math.abs(currentBlueAngle), Math.abs(currentRedAngle));
        }
    }

    /**
     * 改变蓝色线的角度
     *
     * @param angle
     */
    public void setCurrentBlueAngle(int angle) {
        // No range check here, unlike the touch path: the int becomes the target as given.
        if (!isLock) {
            currentBlueAngle = angle;
            // Animates the blue line.
            start(Math.abs(currentBlueAngle - leftAngle) / 20f, "blue");
            includedAngleListener.getIncludedAngle(Math.abs(currentBlueAngle), Math.abs(currentRedAngle));
        }
    }

    /**
     * 改变蓝色线的角度
     *
     * @param angle
     */
    public void setCurrentBlueAngle02(int angle) {
        // Same as setCurrentBlueAngle but without the listener call.
        if (!isLock) {
            currentBlueAngle = angle;
            start(Math.abs(currentBlueAngle - leftAngle) / 20f, "blue");
        }
    }

    /**
     * 切换当前线
     *
     * @param currentLine
     */
    public void setCurrentLine(String currentLine) {
        this.currentLine = currentLine;
    }

    /**
     * 改变红色线的角度
     *
     * @param angle
     */
    public void setCurrentRedAngle(int angle) {
        if (!isLock) {
            currentRedAngle = angle;
            // Animates the red line.
            start(Math.abs(currentRedAngle - rightAngle) / 20f, "red");
            //回调夹角的大小
            includedAngleListener.getIncludedAngle(Math.abs(currentBlueAngle), Math.abs(currentRedAngle));
        }
    }

    /**
     * 改变红色线的角度
     *
     * @param angle
     */
    public void setCurrentRedAngle02(int angle) {
        // Same as setCurrentRedAngle but without the listener call.
        if (!isLock) {
            currentRedAngle = angle;
            start(Math.abs(currentRedAngle - rightAngle) / 20f, "red");
        }
    }

    public void setIncludedAngleListener(IncludedAngleListener includedAngleListener) {
        this.includedAngleListener = includedAngleListener;
    }

    /**
     * 是否锁住滑动
     *
     * @param lock
     */
    public void setLock(boolean lock) {
        isLock = lock;
    }

    /**
     * 开始转动指定的线条
     */
    public void start(float per, String currentLine) {
        // Each call starts a further ScanThread. Earlier ones are not stopped and keep looping
        // while threadFlag stays true, each posting steps with its own per and line.
        threadFlag = true;//线程执行标志
        start = true;//线条是否滑动的标志
        mThread = new ScanThread(this, per, currentLine);
        mThread.start();
    }

    /**
     * 线条结束滑动
     */
    public void stop() {
        // Several posted steps can call stop(); the guard means only the first one clears the
        // flags and redraws.
        if (start) {
            threadFlag = false;//线程执行标志
            start = false;//线条是否滑动的标志
            invalidate();//刷新view绘制
        }
    }

    /**
     * Inner class: it reads threadFlag, start and the angle fields of the enclosing view directly.
     */
    class ScanThread extends Thread {
        private GoniometerView view;
        private float per = 0.0f;
        private String currentLine;

        public ScanThread(GoniometerView view, float per, String currentLine) {
            this.view = view;
            this.per = per;
            this.currentLine = currentLine;
        }

        @Override
        public void run() {
            super.run();
            // Each pass posts one step and sleeps 20 ms while both flags are set.
            while (threadFlag) {
                if (start) {
                    // Steps run on the UI thread through post, so leftAngle, rightAngle and the
                    // matrices change on the same thread that draws them.
                    view.post(new Runnable() {
                        @Override
                        public void run() {

                            if (currentLine.equals("blue")) {
                                // Steps by per and clamps any overshoot to the target; e.g. 44 +
                                // 2.25 = 46.25 toward 45 becomes 45.
                                if (leftAngle < currentBlueAngle) {//需要改变蓝色线直线的角度
                                    leftAngle += per;//角度改变
                                    if (leftAngle > currentBlueAngle) {//如果改变后的角度大于当前角度，将当前角度赋值为需要改变的角度
                                        leftAngle = currentBlueAngle;
                                    }
                                    // A fresh rotation about the origin, which drawBlueLine has
                                    // already moved to the arc centre.
                                    blueMatrix = new Matrix();
                                    blueMatrix.setRotate(leftAngle, 0, 0);
                                    view.invalidate();
                                } else if (leftAngle > currentBlueAngle) {
                                    leftAngle -= per;//角度改变
                                    if (leftAngle < currentBlueAngle) {//判断角度是否小于当前角度
                                        leftAngle = currentBlueAngle;
                                    }
                                    blueMatrix = new Matrix();
                                    blueMatrix.setRotate(leftAngle, 0, 0);
                                    view.invalidate();
                                } else {
                                    // Target reached: once the red line is also at its
                                    // target, stop() ends all loops.
                                    leftAngle = currentBlueAngle;
                                    if (rightAngle == currentRedAngle)
                                        GoniometerView.this.stop();
                                }
                            } else {

                                // Same stepping for rightAngle: it decreases when the target is
                                // lower, e.g. from 0 toward -90.
                                if (rightAngle > currentRedAngle) {//需要改变红色线直线的角度
                                    rightAngle -= per;//角度改变
                                    if (rightAngle < currentRedAngle) {//如果改变后的角度小于当前角度，将当前角度赋值为需要改变的角度
                                        rightAngle = currentRedAngle;
                                    }
                                    redMatrix = new Matrix();
                                    redMatrix.setRotate(rightAngle, 0, 0);
                                    view.invalidate();
                                } else if (rightAngle < currentRedAngle) {
                                    rightAngle += per;//角度改变
                                    if (rightAngle > currentRedAngle) {//判断角度是否大于当前角度
                                        rightAngle = currentRedAngle;
                                    }
                                    redMatrix = new Matrix();
                                    redMatrix.setRotate(rightAngle, 0, 0);
                                    view.invalidate();
                                } else {
                                    // Red at its target: stop only once blue has also arrived,
                                    // since both lines share the flags.
                                    rightAngle = currentRedAngle;
                                    if (leftAngle == currentBlueAngle)
                                        GoniometerView.this.stop();
                                }
                            }


                        }
                    });
                    // About 50 steps a second.
                    try {
                        Thread.sleep(20);//每20毫秒绘制一次
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Receives both target angles as magnitudes in degrees.
     */
    public interface IncludedAngleListener {
        void getIncludedAngle(float blueAngle, float redAngle);
    }
}
