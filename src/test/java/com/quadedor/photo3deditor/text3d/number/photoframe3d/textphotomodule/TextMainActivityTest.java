/*
 * Tests TextMainActivity's tools end to end. Each test starts the editor through EditorPhoto.start
 * on the 64x64 gradient photo and acts only through views, tool taps, back presses and activity
 * results. Frames are checked on ivframe, stickers as children added to rlphoto, flips and effects
 * on the bitmap in rlend, and Done and Cancel through started activities and dialogs. Static state
 * such as Util.preloadedInterstitialAd and TextMainActivity.adDue carries over between tests, so
 * the tests that depend on it reset it themselves.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule;

import static com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.EditorPhoto.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.TextStickerActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.ActivityShareFromSave;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.GlobalClass.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

/** The text photo editor's tools, through its own views and handlers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMainActivityTest {

    @Test
    public void opensWithThePhotoAndTheFirstFrameAndAFramePickChangesTheFrame() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        Screens.shoot(editor, "text-editor");
        // 64 is the width of the photo EditorPhoto writes, so the shown bitmap keeps the photo's
        // own size.
        assertEquals(64, shownPhoto(editor).getWidth());
        ImageView frame = editor.findViewById(R.id.ivframe);
        Bitmap first = ((BitmapDrawable) frame.getDrawable()).getBitmap();

        RecyclerView list = editor.findViewById(R.id.rvselect);
        // Three entries in the frame list; entry 0 clears the frame.
        assertEquals(3, list.getAdapter().getItemCount());
        tapItem(list, 2, 0);
        // sameAs compares pixels, so the picked frame must differ in content, not just be a
        // different object.
        assertFalse(first.sameAs(((BitmapDrawable) frame.getDrawable()).getBitmap()));
        tapItem(list, 0, 0); // "no frame"
        assertEquals(View.GONE, frame.getVisibility());
    }

    @Test
    public void eachAssetGalleryAddsAStickerToThePhotoAndItsDeleteHandleRemovesIt() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        ViewGroup photo = editor.findViewById(R.id.rlphoto);
        int children = photo.getChildCount();
        // Each of the three asset tools fills rvselect with its own gallery, and tapping entry 0
        // adds that item as a sticker.
        for (int tool : new int[]{R.id.icabc, R.id.icneon, R.id.icsticker}) {
            tapTool(editor, tool);
            tapItem(editor.findViewById(R.id.rvselect), 0, 0);
        }
        assertEquals(children + 3, photo.getChildCount());
        StickerView sticker = (StickerView) photo.getChildAt(photo.getChildCount() - 1);
        Screens.shoot(editor, "text-editor-stickers");

        // the last one is a 200x200 sticker scaled to half the screen width, centred, in edit
        int side = editor.getResources().getDisplayMetrics().widthPixels / 2;
        // The sticker view fills the photo area with a side-by-side image centred in it, so (x, y)
        // is the image's top-left corner, where the test expects the delete handle. For example, a
        // 320 px wide screen gives a side of 160.
        float x = (sticker.getWidth() - side) / 2f, y = (sticker.getHeight() - side) / 2f;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN on the handle must remove the sticker: the child count drops by one
        // and the view loses its parent.
        sticker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        assertEquals(children + 2, photo.getChildCount());
        assertNull(sticker.getParent());
    }

    @Test
    public void aDownloadedStickerPickedInTheGalleryIsAddedToThePhoto() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        Constant.unzipStickerAssets(editor); // the bundled sticker sets, as Start2Activity unpacks them
        tapTool(editor, R.id.icanimal);
        View container = editor.findViewById(R.id.sticker_grid_fragment_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        Fragment gallery = editor.getSupportFragmentManager().findFragmentByTag("myStickerFragmentTag");
        GridView grid = gallery.getView().findViewById(R.id.gridView);
        assertTrue(grid.getAdapter().getCount() > 0);

        ViewGroup photo = editor.findViewById(R.id.rlphoto);
        int children = photo.getChildCount();
        // Position 0 picks the first sticker of the pack the gallery shows.
        grid.performItemClick(null, 0, 0);
        idle();
        assertEquals(children + 1, photo.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void flipsMirrorThePhotosPixels() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        Bitmap photo = shownPhoto(editor);
        tapTool(editor, R.id.icflip);
        // After a horizontal flip, column 63 becomes column 0. The photo's red is x times 4, so
        // column 0 goes from red 0 to red 252, and the not-equal check proves the pixels moved.
        assertEquals(photo.getPixel(63, 10), shownPhoto(editor).getPixel(0, 10));
        assertNotEquals(photo.getPixel(0, 10), shownPhoto(editor).getPixel(0, 10));
        Bitmap flipped = shownPhoto(editor);
        tapTool(editor, R.id.icflipVerical);
        // A vertical flip of 64 rows maps row 60 to row 3 (63 minus 60); green equals y, so those
        // rows differ.
        assertEquals(flipped.getPixel(5, 60), shownPhoto(editor).getPixel(5, 3));
        assertNotEquals(flipped.getPixel(5, 3), shownPhoto(editor).getPixel(5, 3));
    }

    @Test
    public void effectPresetsChangeThePhotoAndNoneRestoresIt() throws Exception {
        // GPUImage checks the GLES version, so the device must report 2.0 before the editor
        // starts.
        reportGles2();
        TextMainActivity editor = start(TextMainActivity.class);
        Bitmap photo = shownPhoto(editor);
        tapTool(editor, R.id.iceffect);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.lnr_filterlay).getVisibility());

        // 0 light overlay, 1 texture, 3 "Instagram" (FilterPack), 4 RGB tint
        for (int category : new int[]{0, 1, 3, 4}) {
            // Sub-effect 2 of each category must yield a bitmap differing from the photo;
            // sub-effect 0 must put back the very same bitmap object, hence assertSame.
            Bitmap result = applyEffect(editor, category, 2);
            assertNotNull("category " + category, result);
            assertFalse("category " + category, photo.sameAs(result));
            tapItem(editor.findViewById(R.id.recyclerView_subeffect), 0, R.id.filter_image);
            assertSame(photo, shownPhoto(editor));
        }
        Screens.shoot(editor, "text-editor-effects");
        editor.findViewById(R.id.hide_effect_container).performClick();
        // The hide button leaves the sub-effect container INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.lnr_subefcet_container).getVisibility());
    }

    @Test
    public void theTextToolsResultIsAddedAsASticker() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        tapTool(editor, R.id.ictext);
        Intent toText = shadowOf(editor).getNextStartedActivity();
        assertEquals(TextStickerActivity.class.getName(), toText.getComponent().getClassName());

        // A 120x40 blue PNG is handed to the editor as the text tool's result.
        File png = new File(editor.getCacheDir(), "text.png");
        Bitmap text = Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888);
        text.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            text.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ViewGroup photo = editor.findViewById(R.id.rlphoto);
        int children = photo.getChildCount();
        // Request code 2005 with MESSAGE "done" and the PNG path under BitmapImage; a StickerView
        // must then appear at the first new child index.
        shadowOf(editor).receiveResult(toText, 2005,
                new Intent().putExtra("MESSAGE", "done").putExtra("BitmapImage", png.getAbsolutePath()));
        idle();
        assertEquals(children + 1, photo.getChildCount());
        assertTrue(photo.getChildAt(children) instanceof StickerView);
    }

    @Test
    public void doneSavesThePhotoAreaAsAPngAndOpensTheShareScreen() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        // the interstitial the splash preloads shows on Done; its close opens the share screen
        Utills.loadAndShowFirstInterstitial(editor);
        // 200 ms of fake time lets the interstitial load before Done is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        editor.findViewById(R.id.tv_action_done).performClick();
        // Nothing starts on the click itself; the share screen starts only after idling runs the
        // ad's close.
        assertNull(shadowOf(editor).getNextStartedActivity());
        idle();
        Intent toShare = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityShareFromSave.class.getName(), toShare.getComponent().getClassName());
        File saved = new File(toShare.getStringExtra("MY_FILE_STRING"));
        assertTrue(saved.getName().endsWith(".png"));
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved)) {
            png = BitmapFactory.decodeStream(in);
        }
        View photoArea = editor.findViewById(R.id.rlphoto);
        // The PNG must be as wide as rlphoto, and its left and right quarters must differ, which
        // the photo's red gradient ensures only if the photo was drawn.
        assertEquals(photoArea.getWidth(), png.getWidth());
        // the photo's left-right gradient is in the saved image
        assertNotEquals(png.getPixel(png.getWidth() / 4, png.getHeight() / 2), png.getPixel(png.getWidth() * 3 / 4, png.getHeight() / 2));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void cancelAsksThenCloses() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        editor.findViewById(R.id.tv_action_cancel).performClick();
        // The confirmation is an AppCompat AlertDialog, so it is fetched through ShadowDialog, not
        // ShadowAlertDialog.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(editor.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theAdBadgeLoadsAnInterstitialForTheAppsUnit() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        // Cleared so the assert passes only if the badge click itself loaded a new interstitial.
        Util.preloadedInterstitialAd = null;
        editor.adAnimation.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(editor.getString(R.string.interstitial_ad), Util.preloadedInterstitialAd.getAdUnitId());
    }

    @Test
    public void theAdTimerRunsUntilTheEditorIsDestroyed() throws Exception {
        ActivityController<TextMainActivity> editor = Robolectric.buildActivity(TextMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextMainActivity.class).setData(photoUri())).setup();
        // 31 s of fake time lets the timer set adDue at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(TextMainActivity.adDue);
        editor.pause().stop().destroy();
        // adDue is reset after destroy; after another 61 s with no timer left running, it must
        // still be false.
        TextMainActivity.adDue = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(TextMainActivity.adDue);
    }

    @Test
    public void backClosesTheOpenPanelsThenAsksToDiscard() throws Exception {
        TextMainActivity editor = start(TextMainActivity.class);
        tapTool(editor, R.id.iceffect);
        tapItem(editor.findViewById(R.id.effect_RecyclerView), 0, R.id.img_select);
        // Each back press closes one layer, in order: the sub-effect list, the filter panel, then
        // the background list. Only after that does it ask to discard.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.lnr_subefcet_container).getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.lnr_filterlay).getVisibility());
        tapTool(editor, R.id.icbackground);
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.rvselect).getVisibility());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        android.app.AlertDialog discard = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(editor.getString(R.string.discard_msg), shadowOf(discard).getMessage().toString());
        // The negative button keeps the editor open; the next back press shows a new dialog, whose
        // positive button finishes the editor.
        discard.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(editor.isFinishing());
    }
}
