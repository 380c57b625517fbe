/*
 * Integer constants indexing the player character's frame images, 0 to 61 in one contiguous run.
 * Each animation's frames sit together: appear 0 to 12, freefall 13 to 16, idle 17 to 21, die 22
 * to 38, run 39 to 46, jump 47 to 57 and hurt 58 to 61. The sizes of the appear, freefall, idle,
 * die, run and hurt runs (13, 4, 5, 17, 8 and 4) equal the matching FRAME_COUNT values in
 * AnimPlayerchar.
 */
package com.alvanex.desertsafari.generated;

public interface GobPlayerchar {
    public static final int APPEAR_1 = 0;
    public static final int APPEAR_2 = 1;
    public static final int APPEAR_3 = 2;
    public static final int APPEAR_4 = 3;
    public static final int APPEAR_5 = 4;
    public static final int APPEAR_6 = 5;
    public static final int APPEAR_7 = 6;
    public static final int APPEAR_8 = 7;
    public static final int APPEAR_9 = 8;
    public static final int APPEAR_10 = 9;
    public static final int APPEAR_11 = 10;
    public static final int APPEAR_12 = 11;
    public static final int APPEAR_13 = 12;
    /**
     * FREEFALL_1 to FREEFALL_4 make 4 frames, the same as FRAME_COUNT_FALL.
     */
    public static final int FREEFALL_1 = 13;
    public static final int FREEFALL_2 = 14;
    public static final int FREEFALL_3 = 15;
    public static final int FREEFALL_4 = 16;
    public static final int IDLE_1 = 17;
    public static final int IDLE_2 = 18;
    public static final int IDLE_3 = 19;
    public static final int IDLE_4 = 20;
    public static final int IDLE_5 = 21;
    public static final int DIE_1 = 22;
    public static final int DIE_2 = 23;
    public static final int DIE_3 = 24;
    public static final int DIE_4 = 25;
    public static final int DIE_5 = 26;
    public static final int DIE_6 = 27;
    public static final int DIE_7 = 28;
    public static final int DIE_8 = 29;
    public static final int DIE_9 = 30;
    public static final int DIE_10 = 31;
    public static final int DIE_11 = 32;
    public static final int DIE_12 = 33;
    public static final int DIE_13 = 34;
    public static final int DIE_14 = 35;
    public static final int DIE_15 = 36;
    public static final int DIE_16 = 37;
    public static final int DIE_17 = 38;
    public static final int RUN_1 = 39;
    public static final int RUN_2 = 40;
    public static final int RUN_3 = 41;
    public static final int RUN_4 = 42;
    public static final int RUN_5 = 43;
    public static final int RUN_6 = 44;
    public static final int RUN_7 = 45;
    public static final int RUN_8 = 46;
    /**
     * The jump constants are numbered in the text order of their names, not by their leading
     * digits. So _10_12_JUMPLAND and _11_JUMPLAND come first, at 47 and 48, and _1_JUMPUP follows
     * at 49. For example, _1_JUMPUP + 2 gives _3_JUMPUP at 51.
     */
    public static final int _10_12_JUMPLAND = 47;
    public static final int _11_JUMPLAND = 48;
    public static final int _1_JUMPUP = 49;
    public static final int _2_JUMPUP = 50;
    public static final int _3_JUMPUP = 51;
    public static final int _4_JUMPUP = 52;
    public static final int _5_JUMPUP = 53;
    public static final int _6_JUMPMID = 54;
    public static final int _7_JUMPMID = 55;
    public static final int _8_JUMPDOWN = 56;
    public static final int _9_13_JUMPLAND = 57;
    /**
     * The hurt frames close the run at 58 to 61, making 61 the highest index here.
     */
    public static final int HURT_1 = 58;
    public static final int HURT_2 = 59;
    public static final int HURT_3 = 60;
    public static final int HURT_4 = 61;
}
