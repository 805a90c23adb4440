package com.mv2025.www.routerlib.route;

import android.os.Bundle;

/**
 * The extras a route hands to its activity, as shown to RouteListener.onIntercept.
 */
public class ActivityRouteBundleExtras {

    private final Bundle extras;

    /**
     * extras is null when the request had no with() call.
     */
    public ActivityRouteBundleExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
