/*
 * Stores user info in MMKV as Gson JSON; checkLogin is true once any user info has been saved.
 */
package com.sw.basiclib.cache.user;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

public class SpUser {
    public static void saveUserInfo(UserInfoEntity userInfo) {
        MMKV.defaultMMKV().encode("user_info", new Gson().toJson(userInfo));
    }

    public static UserInfoEntity getUserInfo() {
        // With nothing saved, decodeString gives null, and Gson returns null for it.
        return new Gson().fromJson(MMKV.defaultMMKV().decodeString("user_info"), UserInfoEntity.class);
    }

    public static boolean checkLogin() {
        return getUserInfo() != null;
    }
}
