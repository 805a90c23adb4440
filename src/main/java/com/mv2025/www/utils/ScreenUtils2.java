package com.mv2025.www.utils;

public final class ScreenUtils2 {
    public static int getScreenWidth() {
        return CompanyApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return CompanyApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
