/*
 * Robolectric tests of the entry flow. FirstActivity asks for storage access, passes a camera
 * photo through a UCrop crop, and starts the editor class chosen by its "type" extra.
 * RequestPermissionsActivity asks again until both storage permissions are granted, then restarts
 * the intent it was handed. Saveimageview shares a saved file and goes home. Permission answers
 * are fed in through answer, which delivers a result to the request intent. The opened helper
 * stores the "permission" preference first, so FirstActivity starts past the request. Tests that
 * take or save photos first call DeviceStorage.setUp.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.DeviceStorage;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.EditActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.NumericMainActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.TextMainActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** FirstActivity: storage permission, camera, UCrop, then the editor its "type" names; RequestPermissionsActivity; Saveimageview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstActivityTest {
    /**
     * The storage permissions in the order FirstActivity's answers are given.
     * RequestPermissionsActivity is answered below with the opposite order.
     */
    private static final String[] STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void afterThePermissionTheCameraPhotoIsCroppedAndOpensTheEditorOfTheType() throws Exception {
        DeviceStorage.setUp();
        // Each row pairs a "type" extra with the editor class it must launch. Both "shap" and
        // "editor" lead to EditActivity.
        Object[][] types = {
                {"text", TextMainActivity.class}, {"number", NumericMainActivity.class}, {"shap", EditActivity.class},
                {"editor", EditActivity.class}, {"mirror", MyMirrorActivity.class},
        };
        // Only the URI of this file is reported as the crop output; the test never writes it.
        Uri cropped = Uri.fromFile(new File(app.getCacheDir(), "CropImage.jpg"));
        // All passes share one application, so the grant stored in the first pass lets the later
        // activities open without asking.
        for (Object[] type : types) {
            FirstActivity first = Robolectric.buildActivity(FirstActivity.class,
                    new Intent(app, FirstActivity.class).putExtra("type", (String) type[0])).setup().get();
            if (type == types[0]) { // asked until the grant is stored
                Screens.shoot(first, "first-activity");
                // Request code 5 marks FirstActivity's own storage request, and the result below
                // is delivered with that same code.
                assertEquals(5, shadowOf(first).getLastRequestedPermission().requestCode);
                first.onRequestPermissionsResult(5, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
                // Runs the work posted in answer to the grant before the camera button is used.
                shadowOf(Looper.getMainLooper()).idle();
            }
            first.findViewById(R.id.camera).performClick();
            Intent camera = shadowOf(first).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The camera result carries no data intent. The crop input is instead checked against
            // the file FirstActivity chose, exposed as photoFile.
            shadowOf(first).receiveResult(camera, Activity.RESULT_OK, null);
            Intent crop = shadowOf(first).getNextStartedActivity();
            assertEquals(Uri.fromFile(first.photoFile), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

            // UCrop reports its output through EXTRA_OUTPUT_URI on the result intent.
            shadowOf(first).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
            Intent editor = shadowOf(first).getNextStartedActivity();
            assertEquals(((Class<?>) type[1]).getName(), editor.getComponent().getClassName());
            // The mirror editor receives the crop as a file path in "picture". The other editors
            // receive it as the intent's data URI.
            if (type[1] == MyMirrorActivity.class) {
                assertEquals(cropped.getPath(), editor.getStringExtra("picture"));
            } else {
                assertEquals(cropped, editor.getData());
            }
            // FirstActivity finishes once the editor starts, so each pass builds a fresh instance.
            assertTrue(first.isFinishing());
        }
    }

    /** Opens FirstActivity for the mirror editor with the storage permission already stored, as after a grant. */
    private ActivityController<FirstActivity> opened(Bundle saved) {
        // commit, unlike apply, writes the flag before returning, so the activity sees it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("permission", true).commit();
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class,
                new Intent(app, FirstActivity.class).putExtra("type", "mirror"));
        // When a bundle is given, setup passes it in as saved state, as when the system recreates
        // the screen.
        return saved == null ? controller.setup() : controller.setup(saved);
    }

    @Test
    public void aCropErrorOpensNoEditor() throws Exception {
        DeviceStorage.setUp();
        FirstActivity first = opened(null).get();
        first.findViewById(R.id.camera).performClick();
        shadowOf(first).receiveResult(shadowOf(first).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent crop = shadowOf(first).getNextStartedActivity();
        // A RESULT_ERROR with an EXTRA_ERROR throwable is how UCrop reports a failed crop.
        shadowOf(first).receiveResult(crop, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("no crop")));
        // Nothing else is started, and the activity stays open.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());
    }

    @Test
    public void thePhotoTheCameraTookIsCroppedAfterTheScreenIsRecreated() throws Exception {
        DeviceStorage.setUp();
        ActivityController<FirstActivity> controller = opened(null);
        controller.get().findViewById(R.id.camera).performClick();
        Intent camera = shadowOf(controller.get()).getNextStartedActivity();
        // This file is kept from the first instance, because the recreated activity must crop this
        // same file.
        File photo = controller.get().photoFile;
        Bundle state = new Bundle(); // the system ends the screen while the camera is in front
        // Steps the lifecycle down as the system would, capturing onSaveInstanceState into state
        // before the activity is destroyed.
        controller.pause().stop().saveInstanceState(state).destroy();

        FirstActivity again = opened(state).get();
        // The camera result reaches the new instance, matched by the original request intent.
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(again).getNextStartedActivity();
        assertNotNull(crop);
        assertEquals(Uri.fromFile(photo), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }

    @Test
    public void aGalleryPickWithoutAPathShowsNoImage() {
        MyMirrorActivityTest.PickedPhotos.path = null; // the gallery gives no row with a path
        Robolectric.setupContentProvider(MyMirrorActivityTest.PickedPhotos.class, "picked");
        FirstActivity first = opened(null).get();
        first.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(first).getNextStartedActivity();
        shadowOf(first).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        // Shows the no-image toast, and starts no crop and no editor.
        assertEquals(first.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void aStoragePermissionDeniedForGoodIsNotAskedAgain() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class,
                new Intent(app, FirstActivity.class).putExtra("type", "text")).setup().get();
        // With no grant stored, setup itself starts the system permission request, so that request
        // is the next started intent.
        Intent request = shadowOf(first).getNextStartedActivity();
        // Both permissions are denied, and the rationale flag keeps its default of false, so
        // FirstActivity starts nothing more.
        assertNull(answer(first, request, STORAGE, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED));

        // previous_intent is the intent RequestPermissionsActivity restarts once storage is
        // granted.
        Intent previous = new Intent(app, FirstActivity.class).putExtra("type", "text");
        RequestPermissionsActivity asking = Robolectric.buildActivity(RequestPermissionsActivity.class,
                new Intent(app, RequestPermissionsActivity.class).putExtra("previous_intent", previous)).setup().get();
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        request = shadowOf(asking).getNextStartedActivity();
        // One grant and one denial, still with no rationale, also ends the asking: nothing is
        // started and the activity finishes.
        assertNull(answer(asking, request, perms, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED));
        assertTrue(asking.isFinishing());
    }

    @Test
    public void theSavedPictureScreenSharesThePictureAndGoesHome() throws Exception {
        DeviceStorage.setUp();
        File picture = new File(app.getCacheDir(), "saved.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Saveimageview saved = Robolectric.buildActivity(Saveimageview.class,
                new Intent(app, Saveimageview.class).putExtra("path", picture.getPath())).setup().get();
        Screens.shoot(saved, "saved-picture");
        saved.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(saved).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and the stream it carries must use the content scheme
        // rather than a file path.
        assertEquals("content", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getScheme());
        saved.findViewById(R.id.home).performClick();
        Intent home = shadowOf(saved).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared with equals, so CLEAR_TOP must be the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    /** The system's permission screen answers: its result goes back through the activity's result dispatch. */
    private Intent answer(Activity activity, Intent request, String[] perms, int... results) {
        // The extras have the shape of the platform permission screen's answer, and the results
        // line up index by index with perms.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, perms)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Returns whatever the answer made the activity start next, or null if it started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void requestPermissionsAsksUntilGrantedThenResumesThePreviousIntent() {
        Intent previous = new Intent(app, FirstActivity.class).putExtra("type", "text");
        RequestPermissionsActivity asking = Robolectric.buildActivity(RequestPermissionsActivity.class,
                new Intent(app, RequestPermissionsActivity.class).putExtra("previous_intent", previous)).setup().get();
        String[] perms = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        Intent request = shadowOf(asking).getNextStartedActivity();
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(perms[1], true); // denied, not for good
        // With the rationale flag on for the denied permission, the activity asks again, and the
        // next start is another permission request.
        Intent again = answer(asking, request, perms, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertEquals(request.getAction(), again.getAction());
        // Request code 1 belongs to RequestPermissionsActivity, unlike FirstActivity's 5.
        assertEquals(1, shadowOf(asking).getLastRequestedPermission().requestCode);

        // The answer goes to the repeated request intent, because a result is matched to the
        // intent that was started.
        Intent resumed = answer(asking, again, perms, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        assertEquals(FirstActivity.class.getName(), resumed.getComponent().getClassName());
        assertEquals("text", resumed.getStringExtra("type"));
        // As with the home intent, equality means NO_ANIMATION is the only flag on the restarted
        // intent.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, resumed.getFlags());
        assertTrue(asking.isFinishing());
    }
}
