package com.pritania.util;

import com.sw.basiclib.enums.LoginPlatform;
import com.sw.risk.api.common.LoginType;

public class PlatformUtil {
    /**
     * The risk library's login type of a sign-in platform.
     */
    public static LoginType getRiskType(LoginPlatform loginPlatform) {
        // Only Tourist has a mapping; every other platform gives null.
        return loginPlatform == LoginPlatform.Tourist ? LoginType.TOURIST : null;
    }
}
