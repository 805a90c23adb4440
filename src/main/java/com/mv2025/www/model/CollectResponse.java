/*
 * Wraps a single collect flag; is_collect stays false until setIs_collect runs.
 */
package com.mv2025.www.model;

public class CollectResponse {

    private boolean is_collect;

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }
}
