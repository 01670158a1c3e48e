/*
 * Immutable holder of the sign-in platform's user data, which LoginUtil reads to build the login
 * form.
 */
package com.pritania.plugs.login;

import com.sw.basiclib.enums.LoginPlatform;

/**
 * Who signs in, as the sign-in platform gives it.
 */
public class ThreePlatformUserInfoEntity {
    private final String openId;
    private final String nickname;
    private final String iconUrl;
    /**
     * LoginUtil sends its name, and PlatformUtil maps only Tourist to a risk login type.
     */
    private final LoginPlatform loginPlatform;

    /**
     * No checks here: LoginUtil's form carries whatever values are passed in.
     */
    public ThreePlatformUserInfoEntity(String openId, String nickname, String iconUrl, LoginPlatform loginPlatform) {
        this.openId = openId;
        this.nickname = nickname;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
