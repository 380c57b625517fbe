/*
 * Integer constants for power-up animations: indices 0 to 8, each paired by name suffix with a
 * frame count, a duration and a loop count. Only DIAMOND and COIN have more than one frame, 5 and
 * 6. Those counts equal the sizes of the DIAMOND_1 to DIAMOND_5 and GOLDCOIN_1 to GOLDCOIN_6 runs
 * in GobPowerups.
 */
package com.alvanex.desertsafari.generated;

public interface AnimPowerups {
    public final static int MAGNET = 0;
    /**
     * SUERMAN is spelled this way in all four of its constants, so any reference by name must use
     * it as written.
     */
    public final static int SUERMAN = 1;
    public final static int SHIELD = 2;
    public final static int HEALTH = 3;
    public final static int SPEED_SLOW = 4;
    public final static int DIAMOND = 5;
    public final static int INVISIBLE = 6;
    public final static int COIN = 7;
    public final static int BUBBLE = 8;

    public final static int FRAME_COUNT_MAGNET = 1;
    public final static int FRAME_COUNT_SUERMAN = 1;
    public final static int FRAME_COUNT_SHIELD = 1;
    public final static int FRAME_COUNT_HEALTH = 1;
    public final static int FRAME_COUNT_SPEED_SLOW = 1;
    public final static int FRAME_COUNT_DIAMOND = 5;
    public final static int FRAME_COUNT_INVISIBLE = 1;
    public final static int FRAME_COUNT_COIN = 6;
    public final static int FRAME_COUNT_BUBBLE = 1;

    public final static int DURATION_MAGNET = 100;
    public final static int DURATION_SUERMAN = 100;
    public final static int DURATION_SHIELD = 100;
    public final static int DURATION_HEALTH = 100;
    public final static int DURATION_SPEED_SLOW = 100;
    /**
     * DIAMOND's 500 over 5 frames and COIN's 600 over 6 frames both come to 100 per frame, which
     * equals the whole duration of each single-frame entry.
     */
    public final static int DURATION_DIAMOND = 500;
    public final static int DURATION_INVISIBLE = 100;
    public final static int DURATION_COIN = 600;
    public final static int DURATION_BUBBLE = 100;

    public final static int LOOP_COUNT_MAGNET = 1;
    public final static int LOOP_COUNT_SUERMAN = 1;
    public final static int LOOP_COUNT_SHIELD = 1;
    public final static int LOOP_COUNT_HEALTH = 1;
    public final static int LOOP_COUNT_SPEED_SLOW = 1;
    /**
     * DIAMOND and COIN are the only -1 loop counts; every other entry is 1.
     */
    public final static int LOOP_COUNT_DIAMOND = -1;
    public final static int LOOP_COUNT_INVISIBLE = 1;
    public final static int LOOP_COUNT_COIN = -1;
    public final static int LOOP_COUNT_BUBBLE = 1;

}
