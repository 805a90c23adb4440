package com.mv2025.www.model;

/**
 * Asks the discovery pages to select the module at the given position in their module strip.
 */
public class SelectModuleEvent {
    private int position;

    /**
     * The position is not range-checked here. It may lie outside the module strip.
     */
    public SelectModuleEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
