package com.mv2025.www.routerlib.table;

import java.util.Map;

/**
 * Keys must match the uri passed to Router.build exactly; a key repeated in a later table wins.
 */
public interface RouteTable {

    /**
     * Route string -> entry naming the activity it opens.
     */
    Map<String, RouteEntry> routes();
}
