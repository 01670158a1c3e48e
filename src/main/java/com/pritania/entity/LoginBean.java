/*
 * Login result from the backend: user ids, name, phone, registration time, token, and the integral
 * and activity counts, all read-only through getters.
 */
package com.pritania.entity;

public class LoginBean {
    private String userId;
    private String uid;
    private String regTime;
    private String name;
    private String telephone;
    private String token;
    /**
     * Both ints are 0 when never set.
     */
    private int integral;
    private int activity;

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getToken() {
        return token;
    }

    public int getIntegral() {
        return integral;
    }

    public int getActivity() {
        return activity;
    }
}
