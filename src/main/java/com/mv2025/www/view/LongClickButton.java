/*
 * A long press posts a runnable that calls repeatAction and re-posts itself REPEAT_INTERVAL ms
 * later. It stops on the first run that finds the button no longer pressed or enabled, or no
 * listener set. A short tap is left to the ordinary click listener.
 */
package com.mv2025.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A +/- step button: a tap clicks once, and holding it down repeats the listener's action every
 * REPEAT_INTERVAL ms until it is released or disabled.
 */
public class LongClickButton extends AppCompatButton {

    private static final long REPEAT_INTERVAL = 100;

    private LongClickRepeatListener repeatListener;

    private final Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every run, so releasing or disabling the button ends the loop within one
            // interval.
            if (isPressed() && isEnabled() && repeatListener != null) {
                repeatListener.repeatAction();
                postDelayed(this, REPEAT_INTERVAL);
            }
        }
    };

    public LongClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                post(repeatRunnable);
                // Returning true consumes the long press, so the click listener does not also run
                // on release.
                return true;
            }
        });
    }

    public void setLongClickRepeatListener(LongClickRepeatListener listener) {
        this.repeatListener = listener;
    }

    public interface LongClickRepeatListener {
        void repeatAction();
    }
}
