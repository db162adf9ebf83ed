/*
 * Drives Start2Activity's menu with Robolectric; each tap is followed by idling the main looper
 * and reading the next activity the menu started. The helpers chain the flow. tileThen opens a
 * tile's dialog and taps one item. pickFromGallery answers the pick with a fixed content Uri and
 * returns the UCrop intent. editorIntent answers UCrop with the cache-dir CropImage.jpg and
 * returns the editor intent. Tests check the intents along that path, which editor each tile opens
 * and how it gets the photo, and that every editor shows the photo. They also cover the camera
 * path through FileProvider and the share, rate and more links.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.os.Looper;
import android.provider.MediaStore;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.DeviceStorage;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.EditActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect.MyMirrorActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.NumericMainActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.TextMainActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The main menu: a tile, the add-photo dialog, gallery or camera, UCrop, then the tile's editor; share, rate, more. */
@RunWith(RobolectricTestRunner.class)
public class MenuPhotoTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * No image sits behind this Uri; the tests only check that it is handed to UCrop unchanged.
     */
    private final Uri picked = Uri.parse("content://media/external/images/media/7");
    private Start2Activity menu;

    @Before
    public void openMenu() {
        // setup takes the activity through create, start and resume to visible; the idle then runs
        // what the menu posted while starting.
        menu = Robolectric.buildActivity(Start2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the posted work (butterknife re-enables its clicks through a posted runnable). */
    private Intent click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops from a queue, so each call returns the next intent in order,
        // or null once none are left.
        return shadowOf(menu).getNextStartedActivity();
    }

    /** Taps the tile, then the dialog's item; returns the intent sent for the photo. */
    private Intent tileThen(int tile, int item) {
        click(menu.findViewById(tile));
        // The tile tap opened a dialog, and it is the latest one, so its gallery or camera item is
        // looked up there.
        return click(ShadowDialog.getLatestDialog().findViewById(item));
    }

    private Intent pickFromGallery(int tile) {
        Intent pick = tileThen(tile, R.id.gallery_item);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // receiveResult calls the menu's onActivityResult with the pick intent's request code, as
        // if the gallery had returned the picked Uri.
        shadowOf(menu).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        return shadowOf(menu).getNextStartedActivity();
    }

    /** The menu's intent for the tile's editor, after a gallery pick and UCrop's result (the crop file). */
    private Intent editorIntent(int tile) {
        Intent crop = pickFromGallery(tile);
        Uri cropped = Uri.fromFile(new File(app.getCacheDir(), "CropImage.jpg"));
        // UCrop's result carries the output Uri as an extra; the menu builds the editor intent
        // from it.
        shadowOf(menu).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void galleryPickGoesToUCropWithThePickedPhoto() {
        Intent crop = pickFromGallery(R.id.img_text);
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.getComponent().getClassName());
        assertEquals(picked, crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        assertEquals(Uri.fromFile(new File(app.getCacheDir(), "CropImage.jpg")), crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI));
    }

    @Test
    public void aFailedCropOpensNoEditor() {
        Intent crop = pickFromGallery(R.id.lnr_mirror);
        shadowOf(menu).receiveResult(crop, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new Throwable("crop failed")));
        // After a UCrop error result the menu starts nothing, so the queue is empty.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void cropResultOfEachTileOpensItsEditorWithTheCroppedPhoto() {
        // Each row holds the tile's id, the editor it must open, and the value the menu must have
        // saved to Preferences, or "" where no value is checked.
        Object[][] tiles = {
                {R.id.img_text, TextMainActivity.class, ""},
                {R.id.img_number, NumericMainActivity.class, ""},
                {R.id.img_shape, EditActivity.class, "Shap"},
                {R.id.lnr_photoframe, EditActivity.class, "Editor"},
                {R.id.lnr_mirror, MyMirrorActivity.class, ""},
        };
        Uri cropped = Uri.fromFile(new File(app.getCacheDir(), "CropImage.jpg"));
        for (Object[] tile : tiles) {
            Intent editor = editorIntent((Integer) tile[0]);
            assertEquals(((Class<?>) tile[1]).getName(), editor.getComponent().getClassName());
            // The mirror editor takes the cropped file's path as the "picture" string extra; every
            // other editor takes the Uri as the intent's data.
            if (tile[1] == MyMirrorActivity.class) {
                assertEquals(cropped.getPath(), editor.getStringExtra("picture"));
            } else {
                assertEquals(cropped, editor.getData());
            }
            if (!"".equals(tile[2])) {
                assertEquals(tile[2], new Preferences(app).getSavedValue());
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachEditorOpenedFromTheMenuShowsTheCroppedPhoto() throws Exception {
        // A uniform colour, so the centre pixel matches it whatever scaling an editor applies.
        int green = Color.rgb(20, 200, 60);
        Bitmap photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        photo.eraseColor(green);
        // Fills the file that editorIntent names in UCrop's result, so every editor opens this
        // photo; its bytes are PNG despite the name.
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), "CropImage.jpg"))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[] tiles = {R.id.img_text, R.id.img_number, R.id.img_shape, R.id.lnr_photoframe, R.id.lnr_mirror};
        for (int tile : tiles) {
            Intent intent = editorIntent(tile);
            // Starts the class named in the menu's intent with that same intent, so the editor
            // reads the photo exactly as the menu passed it.
            Activity editor = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(intent.getComponent().getShortClassName() + " shows the photo",
                    holdsColour(editor.getWindow().getDecorView(), green));
        }
    }

    /** Whether some image view in the tree holds a bitmap whose centre has (nearly) the colour. */
    private static boolean holdsColour(View view, int colour) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            if (bitmap != null) { // within JPEG's rounding
                int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                // Sums the absolute channel differences and ignores alpha; for example, a pixel of
                // (22, 197, 61) differs by 2 + 3 + 1 = 6, under the limit of 24.
                if (Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                        + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 24) {
                    return true;
                }
            }
        }
        // Depth-first over the children, stopping at the first image view that matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holdsColour(((ViewGroup) view).getChildAt(i), colour)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void cameraWritesItsFileThroughTheFileProviderThenUCropCropsIt() throws Exception {
        // Puts Pictures under external storage and clears FileProvider's cached roots, so the
        // menu's photo file can be resolved through the provider in this test.
        DeviceStorage.setUp();
        Intent camera = tileThen(R.id.lnr_mirror, R.id.camera_item);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera must get a content Uri under the app's fileprovider authority, not a file
        // Uri.
        assertEquals(app.getPackageName() + ".fileprovider", output.getAuthority());
        try (Cursor named = app.getContentResolver().query(output, null, null, null, null)) {
            named.moveToFirst(); // the camera finds through the Uri the file the menu made
            assertEquals(menu.photoFile.getName(), named.getString(named.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        // Writes three bytes into the file the menu created, as the camera would write its
        // picture; the length check below follows these bytes into UCrop's input.
        try (OutputStream out = new FileOutputStream(menu.photoFile)) {
            out.write(new byte[]{1, 2, 3});
        }
        // A camera result carries no data intent, so the menu must take the photo from its own
        // photoFile.
        shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, null);

        Intent crop = shadowOf(menu).getNextStartedActivity();
        // UCrop's input is a file Uri of that same file: named with the JPEG_ prefix and holding
        // the three bytes written above.
        File photo = new File(((Uri) crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI)).getPath());
        assertTrue(photo.getName().startsWith("JPEG_"));
        assertEquals(3, photo.length());
    }

    @Test
    public void shareRateAndMoreSendTheirIntents() {
        String pkg = app.getPackageName();
        // Share sends plain text with the store link for this package.
        Intent share = click(menu.findViewById(R.id.lnr_share));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey check out my app at: https://play.google.com/store/apps/details?id=" + pkg,
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Rate opens the market: Uri for this package, and more opens the developer's store page.
        assertEquals(Uri.parse("market://details?id=" + pkg), click(menu.findViewById(R.id.lnr_rate)).getData());
        assertEquals(Uri.parse("https://play.google.com/store/apps/developer?id=Example.Apps"),
                click(menu.findViewById(R.id.lnr_more)).getData());
    }
}
