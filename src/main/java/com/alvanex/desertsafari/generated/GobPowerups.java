/*
 * Integer constants indexing power-up images from 0 to 18: seven single images first, then
 * DIAMOND_1 to DIAMOND_5 at 7 to 11 and GOLDCOIN_1 to GOLDCOIN_6 at 12 to 17.
 */
package com.alvanex.desertsafari.generated;

public interface GobPowerups {
    public static final int HEALTHKIT = 0;
    public static final int INVISIBLE = 1;
    public static final int LIFESHIELD = 2;
    public static final int LIFE_SHIELD_POWER_INGAME = 3;
    public static final int MAGNET = 4;
    public static final int SLOWSPEED = 5;
    public static final int SUPERMAN = 6;
    public static final int DIAMOND_1 = 7;
    public static final int DIAMOND_2 = 8;
    public static final int DIAMOND_3 = 9;
    public static final int DIAMOND_4 = 10;
    public static final int DIAMOND_5 = 11;
    public static final int GOLDCOIN_1 = 12;
    public static final int GOLDCOIN_2 = 13;
    public static final int GOLDCOIN_3 = 14;
    public static final int GOLDCOIN_4 = 15;
    public static final int GOLDCOIN_5 = 16;
    public static final int GOLDCOIN_6 = 17;
    /**
     * This image sits after the coin run at 18, not next to LIFE_SHIELD_POWER_INGAME at 3.
     */
    public static final int LIFE_SHIELD_POWER_INGAME_COPY002 = 18;
}
