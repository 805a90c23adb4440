package com.mv2025.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to rounded corners (a circle for a square view, as the
 * avatars are).
 */
public class RoundedImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side: 100 x 100 gives radius 50, a circle; 200 x 100 also gives 50,
        // round ends.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Clipped before super.onDraw so the picture is drawn inside; the background, drawn before
        // onDraw, is not clipped.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
