/*
 * Names of the reported scenes; getScene returns the lower-case string, so REWARD gives "reward".
 */
package com.sw.risk.api.common;

public enum Scene {
    LOGIN("login"), REWARD("reward"), WITHDRAWAL("withdrawal");

    private final String scene;

    Scene(String scene) {
        this.scene = scene;
    }

    public String getScene() {
        return scene;
    }
}
