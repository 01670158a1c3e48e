/*
 * Risk reply that Gson fills; both fields are boxed, so absent ones stay null.
 */
package com.sw.risk.api.model;

public class RiskResp {
    private Integer resultCode;
    private Integer score;

    public Integer getResultCode() {
        return resultCode;
    }

    public Integer getScore() {
        return score;
    }
}
