/*
 * Integer constants indexing platform images from 0 to 42, one value per image, with no gaps and
 * no repeats. Families of related images sit in contiguous runs: breakable 1 to 6, bounce 8 to 11,
 * slide 12 to 16, invisible spike 18 to 24 and shrink 25 to 40. Because of this, any member of a
 * family can be reached by adding an offset to the family's first constant.
 */
package com.alvanex.desertsafari.generated;

public interface GobPlatform {
    public static final int PLATFORM_SOLID = 0;
    /**
     * The six breakable images occupy 1 to 6, so PLATFORM_BREAKABLE_1 + k, for k from 0 to 5,
     * gives image number k + 1 of the run.
     */
    public static final int PLATFORM_BREAKABLE_1 = 1;
    public static final int PLATFORM_BREAKABLE_2 = 2;
    public static final int PLATFORM_BREAKABLE_3 = 3;
    public static final int PLATFORM_BREAKABLE_4 = 4;
    public static final int PLATFORM_BREAKABLE_5 = 5;
    public static final int PLATFORM_BREAKABLE_6 = 6;
    public static final int PLATFORM_SPIKE = 7;
    public static final int PLATFORM_BOUNCE_BIG1 = 8;
    public static final int PLATFORM_BOUNCE_BIG2 = 9;
    public static final int PLATFORM_BOUNCE_BIG3 = 10;
    public static final int PLATFORM_BOUNCE_BIG4 = 11;
    public static final int PLATFORM_SLIDE_L1 = 12;
    public static final int PLATFORM_SLIDE_L2 = 13;
    public static final int PLATFORM_SLIDE_L3 = 14;
    public static final int PLATFORM_SLIDE_L4 = 15;
    public static final int PLATFORM_SLIDE_L5 = 16;
    public static final int PLATFORM_DIAGONAL = 17;
    /**
     * The seven invisible spike images occupy 18 to 24.
     */
    public static final int PLATFORM_INVISIBLE_SPIKE_1 = 18;
    public static final int PLATFORM_INVISIBLE_SPIKE_2 = 19;
    public static final int PLATFORM_INVISIBLE_SPIKE_3 = 20;
    public static final int PLATFORM_INVISIBLE_SPIKE_4 = 21;
    public static final int PLATFORM_INVISIBLE_SPIKE_5 = 22;
    public static final int PLATFORM_INVISIBLE_SPIKE_6 = 23;
    public static final int PLATFORM_INVISIBLE_SPIKE_7 = 24;
    /**
     * PLATFORM_SHRINK at 25 and the fifteen SPLIT and COPY constants after it fill 25 to 40,
     * sixteen images in all. Their order follows the values, not the names: for example, COPY004
     * sits at 26, before COPY003 at 27.
     */
    public static final int PLATFORM_SHRINK = 25;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_COPY004 = 26;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_COPY003 = 27;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_COPY003_SPLIT_PART2 = 28;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_COPY002 = 29;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_COPY002_SPLIT_PART2_COPY002 = 30;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_COPY002_SPLIT_PART2 = 31;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_COPY002_SPLIT_PART2_SPLIT_PART2 = 32;
    public static final int PLATFORM_SHRINK_SPLIT_PART2 = 33;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_SPLIT_PART2_COPY003 = 34;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_SPLIT_PART2_COPY002 = 35;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_SPLIT_PART2_COPY002_SPLIT_PART2 = 36;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_SPLIT_PART2 = 37;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_SPLIT_PART2_SPLIT_PART2_COPY002 = 38;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_SPLIT_PART2_SPLIT_PART2 = 39;
    public static final int PLATFORM_SHRINK_SPLIT_PART2_SPLIT_PART2_SPLIT_PART2_SPLIT_PART2 = 40;
    /**
     * The two angled variants come after the shrink run, at 41 and 42, apart from
     * PLATFORM_DIAGONAL at 17.
     */
    public static final int PLATFORM_DIAGONAL45 = 41;
    public static final int PLATFORM_DIAGONAL30 = 42;
}
