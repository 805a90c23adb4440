package com.mv2025.www.utils;

import android.content.res.Resources;

public final class DimenUtils {
    public static int sp2px(float spValue) {
        float fontScale = AppContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // The result is rounded to the nearest int by adding 0.5 before truncation.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dpToPx(float dpValue) {
        float scale = AppContext.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Size in pixels of a dimension of the Android system resources, e.g. "status_bar_height"; 0 if there is none. */
    public static int getSystemDimension(String name) {
        Resources resources = AppContext.getAppContext().getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
