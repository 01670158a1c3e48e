package com.sw.basiclib.http;

/**
 * The backend's hosts. SplashActivity switches to the emergent report host when the main one fails.
 */
public class BaseHttpConfig {
    /**
     * Not final, so AppDriver can repoint them. Paths are appended directly, so keep the trailing
     * '/'.
     */
    public static String BASE_URL = "https://api.example/";
    public static String HOST_PROMISUS = "https://promisus.example/";
    public static String HOST_EMERGENT_PROMISUS = "https://promisus-backup.example/";
}
