/*
 * Wraps the private SharedPreferences file "app.mirror" with a boolean getter and setter;
 * putBoolean writes through the one editor made in the constructor and commits synchronously.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    int PRIVATE_MODE = 0;

    public Preference(Context context) {
        pref = context.getSharedPreferences("app.mirror", PRIVATE_MODE);
        editor = pref.edit();
    }

    public Boolean getBoolean(String key, boolean bool) {
        return pref.getBoolean(key, bool);
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value.booleanValue());
        editor.commit();
    }
}
