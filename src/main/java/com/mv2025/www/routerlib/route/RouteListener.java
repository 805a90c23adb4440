package com.mv2025.www.routerlib.route;

import android.content.Context;
import android.net.Uri;

public interface RouteListener {

    /** The uri is in no registered table. */
    void onNotFound(Uri uri, RouteRequest routeRequest);

    /** Returning true stops the route before the activity starts. */
    boolean onIntercept(Uri uri, Context context, ActivityRouteBundleExtras extras);

    /** The uri is registered but its activity is not declared in the manifest. */
    void onFallback(Uri uri, String activityClassName);

    /**
     * Receives any exception thrown while navigating; the uri is null if parsing itself threw.
     */
    void onError(Uri uri, Exception e);
}
