/*
 * Makes a random 32-character hex id: a UUID string without its four hyphens.
 */
package com.pritania.util;

import java.util.UUID;

public class CommonUtil {
    public static String genUid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
