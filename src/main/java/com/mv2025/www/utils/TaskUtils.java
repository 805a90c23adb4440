/*
 * Reports whether the given Activity class is the base activity of one of the running tasks
 * returned by the ActivityManager, checking at most 10 tasks.
 */
package com.mv2025.www.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class TaskUtils {

    /**
     * 判断Activity是否为某个运行中任务的根Activity
     *
     * @param context       context
     * @param activityClass activityClass
     */
    public static boolean isActivityRunning(Context context, Class<?> activityClass) {
        try {
            // Resolving an explicit intent yields null when no such activity is declared, and the
            // method then returns false.
            ComponentName componentName = new Intent(context, activityClass).resolveActivity(context.getPackageManager());
            if (componentName != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> taskInfos = activityManager.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : taskInfos) {
                    if (taskInfo.baseActivity.equals(componentName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
