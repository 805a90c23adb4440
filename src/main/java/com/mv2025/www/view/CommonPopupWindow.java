/*
 * A Builder collects the layout, size, touch, animation and dim settings. create inflates the
 * layout, applies the settings to a new window, and lets the ViewInterface callback wire up the
 * inflated views before returning. Dimming changes the activity window's alpha: create lowers it
 * when the level is below 1, and the overridden dismiss restores 1 only for windows that dimmed.
 * The dim starts at create, not at show, so a created window is meant to be shown and later
 * dismissed.
 */
package com.mv2025.www.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout: the caller sets up the views in ViewInterface.getChildView,
 * and a background level below 1 dims the activity while the popup is open.
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    /**
     * Set by create only when it lowered the window alpha, so dismiss restores alpha only for such
     * windows.
     */
    private boolean dimmed;

    private CommonPopupWindow(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dimmed) {
            setWindowAlpha(context, 1f);
        }
    }

    private static void setWindowAlpha(Context context, float alpha) {
        // Only an Activity has a window to dim; for other contexts the alpha change is skipped.
        if (context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            // The alpha applies to the whole activity window: 0.5 makes everything behind the
            // popup half transparent.
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface listener;
        private boolean outsideTouchable = true;
        /**
         * 1 means no dimming; create dims only for values below 1.
         */
        private float backGroundLevel = 1f;
        /**
         * -1 means no style was set, so the platform's default popup animation stays.
         */
        private int animationStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            // Inflating with no parent means the root's layout size is not applied; the window
            // size comes from setWidth and setHeight instead.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // A transparent background keeps the layout's own look while still giving the window a
            // background.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // Focus follows outsideTouchable, so a popup that ignores outside touches also leaves
            // focus and the back key to the activity.
            popupWindow.setFocusable(outsideTouchable);
            if (listener != null) {
                // The callback gets the inflated root and the layout id, so it can find and set up
                // child views before the window is shown.
                listener.getChildView(view, layoutResId);
            }
            if (backGroundLevel < 1f) {
                popupWindow.dimmed = true;
                setWindowAlpha(context, backGroundLevel);
            }
            return popupWindow;
        }
    }
}
