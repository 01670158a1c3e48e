/*
 * Builds a form-encoded POST once and sends it asynchronously through one shared OkHttpClient. The
 * JSON reply is parsed with Gson into the callback's type argument, and the result or error is
 * handed to the main thread, always with id 0. report() builds one from key/value pairs and sends
 * it the same way.
 */
package com.sw.basiclib.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A form post, sent with execute(); the app's requests and the analysis reports all go through it.
 */
public class HttpRequest {
    /**
     * One client for all requests, so its connection pool is shared.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request request;

    public HttpRequest(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are left out of the form; {a=1, b=null} posts only a=1.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        request = new Request.Builder().url(url).post(form.build()).build();
    }

    public <T> void execute(ClassCallBack<T> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(call, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // A non-2xx status becomes an IOException, so it reaches onError like a
                    // network failure.
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    // Parsing runs on OkHttp's thread; a malformed body throws here and goes to
                    // onError.
                    T result = new Gson().fromJson(r.body().string(), callBack.getType());
                    main.post(() -> callBack.onResponse(result, 0));
                } catch (Exception e) {
                    main.post(() -> callBack.onError(call, e, 0));
                }
            }
        });
    }

    /**
     * Posts a report of key/value pairs to HOST_PROMISUS; its reply is not read.
     */
    public static void report(String path, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Pairs are read two at a time, so the array needs an even length; a repeated key keeps
        // its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The empty anonymous subclass records Object as the type argument that getType reads.
        new HttpRequest(BaseHttpConfig.HOST_PROMISUS + path, params).execute(new ClassCallBack<Object>() {
        });
    }
}
