/*
 * Draws a red circle at the button's top right after the button's own drawing. With empty badge
 * text it is a small dot; otherwise it is a disc sized to the text, holding white centred text.
 * setBadgeVisible and setBadgeText only store state and call invalidate, so the next onDraw picks
 * up the change.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button with a red badge (a dot, or a count) at its top right corner.
 */
public class BadgeButton extends AppCompatButton {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean badgeVisible;
    private String badgeText = "";

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 10 sp is turned into pixels with scaledDensity, so the badge text follows the user's
        // font scale.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setBadgeVisible(boolean visible) {
        badgeVisible = visible;
        invalidate();
    }

    public void setBadgeText(String text) {
        badgeText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!badgeVisible) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // At density 2, empty text gives a 4 dp (8 px) dot. Text measuring 20 px gives max(16, 10
        // + 6) = 16 px, so short counts keep a minimum disc size.
        float radius = badgeText.isEmpty() ? 4 * density : Math.max(8 * density, textPaint.measureText(badgeText) / 2 + 3 * density);
        float cx = getWidth() - radius;
        canvas.drawCircle(cx, radius, radius, badgePaint);
        if (!badgeText.isEmpty()) {
            // ascent is negative, so subtracting half of descent + ascent moves the baseline until
            // the glyphs are centred on the circle's centre y, which equals radius.
            canvas.drawText(badgeText, cx, radius - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}
