// Stand-in for iwgang's SimplifySpan SpecialLabelUnit (not served by any registry): a text drawn as a label, in its
// own colour and size, with an optional background, rounded border and padding.
package cn.iwgang.simplifyspan.unit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class SpecialLabelUnit extends ReplacementSpan {
    private final String text;
    private final int textColor, bgColor;
    private final float textSize;
    private int borderColor, paddingLeft, paddingRight, gravity;
    private float borderSize, radius;

    public SpecialLabelUnit(String text, int textColor, float textSize, int bgColor) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
        this.bgColor = bgColor;
    }

    public String getText() {
        return text;
    }

    public SpecialLabelUnit showBorder(int borderColor, float borderSize) {
        this.borderColor = borderColor;
        this.borderSize = borderSize;
        return this;
    }

    public SpecialLabelUnit setLabelBgRadius(float radius) {
        this.radius = radius;
        return this;
    }

    public SpecialLabelUnit setPadding(int padding) {
        paddingLeft = paddingRight = padding;
        return this;
    }

    public SpecialLabelUnit setPaddingLeft(int padding) {
        paddingLeft = padding;
        return this;
    }

    public SpecialLabelUnit setPaddingRight(int padding) {
        paddingRight = padding;
        return this;
    }

    /** SpecialGravity: 1 top, 2 center, 3 bottom of the line. */
    public SpecialLabelUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence t, int start, int end, Paint.FontMetricsInt fm) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return (int) (p.measureText(text) + paddingLeft + paddingRight + 2 * borderSize);
    }

    @Override
    public void draw(Canvas canvas, CharSequence t, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        Paint.FontMetrics fm = p.getFontMetrics();
        float height = fm.descent - fm.ascent, width = getSize(paint, t, start, end, null);
        float labelTop = gravity == 1 ? top : gravity == 3 ? bottom - height : (top + bottom - height) / 2;
        RectF rect = new RectF(x + borderSize / 2, labelTop, x + width - borderSize / 2, labelTop + height);
        if (bgColor != 0) {
            p.setStyle(Paint.Style.FILL);
            p.setColor(bgColor);
            canvas.drawRoundRect(rect, radius, radius, p);
        }
        if (borderSize > 0) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(borderSize);
            p.setColor(borderColor);
            canvas.drawRoundRect(rect, radius, radius, p);
        }
        p.setStyle(Paint.Style.FILL);
        p.setColor(textColor);
        canvas.drawText(text, x + borderSize + paddingLeft, labelTop - fm.ascent, p);
    }
}
