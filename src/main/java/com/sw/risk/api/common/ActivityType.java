/*
 * Activity kinds with numeric codes; OTHER maps to 0.
 */
package com.sw.risk.api.common;

public enum ActivityType {
    OTHER(0);

    private final int type;

    ActivityType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
