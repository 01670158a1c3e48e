package com.pritania.config;

public class Config {
    /**
     * The auto-switch time of inserted ads, from the backend's ad config.
     */
    public static int INSERT_TIME = 0;
}
