/*
 * Reads screen size, density and physical measurements from the application context's
 * DisplayMetrics.
 */
package com.mv2025.www.utils;

import android.util.DisplayMetrics;

public final class ScreenUtils2 {
    public static int getScreenWidth() {
        return AppContext.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppContext.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** Pixels per inch along the screen's diagonal. */
    public static int getScreenPpi() {
        DisplayMetrics dm = AppContext.getAppContext().getResources().getDisplayMetrics();
        double widthInch = dm.widthPixels / dm.xdpi;
        double heightInch = dm.heightPixels / dm.ydpi;
        double diagonalPixels = Math.sqrt((double) dm.widthPixels * dm.widthPixels + (double) dm.heightPixels * dm.heightPixels);
        // Example: 1080x1920 at xdpi=ydpi=400 gives 2.7 by 4.8 inches, a 5.51 inch diagonal and
        // 2202.9 diagonal pixels, so the result is 400.
        return (int) Math.round(diagonalPixels / Math.sqrt(widthInch * widthInch + heightInch * heightInch));
    }

    /** The screen's width in centimetres. */
    public static double getPhysicalWidth() {
        DisplayMetrics dm = AppContext.getAppContext().getResources().getDisplayMetrics();
        // The pixel count divided by dots per inch gives inches, and 2.54 converts to centimetres:
        // 1080 px at 400 dpi is 6.858 cm.
        return dm.widthPixels / dm.xdpi * 2.54;
    }

    /** The screen's height in centimetres. */
    public static double getScreenHeightCm() {
        DisplayMetrics dm = AppContext.getAppContext().getResources().getDisplayMetrics();
        // 1920 px at 400 dpi gives 4.8 inches, which is 12.192 cm.
        return dm.heightPixels / dm.ydpi * 2.54;
    }

    public static float getScreenDensity() {
        // density is the dp-to-pixel scale factor; 2.0 means one dp covers two pixels.
        return AppContext.getAppContext().getResources().getDisplayMetrics().density;
    }
}
