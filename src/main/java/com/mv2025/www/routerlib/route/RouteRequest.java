/*
 * Carries one route lookup from Router: the uri, its entry (null when unregistered), the listener
 * and optional extras set through with. navigate checks, in order, for an unknown route, an
 * interception and whether the activity resolves; it starts the activity only when all three pass
 * and reports any exception to onError.
 */
package com.mv2025.www.routerlib.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mv2025.www.routerlib.table.RouteEntry;

/**
 * One navigation: Router.build(uri).with(bundle).navigate(context).
 */
public class RouteRequest {

    private final String uri;
    private final RouteEntry entry;
    private final RouteListener listener;
    private Bundle extras;

    public RouteRequest(String uri, RouteEntry entry, RouteListener listener) {
        this.uri = uri;
        this.entry = entry;
        this.listener = listener;
    }

    public RouteRequest with(Bundle bundle) {
        extras = bundle;
        return this;
    }

    /**
     * Starts the mapped activity with the extras. A context that is not an Activity (callers pass
     * the App) needs FLAG_ACTIVITY_NEW_TASK.
     */
    public void navigate(Context context) {
        // This is declared outside the try so onError still receives it; it stays null if parsing
        // itself threw.
        Uri parsed = null;
        try {
            parsed = Uri.parse(uri);
            if (entry == null) {
                listener.onNotFound(parsed, this);
                return;
            }
            // Interception runs before any Intent exists, so a listener that returns true stops
            // the route with nothing started.
            if (listener.onIntercept(parsed, context, new ActivityRouteBundleExtras(extras))) {
                return;
            }
            Intent intent = new Intent().setClassName(context, entry.getActivityClassName());
            if (extras != null) {
                intent.putExtras(extras);
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // Resolving first turns a class missing from the manifest into onFallback instead of
            // an ActivityNotFoundException from startActivity.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                listener.onFallback(parsed, entry.getActivityClassName());
                return;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            listener.onError(parsed, e);
        }
    }
}
