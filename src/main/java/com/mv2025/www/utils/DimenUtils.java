package com.mv2025.www.utils;

public final class DimenUtils {
    public static int sp2px(float spValue) {
        float fontScale = AppContext.getAppContext().getResources().getDisplayMetrics().scaledDensity;
        // The result is rounded to the nearest int by adding 0.5 before truncation.
        return (int) (spValue / fontScale + 0.5f);
    }
}
