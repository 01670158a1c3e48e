package com.pritania.util;

import android.content.Context;

import com.silas.umeng.OaidHelper;

public class DeviceUtils {
    public static String getDeviceId(Context context) {
        // The OAID, which LoginUtil sends as deviceId.
        return OaidHelper.getOaid(context);
    }
}
