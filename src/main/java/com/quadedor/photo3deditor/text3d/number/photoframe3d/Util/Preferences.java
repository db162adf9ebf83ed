/*
 * Wraps the app's default SharedPreferences. Static methods store and restore a list of AppsModel
 * as Gson JSON under the key "done". Instance methods read and write a string under prefKey and
 * two boolean flags through the prefs field set in the constructor.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.model.AppsModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Preferences {

    private SharedPreferences prefs = null;
    private String prefKey = "shap_editor";


    public Preferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

    }


    public static ArrayList<AppsModel> getSavedApps(Activity activity) {
        SharedPreferences prefs;
        prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        Gson gson = new Gson();
        // With nothing saved the string is null, and Gson's fromJson then returns null, so callers
        // get null rather than an empty list.
        String json = prefs.getString("done", null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AppsModel objects and not plain maps.
        Type type = new TypeToken<ArrayList<AppsModel>>() {
        }.getType();
        ArrayList<AppsModel> arrayList = gson.fromJson(json, type);

        return arrayList;
    }

    public static void saveApps(ArrayList<AppsModel> appsModels, Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(appsModels);
        prefsEditor.putString("done", json);
        // apply writes to disk in the background, while the instance setters below use commit,
        // which blocks until the write finishes.
        prefsEditor.apply();

    }

    public String getSavedValue() {
        // Returns an empty string when nothing has been saved under prefKey.
        return prefs.getString(prefKey, "");
    }

    public void setFirebase(Boolean check) {
        prefs.edit().putBoolean("firebase", check).commit();
    }

    public void setSavedValue(String value) {
        prefs.edit().putString(prefKey, value).commit();
    }

    public void setLateClick(boolean check) {
        prefs.edit().putBoolean("SetLateClick", check).commit();
    }

    public Boolean getFirebase() {
        return prefs.getBoolean("firebase", false);
    }
}
