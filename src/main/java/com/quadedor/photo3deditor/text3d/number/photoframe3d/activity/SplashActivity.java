/*
 * Shows the splash screen, starts ad loading, asks for the storage permission and reports the
 * device to a remote service. Navigation depends only on the permission answer: a grant opens
 * Start1Activity after 4 seconds, and a denial finishes the activity. On a launch where the
 * Preferences firebase flag is false, a Firebase instance ID token is fetched before posting;
 * otherwise an empty token is sent. A JSON reply fills the shared Constant.appsList with AppsModel
 * entries and saves them through Preferences, where Start1Activity reads them back.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Service.GetData;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Service.GetServices;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.model.AppsModel;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    Preferences preferences;

    /**
     * Posts package name, ANDROID_ID and token as a JSON body only when GetServices reports a
     * network, otherwise it does nothing and the saved list stays as it was. The reply is handled
     * asynchronously by the handler below, after this method has returned.
     */
    public void sendDeviceInfo(String android_id, String gp_token) {

        if (GetServices.isNetworkAvailable(this)) {

            JSONObject object = new JSONObject();
            StringEntity entity = null;

            try {
                object.put("package_name", getPackageName());
                object.put("android_id", android_id);
                object.put("gcm_id", gp_token);
                entity = new StringEntity(object.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            new GetData();
            // The body is sent with content type application/json to GetServices.moreAppsUrl, and
            // the handler's callbacks run once the request completes.
            GetData.createClient(SplashActivity.this, true).post(SplashActivity.this, GetServices.moreAppsUrl, entity, "application/json", new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    if (response == null) {
                        return;
                    }
                    if (response != null) {
                        // Set for any non-null reply before "flag" is read, so even a "false"
                        // reply makes onCreate skip fetchFirebaseToken on later launches.
                        preferences.setFirebase(true);
                        try {
                            JSONObject res = new JSONObject(response.toString());
                            String flag = res.getString("flag");
                            String message = res.getString("message");


                            // Compared without case, so "false" or "FALSE" leaves an empty
                            // in-memory list and skips saveApps, keeping whatever list Preferences
                            // already holds.
                            if (flag.equalsIgnoreCase("false")) {
                                Constant.appsList = new ArrayList<>();
                            } else {
                                Constant.appsList = new ArrayList<>();
                                String json = response.toString();
                                try {
                                    JSONObject obj = new JSONObject(json);
                                    // Each "data" element needs name, url, logo and description
                                    // strings; a missing key throws JSONException, caught below,
                                    // which skips saveApps and leaves only the entries added so
                                    // far in memory.
                                    JSONArray movieArray = obj.getJSONArray("data");
                                    for (int dd = 0; dd < movieArray.length(); dd++) {
                                        JSONObject anItem = movieArray.getJSONObject(dd);
                                        if (!anItem.isNull("rating")) {
                                            Constant.appsList.add(new AppsModel(anItem.getString("name"), anItem.getString("url"), anItem.getString("logo"), anItem.getString("description")));
                                        } else {
                                            Constant.appsList.add(new AppsModel(anItem.getString("name"), anItem.getString("url"), anItem.getString("logo"), anItem.getString("description")));
                                        }
                                    }
                                    // Persists the list so Start1Activity.loadAdsData can read it
                                    // with getSavedApps.
                                    Preferences.saveApps(Constant.appsList, SplashActivity.this);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String s, Throwable throwable) {
                    // Failures are only logged: there is no retry and the firebase flag is not
                    // changed.
                    Log.e("failer2", s);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    Log.e("failer", String.valueOf(errorResponse));
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Ad loading starts before the permission prompt, so it runs during the dialog and the
        // delay that follows.
        Utills.loadAndShowFirstInterstitial(this);

        Utills.loadAndShowSecondInterstitial(this);

        Utills.loadNativeAd(this);

        requestStoragePermission();


        // Must be created before the branch below, since both paths reach sendDeviceInfo, whose
        // handler writes the firebase flag through this field.
        preferences = new Preferences(this);

        if (!preferences.getFirebase()) {
            fetchFirebaseToken();
        } else {
            // When the flag is already set, no token is fetched and gcm_id is sent as an empty
            // string.
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            sendDeviceInfo(android_id, "");
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 100 is the request code passed in requestStoragePermission.
            case 100:
                // An empty grantResults, as from an interrupted request, is treated like a denial
                // and finishes the splash.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A no-argument Handler posts to the current thread's looper, here the main
                    // thread, so the navigation runs on the UI thread 4000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // This method will be executed once the timer is over

                            openStart1Activity();

                        }
                    }, 4000);
                } else {
                    finish();
                }
        }

    }

    /**
     * ANDROID_ID is read first so the asynchronous callback can capture it; if the token task
     * fails, nothing is posted on this launch and the flag stays false.
     */
    public void fetchFirebaseToken() {
        String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("androidId", android_id + ".");
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.e("getInstanceId failed", task.getException() + ".");
                    return;
                }

                String token = task.getResult().getToken();
                Log.e("token", "received");
                sendDeviceInfo(android_id, token);
            }
        });
    }


    public void requestStoragePermission() {
        String[] per = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the result for code 100 is handled, in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(SplashActivity.this, per, 100);
    }

    public void openStart1Activity(){
        // Finishing first keeps the splash off the back stack, so Back from Start1Activity does
        // not return here.
        finish();
        startActivity(new Intent(SplashActivity.this, Start1Activity.class));
    }
}
