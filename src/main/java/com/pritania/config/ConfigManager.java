package com.pritania.config;

public class ConfigManager {
    /**
     * The app of this build.
     */
    public static APP app = APP.YFullSkinBoss214;
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * The app's id at the backend.
     */
    public String getAD_ID() {
        // The enum name, e.g. "YFullSkinBoss214".
        return app.name();
    }
}
