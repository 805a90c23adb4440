/*
 * Both helpers read system services: one scans the running processes for a name, and the other
 * reads this package's version code.
 */
package com.mv2025.www.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用状态工具类
 */
public class AppStateUtils {

    /**
     * 给定包名的进程是否在运行
     */
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        // A null list means no process information is available, and the answer is false.
        if (processInfos != null) {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                // Exact name match, so only a process named just the package counts, not one with
                // a suffixed name like "pkg:push".
                if (info.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 本应用的版本号
     */
    public static int getVersionCode() {
        Context context = AppContext.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 if the package can't be found.
            return 0;
        }
    }
}
