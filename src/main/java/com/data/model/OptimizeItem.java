/*
 * A mutable row model for optimise and check lists. OptimizeAdapter turns its complete and scan
 * flags into the row's state text.
 */
package com.data.model;

/**
 * One optimisation or check step: complete once done, scan while it is being checked.
 */
public class OptimizeItem {
    private String name;
    private boolean complete;
    private boolean scan;

    /**
     * Leaves scan false, so an incomplete item shows as waiting in OptimizeAdapter.
     */
    public OptimizeItem(String name, boolean complete) {
        this(name, complete, false);
    }

    public OptimizeItem(String name, boolean complete, boolean scan) {
        this.name = name;
        this.complete = complete;
        this.scan = scan;
    }

    public String getName() {
        return name;
    }

    public boolean getComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean getScan() {
        return scan;
    }

    public void setScan(boolean scan) {
        this.scan = scan;
    }
}
