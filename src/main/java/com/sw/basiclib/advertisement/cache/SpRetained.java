package com.sw.basiclib.advertisement.cache;

import com.tencent.mmkv.MMKV;

import java.util.TimeZone;

/**
 * The register time, which the retention reports count from.
 */
public class SpRetained {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static boolean isSaveRegisterTime() {
        // Zero means nothing is saved, since decodeLong defaults to 0 here.
        return getRegisterTime() > 0;
    }

    public static void saveRegisterTime() {
        MMKV.defaultMMKV().encode("register_time", System.currentTimeMillis());
    }

    private static long getRegisterTime() {
        return MMKV.defaultMMKV().decodeLong("register_time", 0);
    }

    /**
     * Calendar days since the register day, in this time zone: 0 on that day, 1 on the next.
     */
    public static int getRegisterDay() {
        // This counts local midnights crossed. Registering at 23:30 and checking at 00:30 the next
        // day gives 1 after only an hour.
        return (int) (localDay(System.currentTimeMillis()) - localDay(getRegisterTime()));
    }

    private static long localDay(long time) {
        // The zone offset is added before dividing, so days break at local midnight rather than
        // UTC midnight.
        return (time + TimeZone.getDefault().getOffset(time)) / DAY;
    }

    public static boolean isRegisterSecondDay() {
        return getRegisterDay() == 1;
    }

    /**
     * In the second 24 hours after registering.
     */
    public static boolean isRegister24H() {
        long elapsed = System.currentTimeMillis() - getRegisterTime();
        // From 24 hours up to but not including 48 hours; 30 hours after registering gives true.
        return elapsed >= DAY && elapsed < 2 * DAY;
    }
}
