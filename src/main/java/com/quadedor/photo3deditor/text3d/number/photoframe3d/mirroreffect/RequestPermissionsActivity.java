/*
 * Asks for read and write storage permissions; once all are granted, it starts the intent passed
 * in the "previous_intent" extra and closes itself without a transition. The extras must hold that
 * intent, since onCreate reads it unconditionally.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Trace;

public class RequestPermissionsActivity extends Activity {
    private static String[] PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private Intent previousIntent;

    @TargetApi(23)
    private void requestStoragePermissions() {
        // The trace section labels the request for system tracing.
        Trace.beginSection("requestPermissions");
        requestPermissions(PERMISSIONS, 1);
        Trace.endSection();
    }

    /**
     * Any result other than 0 counts as not granted; an empty array counts as all granted.
     */
    private boolean allGranted(int[] grantResults) {
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previousIntent = (Intent) getIntent().getExtras().get("previous_intent");
        requestStoragePermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial requests the permissions again, so this screen stays until every one is
        // granted, or closes once one is denied for good and the system would no longer ask.
        if (allGranted(grantResults)) {
            // The no-animation flag and overridePendingTransition(0, 0) make both the switch to
            // the previous screen and the closing of this one happen without animation.
            previousIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(previousIntent);
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != 0 && !shouldShowRequestPermissionRationale(permissions[i])) {
                finish();
                return;
            }
        }
        requestStoragePermissions();
    }
}
