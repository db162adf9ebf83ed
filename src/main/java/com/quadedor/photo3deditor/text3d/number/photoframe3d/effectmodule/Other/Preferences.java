package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the user has already gone to rate the app from the gallery screen: the app's
 * one rated flag, the one sticker.SaveData and the rating dialog keep.
 */
public class Preferences {
    private static final String PREFS_NAME = "apprater";
    private static final String KEY_RATED = "dontshowagain";

    private final SharedPreferences prefs;

    public Preferences(Context context) {
        // Changing the file or key name loses the flag already saved and separates it from the
        // other readers.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isRated() {
        return prefs.getBoolean(KEY_RATED, false);
    }

    public void setRated(boolean rated) {
        // apply writes in the background; readers in this process see the new value at once.
        prefs.edit().putBoolean(KEY_RATED, rated).apply();
    }
}
