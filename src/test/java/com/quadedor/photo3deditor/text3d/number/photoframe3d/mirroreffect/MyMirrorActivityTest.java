/*
 * Robolectric tests of the mirror editor. Before each test, openEditor opens a fresh activity on a
 * 64x64 photo whose colour changes along both axes, so a flipped tile can be told from an
 * unflipped one by comparing pixels. Tests click tool buttons and style list items, then call
 * layout, which drains the main looper and takes a screenshot. They read each tile's bitmap
 * through shown. The tests cover 2D and 3D layouts, effects, linked pan and zoom, blur, and
 * stickers added from galleries and from activity results. They also cover replacing the photo
 * from the gallery, saving, and back and cancel. PickedPhotos is a content provider that
 * FirstActivityTest also uses.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.GridView;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.TextStickerActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.editor.EffectThumbImageUtility;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.ActivityShareFromSave;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.EditorPhoto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The mirror editor, opened as Start2Activity opens it: extra "picture" = the cropped photo's path. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMirrorActivityTest {
    private Application app;
    /**
     * openEditor sets this again before every test, so each test starts on a new editor.
     */
    private MyMirrorActivity activity;

    /** A 64x64 photo, red growing left to right and green top to bottom, so mirroring is visible. */
    private static File writePhoto(File dir, String name) throws Exception {
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // x*4 and y*4 reach at most 252, so every channel stays in range and every row and
                // column has its own colour. For example, pixel (10, 0) is rgb(40, 0, 0).
                photo.setPixel(x, y, Color.rgb(x * 4, y * 4, 0));
            }
        }
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG keeps the pixels exact, so later pixel comparisons are not upset by compression.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Before
    public void openEditor() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File photo = writePhoto(app.getCacheDir(), "CropImage.png");
        activity = Robolectric.buildActivity(MyMirrorActivity.class,
                new Intent(app, MyMirrorActivity.class).putExtra("picture", photo.getPath())).setup().get();
        layout();
    }

    private void layout() throws Exception {
        // Lets posted layout and image work run before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Each layout step also records a screenshot named "mirror".
        Screens.shoot(activity, "mirror");
    }

    private static Bitmap shown(ImageView tile) {
        // Expects a BitmapDrawable. Tests compare the returned instance by reference to tell when
        // the image was replaced.
        return ((BitmapDrawable) tile.getDrawable()).getBitmap();
    }

    /** Taps item position of the style list the tool button has put up. */
    private void tapStyle(int position) throws Exception {
        RecyclerView list = activity.findViewById(R.id.bottomRecyclerView);
        // A RecyclerView binds holders only near the screen, so a far item such as 21 has no
        // holder until the list is scrolled to it.
        list.scrollToPosition(position);
        layout();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("style item " + position + " shown", holder);
        // The click goes to the item's backtoHighlight child rather than to the item root.
        holder.itemView.findViewById(R.id.backtoHighlight).performClick();
        layout();
    }

    @Test
    public void twoDModeAndThreeDStyleLayThePhotoOutInTheirTiles() throws Exception {
        Bitmap photo = shown(activity.firstImage);
        // The tile starts with the photo at its full width of 64.
        assertEquals(64, photo.getWidth());

        activity.findViewById(R.id.twoD).performClick();
        tapStyle(5); // 2D mode 5: two rows, the second upside down
        // For 2D, defaultMode takes the tapped mode number.
        assertEquals(5, activity.defaultMode);
        Bitmap top = shown(activity.firstImage), bottom = shown(activity.centerLeftImage);
        // Row 0 of the top tile equals row 63 of the bottom tile, and row 63 equals row 0, so the
        // bottom tile is flipped vertically.
        assertEquals(top.getPixel(10, 0), bottom.getPixel(10, 63));
        assertEquals(top.getPixel(10, 63), bottom.getPixel(10, 0));
        // Both tiles have a parent, so both are part of the layout.
        assertTrue(activity.firstImage.getParent() != null && activity.centerLeftImage.getParent() != null);
        Screens.shoot(activity, "mirror-2d-5");

        activity.findViewById(R.id.threeD).performClick();
        tapStyle(21); // 3D style 21: four columns, the first two mirrored left-right, and its frame
        // The 3D style at list position 21 gives defaultMode 15, so list positions and mode
        // numbers differ.
        assertEquals(15, activity.defaultMode);
        Bitmap first = shown(activity.firstImage), third = shown(activity.centerImage);
        // Column 0 of the third tile equals column 63 of the first, while column 0 differs, so the
        // first tile is flipped left to right.
        assertEquals(third.getPixel(0, 10), first.getPixel(63, 10));
        assertNotEquals(third.getPixel(0, 10), first.getPixel(0, 10));
        // The style's frame appears in cropIcon, which is visible and has a drawable set.
        assertEquals(View.VISIBLE, activity.cropIcon.getVisibility());
        assertNotNull(activity.cropIcon.getDrawable());
        Screens.shoot(activity, "mirror-3d-21");
    }

    @Test
    public void tappingTheSameThreeDStyleAgainTogglesItsLayout() throws Exception {
        activity.findViewById(R.id.threeD).performClick();
        tapStyle(21);
        // Repeated taps on one item switch defaultMode between 15 and 14: 15, then 14, then 15.
        assertEquals(15, activity.defaultMode);
        tapStyle(21);
        assertEquals(14, activity.defaultMode);
        tapStyle(21);
        assertEquals(15, activity.defaultMode);
    }

    @Test
    public void anInstagramEffectChangesTheTiles() throws Exception {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000; // a phone reports GL ES 2.0; applyEffect makes a GPUImage, which asks
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        // Keeps the old instance, because the wait below detects the effect by a new bitmap
        // instance appearing.
        Bitmap before = shown(activity.firstImage);
        activity.findViewById(R.id.iceffect).performClick();
        layout();
        RecyclerView categories = activity.findViewById(R.id.effect_RecyclerView);
        // Category 0 opens the overlay list.
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_select).performClick();
        layout(); // the overlay list, whose item 0 ("none") has no thumbnail, shows
        // The overlay list has one item for each entry of OVERLAY_THUMBS.
        assertEquals(EffectThumbImageUtility.OVERLAY_THUMBS.length,
                ((RecyclerView) activity.findViewById(R.id.recyclerView_subeffect)).getAdapter().getItemCount());
        // Category 3 puts another effect list into recyclerView_subeffect, and item 1 of that list
        // is the one applied.
        categories.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.img_select).performClick();
        layout();
        RecyclerView effects = activity.findViewById(R.id.recyclerView_subeffect);
        effects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.filter_image).performClick();
        // The effect shows up later than the click, so the test waits until the first tile shows a
        // different bitmap.
        EditorPhoto.await(() -> shown(activity.firstImage) != before);
        Bitmap after = shown(activity.firstImage);
        assertNotEquals(before.getPixel(32, 32), after.getPixel(32, 32));
        // After the effect, column 0 of the first tile still equals column 63 of the second tile,
        // so the mirror holds.
        assertEquals(after.getPixel(0, 5), shown(activity.centerLeftImage).getPixel(63, 5));
    }

    @Test
    public void theTilesPanAndZoomTogether() throws Exception {
        TouchImageView left = activity.firstImage, right = activity.centerLeftImage;
        // Zooms to 2 so the drag has room to move the image.
        left.setZoom(2f);
        long t = android.os.SystemClock.uptimeMillis();
        // A 40-pixel drag to the left, from x 100 to x 60, sent as down, move and up, 20 ms apart.
        left.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 100, 0));
        left.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 100, 0));
        // The zoom set on the left tile also applies to the right tile.
        assertEquals(2f, right.getCurrentZoom(), 0.01f);
        float[] l = new float[9], r = new float[9];
        left.getImageMatrix().getValues(l);
        right.getImageMatrix().getValues(r);
        // A negative x translation means the left image moved left.
        assertTrue("panned", l[Matrix.MTRANS_X] < 0);
        // the right tile shows the mirror of the left: its offset from the far edge equals the left's
        assertEquals(right.getWidth() - right.getImageWidth() - l[Matrix.MTRANS_X], r[Matrix.MTRANS_X], 1f);
    }

    @Test
    public void blurPutsTheBlurredTilesBehindAndFollowsAPan() throws Exception {
        View blur = activity.findViewById(R.id.blurScale);
        // The first click turns blur on.
        blur.performClick();
        layout();
        // Blur sets mirrorEnabled.
        assertTrue(activity.mirrorEnabled);
        // Padding shrinks the tiles so the blurred picture behind them shows.
        assertTrue(activity.backgroundLayout.getPaddingLeft() > 0);
        Drawable behind = activity.backgroundLayout.getBackground();
        assertTrue(behind instanceof BitmapDrawable);
        Screens.shoot(activity, "mirror-blur");

        long t = android.os.SystemClock.uptimeMillis();
        activity.firstImage.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Even a touch down rebuilds the background, giving a new drawable instance.
        assertNotSame(behind, activity.backgroundLayout.getBackground());

        // A second click turns blur off. The padding goes back to 0 and the background becomes
        // plain white.
        blur.performClick();
        assertEquals(0, activity.backgroundLayout.getPaddingLeft());
        assertEquals(Color.WHITE, ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor());
    }

    @Test
    public void theNeonAndTextGalleriesAddTheirArtAsStickers() throws Exception {
        View area = activity.findViewById(R.id.str);
        int children = ((android.view.ViewGroup) area).getChildCount();
        RecyclerView gallery = activity.findViewById(R.id.rvselect);
        int added = 0;
        // The neon and text tools share the rvselect gallery, and tapping its first item adds one
        // child to the sticker area.
        for (int tool : new int[]{R.id.icneon, R.id.icabc}) {
            activity.findViewById(tool).performClick();
            layout();
            assertEquals(View.VISIBLE, gallery.getVisibility());
            gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
            // added counts across both tools, so the second pass expects two more children than at
            // the start.
            assertEquals(children + ++added, ((android.view.ViewGroup) area).getChildCount());
        }
    }

    @Test
    public void theDownloadedStickerGalleryAddsThePickedSticker() throws Exception {
        // Puts one picture under filesDir/Sticker/Animal, and the first cell of the sticker grid
        // then adds it.
        File animals = new File(activity.getFilesDir(), "Sticker/Animal");
        animals.mkdirs();
        writePhoto(animals, "cat.png");
        android.view.ViewGroup area = activity.findViewById(R.id.str);
        int children = area.getChildCount();
        activity.findViewById(R.id.icsticker).performClick();
        layout();
        View container = activity.findViewById(R.id.sticker_grid_fragment_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        GridView grid = container.findViewById(R.id.gridView);
        // A GridView cell is clicked through performItemClick, which calls the grid's item click
        // listener.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(children + 1, area.getChildCount());
        // A pick also hides the sticker panel.
        assertEquals(View.GONE, container.getVisibility());
    }

    /** The gallery app's side of a pick: a MediaStore-like row with the "_data" path. */
    public static class PickedPhotos extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself. Each test sets it before a
         * pick, and null gives a cursor with no rows.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One _data column, with one row only when path is set.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            if (path != null) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void changingThePhotoMirrorsTheNewOne() throws Exception {
        Bitmap other = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        other.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "other.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            other.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PickedPhotos.path = file.getPath();
        Robolectric.setupContentProvider(PickedPhotos.class, "picked");

        activity.findViewById(R.id.gallaryPicker).performClick();
        // The pick is started for a result, so receiveResult below can route the answer back to
        // it.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
        for (ImageView tile : new ImageView[]{activity.firstImage, activity.centerLeftImage}) {
            int pixel = shown(tile).getPixel(5, 5); // blue, give or take the editor's JPEG round trip
            // Pure blue is 0, 0, 255, and the bounds accept small shifts in each channel.
            assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16 && Color.green(pixel) < 16);
        }
    }

    @Test
    public void aPickWithoutAPictureKeepsThePhoto() throws Exception {
        Bitmap before = shown(activity.firstImage);
        Robolectric.setupContentProvider(PickedPhotos.class, "picked");
        // null gives a cursor with no rows. The second path points to a file that is never
        // written.
        for (String path : new String[]{null, new File(app.getCacheDir(), "missing.png").getPath()}) {
            PickedPhotos.path = path; // an empty cursor, then a path with no picture behind it
            activity.findViewById(R.id.gallaryPicker).performClick();
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picked/1")));
            assertEquals(activity.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
            // The very same bitmap instance stays on the tile, so nothing was replaced.
            assertSame(before, shown(activity.firstImage));
        }
    }

    @Test
    public void aCalligraphyPickAndATextResultEachAddASticker() throws Exception {
        com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect.StickerView area = activity.findViewById(R.id.str);
        int children = area.getChildCount();

        activity.findViewById(R.id.sticker).performClick();
        Intent toGrid = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CalliStickerGridActivity.class.getName(), toGrid.getComponent().getClassName());
        CalliStickerGridActivity grid = Robolectric.buildActivity(CalliStickerGridActivity.class, toGrid).setup().get();
        RecyclerView cells = grid.findViewById(R.id.gridView);
        // Measures and lays out the list by hand at 480x800 so that position 0 has a bound holder.
        cells.measure(0, 0);
        cells.layout(0, 0, 480, 800);
        cells.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.symbol).performClick();
        assertTrue(grid.isFinishing());
        // The grid's finish result is delivered to the mirror editor as the answer to its request.
        shadowOf(activity).receiveResult(toGrid, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        assertEquals(children + 1, area.getChildCount());

        File textPng = writePhoto(app.getCacheDir(), "text.png");
        activity.findViewById(R.id.ictext).performClick();
        Intent toText = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(TextStickerActivity.class.getName(), toText.getComponent().getClassName());
        // The text screen answers with result code 2005, "MESSAGE" set to done and the picture's
        // path under "BitmapImage". This adds a second sticker.
        shadowOf(activity).receiveResult(toText, 2005,
                new Intent().putExtra("MESSAGE", "done").putExtra("BitmapImage", textPng.getPath()));
        assertEquals(children + 2, area.getChildCount());
        Screens.shoot(activity, "mirror-stickers");
    }

    @Test
    public void saveWritesThePictureAndOpensTheShareScreen() throws Exception {
        activity.findViewById(R.id.ic_apply).performClick();
        // Saving finishes the activity some time after the click, so the test waits for finishing.
        EditorPhoto.await(() -> activity.isFinishing());
        Intent toShare = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityShareFromSave.class.getName(), toShare.getComponent().getClassName());
        // The saved file's path comes back in MY_FILE_STRING.
        File saved = new File(toShare.getStringExtra("MY_FILE_STRING"));
        assertTrue(saved.getName().endsWith(".png"));
        // The file lands in Pictures/<app name>, checked by walking up the folder names.
        assertEquals(activity.getString(R.string.app_name), saved.getParentFile().getName());
        assertEquals(android.os.Environment.DIRECTORY_PICTURES, saved.getParentFile().getParentFile().getName());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        View area = activity.findViewById(R.id.str);
        // The saved picture has the sticker area's size.
        assertEquals(area.getWidth(), picture.getWidth());
        assertEquals(area.getHeight(), picture.getHeight());
    }

    @Test
    public void aFailedSaveLeavesTheEditorReadyToSaveAgain() throws Exception {
        File pictures = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        new File(pictures, activity.getString(R.string.app_name)).createNewFile(); // a file where the folder should be
        activity.findViewById(R.id.ic_apply).performClick();
        // A file sitting where the folder should be makes the save fail, and the failure shows as
        // this toast.
        EditorPhoto.await(() -> "file is null".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("file is null", ShadowToast.getTextOfLatestToast());
        // After the failure the progress bar is hidden and the apply icon is shown again, so a
        // second save can start.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(View.VISIBLE, activity.applyIcon.getVisibility());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void backClosesTheStylePanelThenAsksToDiscard() {
        activity.onBackPressed(); // first closes the 2D style panel the editor opens with
        assertEquals(View.GONE, activity.findViewById(R.id.bottomTab).getVisibility());
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.discard_msg), shadowOf(dialog).getMessage());
        // Positive confirms the discard. Idling lets the button's handler run before finishing is
        // checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelClosesTheEditor() {
        // Cancel finishes the editor at once, with no discard dialog.
        activity.findViewById(R.id.tv_action_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
