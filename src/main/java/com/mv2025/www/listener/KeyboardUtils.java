package com.mv2025.www.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's window for the soft keyboard: when the window's visible frame shrinks by
 * more than a fifth of the root view's height, the keyboard counts as shown, and the listener hears
 * each change between shown and hidden with the keyboard's height in pixels.
 */
public class KeyboardUtils {

    public interface KeyboardListener2 {
        void onKeyboardShow(int height);

        void onKeyboardHide(int height);
    }

    public static void setKeyboardListener(Activity activity, final KeyboardListener2 listener) {
        final View rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Kept per registration; starts as hidden.
            private boolean shown;
            private int keyboardHeight;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                rootView.getWindowVisibleDisplayFrame(frame);
                // Gap below the visible frame. For example, a root of 2000 px with frame.bottom at
                // 1200 gives 800.
                int height = rootView.getHeight() - frame.bottom;
                // Only a gap over a fifth counts as the keyboard, e.g. 800 > 2000 / 5 = 400.
                // Smaller gaps do not.
                boolean nowShown = height > rootView.getHeight() / 5;
                // Reports changes only; repeated layouts in the same state are ignored.
                if (nowShown == shown) {
                    return;
                }
                shown = nowShown;
                if (nowShown) {
                    keyboardHeight = height;
                    listener.onKeyboardShow(height);
                } else {
                    // Reports the height saved at show time, because the current gap is now small.
                    listener.onKeyboardHide(keyboardHeight);
                }
            }
        });
    }
}
