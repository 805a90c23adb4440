/*
 * A span that applies its stored Typeface to both drawing and measuring. It imitates any bold or
 * italic the paint asks for but the typeface lacks.
 */
package com.mv2025.www.utils;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public final class SpanUtils {
    private static final String LINE_SEPARATOR    = System.getProperty("line.separator");

    @SuppressLint("ParcelCreator")
    class CustomTypefaceSpan extends TypefaceSpan {

        private Typeface typeface = Typeface.DEFAULT;

        private void applyTypeface(Paint paint, Typeface tf) {
            int old = paint.getTypeface() == null ? Typeface.NORMAL : paint.getTypeface().getStyle();
            // fake keeps the styles the paint has and tf lacks. For example, paint BOLD_ITALIC (3)
            // with a BOLD typeface (1) gives 3 & ~1 = 2, so only italic is faked.
            int fake = old & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.getShader();
            paint.setTypeface(tf);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyTypeface(ds, typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyTypeface(paint, typeface);
        }

        /**
         * The cast selects the String constructor; a bare null would be ambiguous among
         * TypefaceSpan's constructors.
         */
        protected CustomTypefaceSpan(){
            super((String) null);
        }
    }
}
