/*
 * offsetView builds on setTranslucent: it makes the bar fully transparent, then pushes one view
 * down by the bar's height so that view isn't drawn under the bar.
 */
package com.mv2025.www.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类：内容延伸到状态栏下方
 */
public class StatusBarUtils {

    /**
     * 半透明黑色状态栏，alpha 为 0 到 255
     */
    public static void setTranslucent(Activity activity, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The translucent flag would override the colour set below, so it is cleared before the
        // bar background is drawn.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays content out behind the status bar, which is what makes the later margin offset
        // necessary.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    /**
     * 透明状态栏，needOffsetView（可为 null）下移一个状态栏高度
     */
    public static void offsetView(Activity activity, View needOffsetView) {
        setTranslucent(activity, 0);
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // Adds to the current margin, so each call moves the view down again; the view's
            // layout params must be margin params.
            layoutParams.topMargin += getStatusBarHeight(activity);
            needOffsetView.setLayoutParams(layoutParams);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
