package com.sw.basiclib.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Receives a reply parsed into T, the type argument of the subclass, on the main thread.
 */
public abstract class ClassCallBack<T> {
    public void onResponse(T result, int id) {
    }

    public void onError(Call call, Exception e, int id) {
    }

    /**
     * Needs a direct subclass that names T, e.g. new ClassCallBack<Foo>() {}. A non-generic
     * superclass makes the cast fail, and execute() passes that failure to onError.
     */
    Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
