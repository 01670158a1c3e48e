/*
 * Posts a map as a JSON body through one shared OkHttpClient. The reply is parsed with Gson into
 * the type argument of the callback's subclass, and the result or error is delivered on the main
 * thread.
 */
package com.sw.risk.api.util;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sw.risk.api.callback.HttpCallback;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Posts the params as JSON; the reply is parsed into the callback's type argument.
     */
    public static <T> void post(String url, Map<String, Object> params, HttpCallback<T> callback) {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(JsonUtil.toJson(params), MediaType.get("application/json"))).build();
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // Non-2xx replies become an IOException, so they reach onError like network
                    // failures.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // The type comes from the callback's generic superclass; a subclass naming no
                    // type argument fails the cast, and that exception also lands in onError.
                    T result = new Gson().fromJson(r.body().string(),
                            ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
                    main.post(() -> callback.onResponse(result, 0));
                } catch (Exception e) {
                    main.post(() -> callback.onError(call, e, 0));
                }
            }
        });
    }
}
