/*
 * Application subclass that installs MultiDex, stores the application context in a static field
 * and initializes Firebase when the process starts.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

public class App extends Application {
    public static boolean isReady;
    static Context appContext;

    
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("onStartCommand", "App");
        MultiDex.install(getApplicationContext());
        appContext = getApplicationContext();
        initialize(getApplicationContext());
        FirebaseApp.initializeApp(appContext);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are loaded before the
        // rest of the startup code needs their classes.
        MultiDex.install(this);
    }

    public static void initialize(final Context context) {
    }
}
