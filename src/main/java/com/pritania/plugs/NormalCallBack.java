/*
 * Two-way result callback: onCall on success, onError with a message otherwise.
 */
package com.pritania.plugs;

public interface NormalCallBack {
    void onCall();

    void onError(String msg);
}
