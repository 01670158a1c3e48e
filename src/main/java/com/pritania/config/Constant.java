package com.pritania.config;

public class Constant {
    /**
     * Mutable globals shared by every screen; each keeps its value until reassigned.
     */
    public static boolean OPEN_NORMAL_LOGOUT = true;
    /**
     * Red points of the "mine" tab.
     */
    public static boolean isHasRedRank = false;
    public static boolean isHasRedReply = false;
}
