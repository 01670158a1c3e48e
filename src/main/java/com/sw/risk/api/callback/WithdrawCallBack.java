/*
 * Receives the withdrawal check's outcome: a score or an error message.
 */
package com.sw.risk.api.callback;

public interface WithdrawCallBack {
    void onCall(Integer score);

    void onError(String msg);
}
