/*
 * Login kinds with numeric codes; TOURIST maps to 1.
 */
package com.sw.risk.api.common;

public enum LoginType {
    TOURIST(1);

    private final int type;

    LoginType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
