/*
 * Holds static lookup tables of drawable ids used as thumbnails, a table giving each index a mode
 * constant, and a heap-space estimate. The arrays are public statics read by index. In every
 * thumbnail array, slot 0 is a placeholder (the empty_photo drawable or -1), so real entries start
 * at 1. getAvailableMemory stands apart and reads only runtime and native heap counters.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.editor;

import android.os.Debug;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class EffectThumbImageUtility {

    /**
     * The constants are public and not final; MODE_TABLE holds the int values they had when the
     * class loaded, so reassigning a constant later does not change the table.
     */
    public static int MODE_NONE = -1;
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;
    public static int MODE_THREE = 3;

    /**
     * Has 24 entries read by index: index 0 gives MODE_NONE, indexes 20 and 21 give MODE_ONE, and
     * the rest give MODE_TWO or MODE_THREE (for example, index 5 gives 3). An index of 24 or more
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[] MODE_TABLE = {
            MODE_NONE,//0
            MODE_TWO,//1
            MODE_THREE,//2
            MODE_TWO, //3
            MODE_TWO, //4
            MODE_THREE, // 5
            MODE_THREE, //6
            MODE_TWO,//7
            MODE_TWO,//8
            MODE_TWO,//9
            MODE_TWO,//10
            MODE_TWO,//11
            MODE_THREE,//12
            MODE_THREE,//13
            MODE_THREE,//14
            MODE_TWO,//15
            MODE_THREE,//16
            MODE_THREE,//17
            MODE_THREE,//18
            MODE_TWO,//19
            MODE_ONE,//20
            MODE_ONE,
            MODE_THREE,
            MODE_TWO
    };

    /**
     * Computes max heap minus used Java heap (total minus free) minus native heap allocation, in
     * bytes. For example, with max 256 MB, total 100 MB, free 40 MB and native 50 MB, the result
     * is 256 - 60 - 50 = 146 MB. Nothing clamps the result, so a large native allocation makes it
     * negative.
     */
    public static double getAvailableMemory() {
        long maxMemory = Runtime.getRuntime().maxMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long freeMemory = Runtime.getRuntime().freeMemory();
        long pssMemory = Debug.getNativeHeapAllocatedSize();
        Double availMemory = Double.valueOf(maxMemory) - (Double.valueOf(totalMemory) - Double.valueOf(freeMemory))
                - Double.valueOf(pssMemory);
        return availMemory;
    }

    /**
     * Has 11 entries, and from slot 1 on, slot n holds effect5_n.
     */
    public static int[] EFFECT5_THUMBS = {R.drawable.empty_photo, R.drawable.effect5_1, R.drawable.effect5_2,
            R.drawable.effect5_3, R.drawable.effect5_4, R.drawable.effect5_5,
            R.drawable.effect5_6, R.drawable.effect5_7, R.drawable.effect5_8,
            R.drawable.effect5_9, R.drawable.effect5_10};

    /**
     * Has 17 entries: the placeholder, then effect3_1 to effect3_16 at the index matching their
     * number.
     */
    public static int[] EFFECT3_THUMBS = {R.drawable.empty_photo, R.drawable.effect3_1, R.drawable.effect3_2, R.drawable.effect3_3,
            R.drawable.effect3_4, R.drawable.effect3_5, R.drawable.effect3_6, R.drawable.effect3_7,
            R.drawable.effect3_8, R.drawable.effect3_9, R.drawable.effect3_10, R.drawable.effect3_11,
            R.drawable.effect3_12, R.drawable.effect3_13, R.drawable.effect3_14, R.drawable.effect3_15,
            R.drawable.effect3_16
    };

    public static int[] EFFECT4_THUMBS = {R.drawable.empty_photo, R.drawable.effect4_1, R.drawable.effect4_2, R.drawable.effect4_3,
            R.drawable.effect4_4, R.drawable.effect4_5, R.drawable.effect4_6, R.drawable.effect4_7,
            R.drawable.effect4_8, R.drawable.effect4_9, R.drawable.effect4_10, R.drawable.effect4_11,
            R.drawable.effect4_12, R.drawable.effect4_13, R.drawable.effect4_14, R.drawable.effect4_15,
            R.drawable.effect4_16
    };

    /**
     * Has 15 entries: the placeholder, then effect1_1 to effect1_14.
     */
    public static int[] EFFECT1_THUMBS = {R.drawable.empty_photo,
            R.drawable.effect1_1, R.drawable.effect1_2,
            R.drawable.effect1_3, R.drawable.effect1_4,
            R.drawable.effect1_5, R.drawable.effect1_6,
            R.drawable.effect1_7, R.drawable.effect1_8,
            R.drawable.effect1_9, R.drawable.effect1_10,
            R.drawable.effect1_11, R.drawable.effect1_12,
            R.drawable.effect1_13, R.drawable.effect1_14};

    /**
     * Has 24 entries: the placeholder, then effect2_1 to effect2_23, which is the same length as
     * MODE_TABLE.
     */
    public static int[] EFFECT2_THUMBS = {R.drawable.empty_photo,
            R.drawable.effect2_1, R.drawable.effect2_2, R.drawable.effect2_3,
            R.drawable.effect2_4, R.drawable.effect2_5, R.drawable.effect2_6,
            R.drawable.effect2_7, R.drawable.effect2_8, R.drawable.effect2_9,
            R.drawable.effect2_10, R.drawable.effect2_11, R.drawable.effect2_12,
            R.drawable.effect2_13, R.drawable.effect2_14, R.drawable.effect2_15,
            R.drawable.effect2_16, R.drawable.effect2_17, R.drawable.effect2_18,
            R.drawable.effect2_19, R.drawable.effect2_20, R.drawable.effect2_21,
            R.drawable.effect2_22, R.drawable.effect2_23};

    /**
     * Slot 0 is -1 rather than a drawable id, so callers must check for -1 before loading. The
     * list goes from overlay1 to overlay3, so from slot 2 on the index is one less than the name's
     * number; slot 2 is overlay3.
     */
    public static int[] OVERLAY_THUMBS = {-1, R.drawable.overlay1, R.drawable.overlay3,
            R.drawable.overlay4, R.drawable.overlay5, R.drawable.overlay6,
            R.drawable.overlay7, R.drawable.overlay8, R.drawable.overlay9,
            R.drawable.overlay10, R.drawable.overlay11, R.drawable.overlay12,
            R.drawable.overlay13, R.drawable.overlay14, R.drawable.overlay15
    };

    /**
     * Has 24 entries: -1 at slot 0, then texture_01 to texture_23 at the index matching their
     * number.
     */
    public static int[] TEXTURE_THUMBS = {-1, R.drawable.texture_01, R.drawable.texture_02,
            R.drawable.texture_03, R.drawable.texture_04, R.drawable.texture_05,
            R.drawable.texture_06, R.drawable.texture_07, R.drawable.texture_08,
            R.drawable.texture_09, R.drawable.texture_10, R.drawable.texture_11,
            R.drawable.texture_12, R.drawable.texture_13, R.drawable.texture_14,
            R.drawable.texture_15, R.drawable.texture_16, R.drawable.texture_17,
            R.drawable.texture_18, R.drawable.texture_19, R.drawable.texture_20,
            R.drawable.texture_21, R.drawable.texture_22, R.drawable.texture_23
    };
}
