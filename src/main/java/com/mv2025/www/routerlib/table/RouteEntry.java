/*
 * Holds the class name of the activity that a route opens, which RouteRequest uses to build its
 * Intent.
 */
package com.mv2025.www.routerlib.table;

public class RouteEntry {

    private final String activityClassName;

    public RouteEntry(String activityClassName) {
        this.activityClassName = activityClassName;
    }

    public String getActivityClassName() {
        return activityClassName;
    }
}
