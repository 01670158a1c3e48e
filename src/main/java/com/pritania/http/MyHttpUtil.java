/*
 * Builds a backend request from BASE_URL plus the path, such as config/commonConfig, with the
 * given form.
 */
package com.pritania.http;

import com.sw.basiclib.http.BaseHttpConfig;
import com.sw.basiclib.http.HttpRequest;

import java.util.Map;

public class MyHttpUtil {
    public static HttpRequest post(String path, Map<String, String> params) {
        return new HttpRequest(BaseHttpConfig.BASE_URL + path, params);
    }
}
