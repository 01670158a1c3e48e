/*
 * Reply envelope that Gson fills: a result code and a body of type T.
 */
package com.sw.basiclib.http;

public class Result<T> {
    private int resultCode;
    private T resultBody;

    public int getResultCode() {
        return resultCode;
    }

    public T getResultBody() {
        return resultBody;
    }
}
