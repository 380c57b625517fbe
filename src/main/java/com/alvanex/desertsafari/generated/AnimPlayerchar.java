/*
 * Integer constants for the player character's animations: indices 0 to 11, each paired by name
 * suffix with a frame count, a duration and a loop count. Several frame counts equal the number of
 * matching frame constants in GobPlayerchar. For example, APPEAR has 13 against APPEAR_1 to
 * APPEAR_13, and DIE has 17 against DIE_1 to DIE_17.
 */
package com.alvanex.desertsafari.generated;

public interface AnimPlayerchar {
    public final static int APPEAR = 0;
    public final static int IDLE = 1;
    public final static int FALL = 2;
    public final static int DIE = 3;
    public final static int BOUNCE1 = 4;
    public final static int RUN_L = 5;
    public final static int RUN_R = 6;
    public final static int BOUNCE = 7;
    public final static int HURT = 8;
    public final static int HURT_RUN_L = 9;
    public final static int HURT_RUN_R = 10;
    public final static int SUPERMAN = 11;

    /**
     * RUN_L, RUN_R, HURT_RUN_L and HURT_RUN_R each have 8 frames, the same count as RUN_1 to RUN_8
     * in GobPlayerchar.
     */
    public final static int FRAME_COUNT_APPEAR = 13;
    public final static int FRAME_COUNT_IDLE = 5;
    public final static int FRAME_COUNT_FALL = 4;
    public final static int FRAME_COUNT_DIE = 17;
    public final static int FRAME_COUNT_BOUNCE1 = 4;
    public final static int FRAME_COUNT_RUN_L = 8;
    public final static int FRAME_COUNT_RUN_R = 8;
    public final static int FRAME_COUNT_BOUNCE = 13;
    public final static int FRAME_COUNT_HURT = 4;
    public final static int FRAME_COUNT_HURT_RUN_L = 8;
    public final static int FRAME_COUNT_HURT_RUN_R = 8;
    public final static int FRAME_COUNT_SUPERMAN = 6;

    /**
     * Spread evenly, APPEAR's 1040 over 13 frames gives 80 per frame, and DIE's 680 over 17 frames
     * gives 40.
     */
    public final static int DURATION_APPEAR = 1040;
    public final static int DURATION_IDLE = 500;
    public final static int DURATION_FALL = 400;
    public final static int DURATION_DIE = 680;
    public final static int DURATION_BOUNCE1 = 400;
    public final static int DURATION_RUN_L = 800;
    public final static int DURATION_RUN_R = 800;
    public final static int DURATION_BOUNCE = 1300;
    public final static int DURATION_HURT = 400;
    public final static int DURATION_HURT_RUN_L = 800;
    public final static int DURATION_HURT_RUN_R = 800;
    public final static int DURATION_SUPERMAN = 600;

    /**
     * Only APPEAR, DIE, BOUNCE1 and BOUNCE have a loop count of 1; every other animation here uses
     * -1, the only other value.
     */
    public final static int LOOP_COUNT_APPEAR = 1;
    public final static int LOOP_COUNT_IDLE = -1;
    public final static int LOOP_COUNT_FALL = -1;
    public final static int LOOP_COUNT_DIE = 1;
    public final static int LOOP_COUNT_BOUNCE1 = 1;
    public final static int LOOP_COUNT_RUN_L = -1;
    public final static int LOOP_COUNT_RUN_R = -1;
    public final static int LOOP_COUNT_BOUNCE = 1;
    public final static int LOOP_COUNT_HURT = -1;
    public final static int LOOP_COUNT_HURT_RUN_L = -1;
    public final static int LOOP_COUNT_HURT_RUN_R = -1;
    public final static int LOOP_COUNT_SUPERMAN = -1;

}
