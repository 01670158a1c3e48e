package com.pritania.config;

/**
 * The apps built from this code.
 */
public enum APP {
    /**
     * getAD_ID sends the constant's name, so renaming a constant changes the backend id.
     */
    FullSkinBoss, YFullSkinBoss214, FullSkinBossHuaWei, FullSkinBossVivo127, FunnySkinGrabOppo, DailyGetSkin,
    SpendMoneyBecomeRichestMan, YFunnySkinGrab215, YV10God216
}
