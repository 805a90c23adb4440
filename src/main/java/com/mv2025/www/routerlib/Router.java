package com.mv2025.www.routerlib;

import com.mv2025.www.routerlib.route.RouteListener;
import com.mv2025.www.routerlib.route.RouteRequest;
import com.mv2025.www.routerlib.table.RouteEntry;
import com.mv2025.www.routerlib.table.RouteTable;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps route strings such as "mv2025://main" to activities. The tables and the listener are
 * registered once (App.initRouter); build(uri) then starts a request for one route.
 */
public final class Router {

    /**
     * Shared by all callers; a later table overwrites earlier entries with the same route string.
     */
    private static final Map<String, RouteEntry> routes = new HashMap<>();
    private static RouteListener listener;

    public static void addTable(RouteTable table) {
        routes.putAll(table.routes());
    }

    public static void setListener(RouteListener routeListener) {
        listener = routeListener;
    }

    /**
     * The entry is null for an unknown uri; the request then reports it to onNotFound.
     */
    public static RouteRequest build(String uri) {
        return new RouteRequest(uri, routes.get(uri), listener);
    }
}
