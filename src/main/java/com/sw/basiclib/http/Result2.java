/*
 * Reply envelope that Gson fills with a code and data of type T.
 */
package com.sw.basiclib.http;

public class Result2<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
