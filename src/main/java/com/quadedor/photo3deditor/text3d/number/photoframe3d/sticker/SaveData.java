package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved flags: whether the app was rated, kept in the "apprater" preferences under the
 * "dontshowagain" key that the rate dialog also writes, and whether new text stickers get a
 * shadow.
 */
public class SaveData {

    /**
     * Mode 0 is MODE_PRIVATE. The rated flag and the shadow flag share this one file.
     */
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("apprater", 0);
    }

    public static boolean isAppRated(Context context) {
        return prefs(context).getBoolean("dontshowagain", false);
    }

    public static void setRated(Context context, boolean rated) {
        // apply() writes to disk in the background, but reads made right after it already see the
        // new value.
        prefs(context).edit().putBoolean("dontshowagain", rated).apply();
    }

    public static boolean isShadowEnabled(Context context) {
        return prefs(context).getBoolean("text_shadow", false);
    }

    public static void setShadowEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("text_shadow", enabled).apply();
    }
}
