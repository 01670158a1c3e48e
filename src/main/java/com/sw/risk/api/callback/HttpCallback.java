package com.sw.risk.api.callback;

import okhttp3.Call;

/**
 * Receives the risk server's reply parsed into T, the type argument of the subclass, on the main
 * thread.
 */
public abstract class HttpCallback<T> {
    /**
     * Unlike in ClassCallBack, this must be implemented; onError defaults to doing nothing.
     */
    public abstract void onResponse(T response, int id);

    public void onError(Call call, Exception e, int id) {
    }
}
