/*
 * Withdrawal channels with numeric codes; WECHAT maps to 1.
 */
package com.sw.risk.api.common;

public enum WithDrawType {
    WECHAT(1);

    private final int type;

    WithDrawType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
