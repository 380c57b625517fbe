/*
 * Integer constants describing platform animations: an index from 0 to 12 for each animation, then
 * a frame count, a duration and a loop count for each one, paired with its index by the shared
 * name suffix. Code that implements or imports the interface reads these as compile-time int
 * constants, which Java copies into the calling classes, so changing a value means recompiling
 * those callers. Nothing here holds state or links one constant to another beyond that name
 * suffix.
 */
package com.alvanex.desertsafari.generated;

public interface AnimPlatform {
    public final static int SOLID = 0;
    public final static int MOVING = 1;
    public final static int TILT_R = 2;
    public final static int BOUNCING = 3;
    public final static int INVISIBLE = 4;
    public final static int SHRINK = 5;
    public final static int BELT_L = 6;
    public final static int BELT_R = 7;
    public final static int BREAKABLE = 8;
    public final static int TILT_L = 9;
    public final static int SPIKY = 10;
    /**
     * SHINK_R is declared before SHRINK_L but takes 12 while SHRINK_L takes 11, so the indices
     * still cover 0 to 12 with no gap; the matching FRAME_COUNT, DURATION and LOOP_COUNT constants
     * use the same SHINK_R spelling.
     */
    public final static int SHINK_R = 12;
    public final static int SHRINK_L = 11;


    /**
     * Frame counts range from 1 to 17, with SHRINK_L and SHINK_R sharing the largest value, 17.
     */
    public final static int FRAME_COUNT_SOLID = 1;
    public final static int FRAME_COUNT_MOVING = 1;
    public final static int FRAME_COUNT_TILT_L = 1;
    public final static int FRAME_COUNT_TILT_R = 1;
    public final static int FRAME_COUNT_BOUNCING = 5;
    public final static int FRAME_COUNT_INVISIBLE = 8;
    public final static int FRAME_COUNT_SHRINK = 10;
    public final static int FRAME_COUNT_SHRINK_L = 17;
    public final static int FRAME_COUNT_SHINK_R = 17;
    public final static int FRAME_COUNT_BELT_L = 5;
    public final static int FRAME_COUNT_BELT_R = 5;
    public final static int FRAME_COUNT_BREAKABLE = 7;
    public final static int FRAME_COUNT_SPIKY = 1;

    /**
     * No unit is stated for durations; spread evenly, BOUNCING gets 500 / 5 = 100 per frame and
     * INVISIBLE gets 2100 / 8 = 262 under integer division.
     */
    public final static int DURATION_SOLID = 100;
    public final static int DURATION_MOVING = 100;
    public final static int DURATION_TILT_R = 100;
    public final static int DURATION_TILT_L = 100;
    public final static int DURATION_BOUNCING = 500;
    public final static int DURATION_INVISIBLE = 2100;
    public final static int DURATION_SHRINK = 1000;
    public final static int DURATION_BELT_L = 1000;
    public final static int DURATION_BELT_R = 1000;
    public final static int DURATION_BREAKABLE = 1000;
    public final static int DURATION_SPIKY = 100;
    public final static int DURATION_SHINK_R = 1700;
    public final static int DURATION_SHRINK_L = 1640;

    /**
     * Loop counts take only the values 1 and -1, and INVISIBLE, BELT_L and BELT_R are the only -1
     * entries.
     */
    public final static int LOOP_COUNT_SOLID = 1;
    public final static int LOOP_COUNT_MOVING = 1;
    public final static int LOOP_COUNT_TILT_R = 1;
    public final static int LOOP_COUNT_TILT_L = 1;
    public final static int LOOP_COUNT_BOUNCING = 1;
    public final static int LOOP_COUNT_INVISIBLE = -1;
    public final static int LOOP_COUNT_SHRINK = 1;
    public final static int LOOP_COUNT_BELT_L = -1;
    public final static int LOOP_COUNT_BELT_R = -1;
    public final static int LOOP_COUNT_BREAKABLE = 1;
    public final static int LOOP_COUNT_SPIKY = 1;
    public final static int LOOP_COUNT_SHRINK_L = 1;
    public final static int LOOP_COUNT_SHINK_R = 1;

}
