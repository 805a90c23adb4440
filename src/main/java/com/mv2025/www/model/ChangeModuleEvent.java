package com.mv2025.www.model;

/**
 * Asks the discovery pages to switch to the module at the given position.
 */
public class ChangeModuleEvent {
    private int changePosition;

    /**
     * The position is not range-checked here. It may lie outside the receiver's list.
     */
    public ChangeModuleEvent(int changePosition) {
        this.changePosition = changePosition;
    }

    public int getChangePosition() {
        return changePosition;
    }
}
