// Stand-in for firebase-iid's FirebaseInstanceId: getInstanceId() completes with an id and token made once for this
// install and kept in the app's SharedPreferences (no Firebase server is asked).
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final String PREFS = "stand_in_firebase_iid";
    private static FirebaseInstanceId instance;

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseInstanceId getInstance() {
        Context context = appContext();
        if (instance == null || instance.context != context) instance = new FirebaseInstanceId(context);
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        String token = prefs.getString("token", null);
        if (id == null || token == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            token = id + ":" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("id", id).putString("token", token).commit();
        }
        final String finalId = id, finalToken = token;
        // The task is already complete when returned, so its listeners run at once, unlike the
        // real SDK, whose task normally completes later.
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return finalId;
            }

            @Override
            public String getToken() {
                return finalToken;
            }
        });
    }

    /** The default FirebaseApp's context; when the app was not initialised (no google_app_id), the current application. */
    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialised) {
            try {
                return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw notInitialised;
            }
        }
    }
}
