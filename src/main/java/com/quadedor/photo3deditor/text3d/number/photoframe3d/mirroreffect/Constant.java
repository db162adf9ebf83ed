/*
 * Static holder for shared editor data: a hex colour palette, a default text, and drawable
 * resource arrays for frames, 3D styles and thumbnails. It also has two helpers, a dp-to-pixel
 * conversion based on the system display density and a bitmap mirror. Every member is static and
 * public, so any class in the app reads and writes the same values.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.request.RequestOptions;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

public class Constant {

    static {
        new RequestOptions().placeholder(R.drawable.empty_place).override(Integer.MIN_VALUE);
        String[] ratios = {"1:1", "2:3", "3:2", "3:4", "4:3", "3:5", "5:3", "5:7", "7:5", "9:16", "16:9"};
    }

    public static boolean flag = false;

    /**
     * The palette starts with greys from black to white and then runs through hues. Entries are
     * "#rrggbb" strings in mixed letter case.
     */
    public static String[] colorCodes = {"#000000", "#262626", "#545454", "#a8a8a8", "#d9d9d9", "#ffffff", "#ac1919", "#ff422d", "#ff7a33", "#ff9311", "#fbb334", "#ffde7d", "#ffcf69", "#ffff00", "#ffffa3", "#dcff5a", "#8bff16", "#23d70d", "#1aa437", "#248325", "#06583c", "#6bd6a1", "#7ce0ff", "#27ccff", "#3ba4ff", "#1673ff", "#0244cc", "#0d2d94", "#5b1ee5", "#5f27a2", "#bc54f0", "#c878ff", "#be00e7", "#CC00FF", "#d430b3", "#f571da", "#ff4e89", "#ff7fa0", "#ffa1c5", "#796947", "#683300", "#381b00"};
    public static String defaultText = "Hello!";
    /**
     * Positions 21–22 both hold img_screen1 and 23–24 both hold img_screen2, so a position does
     * not map to a distinct drawable.
     */
    public static int[] frameDrawables = {R.drawable.img_balloon, R.drawable.img_book, R.drawable.img_butterfly, R.drawable.img_diamond, R.drawable.img_double_frame, R.drawable.img_double_rect, R.drawable.img_doublediamond, R.drawable.img_doubleheart, R.drawable.img_flowercircle, R.drawable.img_frame, R.drawable.img_heart, R.drawable.img_hexagone, R.drawable.img_leaves, R.drawable.img_logo, R.drawable.img_movie, R.drawable.img_ori_hexagone, R.drawable.img_plane, R.drawable.img_pouring_heart, R.drawable.img_rectangle, R.drawable.img_redheart, R.drawable.img_sq_frame, R.drawable.img_screen1, R.drawable.img_screen1, R.drawable.img_screen2, R.drawable.img_screen2};
    /**
     * The number in each name does not match its position: style3d_2, 23 and 24 are absent, and 26
     * comes before 25.
     */
    public static int[] styleDrawables = {R.drawable.style3d_0, R.drawable.style3d_1, R.drawable.style3d_3, R.drawable.style3d_4, R.drawable.style3d_5, R.drawable.style3d_6, R.drawable.style3d_7, R.drawable.style3d_8, R.drawable.style3d_9, R.drawable.style3d_10, R.drawable.style3d_11, R.drawable.style3d_12, R.drawable.style3d_13, R.drawable.style3d_14, R.drawable.style3d_15, R.drawable.style3d_16, R.drawable.style3d_17, R.drawable.style3d_18, R.drawable.style3d_19, R.drawable.style3d_20, R.drawable.style3d_21, R.drawable.style3d_22, R.drawable.style3d_26, R.drawable.style3d_25, R.drawable.style3d_27};
    public static int[] thumbDrawables = {R.drawable.two_d_thumb_0, R.drawable.two_d_thumb_1, R.drawable.two_d_thumb_2, R.drawable.two_d_thumb_3, R.drawable.two_d_thumb_4, R.drawable.two_d_thumb_5, R.drawable.two_d_thumb_6, R.drawable.two_d_thumb_7, R.drawable.two_d_thumb_8, R.drawable.two_d_thumb_9, R.drawable.two_d_thumb_10, R.drawable.two_d_thumb_11, R.drawable.two_d_thumb_12, R.drawable.two_d_thumb_13, R.drawable.two_d_thumb_14, R.drawable.two_d_thumb_15, R.drawable.two_d_thumb_16, R.drawable.two_d_thumb_17, R.drawable.two_d_thumb_18, R.drawable.two_d_thumb_19, R.drawable.two_d_thumb_20, R.drawable.two_d_thumb_21, R.drawable.two_d_thumb_22, R.drawable.two_d_thumb_23, R.drawable.two_d_thumb_24, R.drawable.two_d_thumb_25, R.drawable.two_d_thumb_26, R.drawable.two_d_thumb_27};

    /**
     * Uses the system density and truncates the result. For example, 10 dp at density 2.625 gives
     * 26.25, which becomes 26 px.
     */
    public static int dpToPx(int i) {
        return (int) (i * Resources.getSystem().getDisplayMetrics().density);
    }

    // 1 flips vertically, 2 flips horizontally; anything else yields null
    public static Bitmap flip(Bitmap bitmap, int i) {
        Matrix matrix = new Matrix();
        if (i == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else if (i != 2) {
            return null;
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        // The negative scale is never the identity, so this returns a new mirrored bitmap of the
        // same size, filtered; the source bitmap is left as it is.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
