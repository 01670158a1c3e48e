/*
 * Immutable user record that SpUser saves as JSON and reads back. The constructor sets all seven
 * fields, and four of them have getters.
 */
package com.sw.basiclib.cache.user;

import com.sw.basiclib.enums.LoginPlatform;

public class UserInfoEntity {
    private final String userId;
    private final String uid;
    private final String regTime;
    private final String name;
    private final String telephone;
    private final String iconUrl;
    /**
     * Gson writes this under the enum constant's name.
     */
    private final LoginPlatform loginPlatform;

    /**
     * When Gson reads the record back it fills the fields by reflection, so stored JSON missing a
     * key leaves that field null.
     */
    public UserInfoEntity(String userId, String uid, String regTime, String name, String telephone, String iconUrl, LoginPlatform loginPlatform) {
        this.userId = userId;
        this.uid = uid;
        this.regTime = regTime;
        this.name = name;
        this.telephone = telephone;
        this.iconUrl = iconUrl;
        this.loginPlatform = loginPlatform;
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

    public LoginPlatform getLoginPlatform() {
        return loginPlatform;
    }
}
