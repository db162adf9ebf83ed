/*
 * Covers the screens reached after a picture is saved. ActivityShareFromSave is tested with its
 * share targets, zoom, more-apps button, back and rating dialog; MyCreatedPhotos with listing and
 * deleting saves; and ShareFromGallery with sharing, setting as wallpaper and deleting one file.
 * Storage is set up through DeviceStorage before each test, and save writes an 80×60 blue bitmap
 * with FileUtil and returns FileUtil.savedFile. showsPicture polls until an image view holds a
 * bitmap whose centre pixel is that blue, and click taps a view, drains the main looper and
 * returns the next intent started. Static values are read or set across screens:
 * FileUtil.savedFile, ShareFromGallery.key, Util.adProgressDialog and the rated flag read through
 * SaveData.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.DeviceStorage;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.Start2Activity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.FileUtil;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.SaveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** After a save: the share screen, the rating dialog, my creations and one creation's screen (an ad loader each closes once the ad has loaded). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AfterSaveTest {
    /**
     * An opaque, distinctive colour, so that one pixel is enough for showsPicture to tell the
     * saved picture from any other drawable.
     */
    private static final int BLUE = Color.rgb(30, 60, 220);
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void storage() throws Exception {
        // Runs before every test, so each save lands in storage prepared the same way.
        DeviceStorage.setUp();
    }

    /** A picture saved where the editors save theirs. */
    private File save() throws Exception {
        Thread.sleep(5); // names carry the millisecond
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(BLUE);
        // The method returns FileUtil.savedFile as read after saveBitmap, so a test gets the path
        // that static field holds once the write is done.
        File file = FileUtil.createImageFile(app, app.getString(R.string.app_name));
        FileUtil.saveBitmap(file, picture);
        return FileUtil.savedFile;
    }

    private ActivityShareFromSave shareScreen(File saved) {
        // The share screen gets the saved path as a string extra under MY_FILE_STRING.
        ActivityShareFromSave screen = Robolectric.buildActivity(ActivityShareFromSave.class,
                new Intent(app, ActivityShareFromSave.class).putExtra("MY_FILE_STRING", saved.toString())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Waits (bounded) for Picasso to put the picture into the view (its dispatcher batches on the clock). */
    private static boolean showsPicture(ImageView view) throws InterruptedException {
        // At most 200 rounds of 50 ms of looper clock plus 50 ms of real sleep, about 10 s of
        // each. It returns true at the first round where the centre pixel equals BLUE; for an
        // unscaled 80×60 picture that pixel is (40,30).
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (view.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
                if (bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == BLUE) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity gives null if the click started nothing, so callers that read the
        // intent expect a start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareScreenShowsTheSavedPictureAndSendsItToEachApp() throws Exception {
        File saved = save();
        ActivityShareFromSave screen = shareScreen(saved);
        assertTrue(showsPicture(screen.findViewById(R.id.imgView)));
        Screens.shoot(screen, "share-screen");
        // The content URI built with the app's fileprovider authority is what each share intent
        // must carry; Uri equality compares the whole URI.
        Uri content = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", saved);
        assertEquals("content", content.getScheme());

        // Each row pairs a share button with the package its ACTION_SEND intent is expected to
        // target.
        Object[][] apps = {{R.id.imgWhats, "com.whatsapp"}, {R.id.imgHike, "com.bsb.hike"},
                {R.id.imgFb, "com.facebook.katana"}, {R.id.imgInsta, "com.instagram.android"}};
        for (Object[] target : apps) {
            Intent send = click(screen, (Integer) target[0]);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(target[1], send.getPackage());
            assertEquals(content, send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // imgMore wraps the send intent in a chooser, so the stream is checked on the inner
        // EXTRA_INTENT.
        Intent chooser = click(screen, R.id.imgMore);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(content, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareScreenZoomsAndBackOpensMoreAppsAndGoesBackToTheMenu() throws Exception {
        ActivityShareFromSave screen = shareScreen(save());
        View zoomed = screen.findViewById(R.id.expanded_image);
        // Tapping the picture shows the expanded view; tapping that view hides it again once the
        // clock has moved 500 ms.
        click(screen, R.id.imgView);
        assertEquals(View.VISIBLE, zoomed.getVisibility());
        zoomed.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, zoomed.getVisibility());

        // lottieAd opens MoreAppActivity with fromSave true, which MoreAppActivityTest shows makes
        // back simply close that screen.
        Intent more = click(screen, R.id.lottieAd);
        assertEquals(MoreAppActivity.class.getName(), more.getComponent().getClassName());
        assertTrue(more.getBooleanExtra("fromSave", false));
        // Back from the share screen starts Start2 and finishes the share screen.
        screen.onBackPressed();
        assertEquals(Start2Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingNowKeepsTheDialogAwayAfterTheNextSave() throws Exception {
        ActivityShareFromSave screen = shareScreen(save());
        // The rating dialog is found through the fragment tag hello.
        DialogFragment rating = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("hello");
        rating.getDialog().findViewById(R.id.ll_rate_now).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rate now opens the app's store page through a market URI built from the package name and
        // sets the rated flag.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(screen).getNextStartedActivity().getData());
        assertTrue(SaveData.isAppRated(app));

        ActivityShareFromSave next = shareScreen(save());
        // After rating, a second share screen adds no rating fragment, and ShareFromGallery keeps
        // its rating dialog hidden too.
        assertNull(next.getSupportFragmentManager().findFragmentByTag("hello"));
        ShareFromGallery one = Robolectric.buildActivity(ShareFromGallery.class,
                new Intent(app, ShareFromGallery.class).putExtra("uri", FileUtil.savedFile.getName())).setup().get();
        assertFalse(one.ratingDialog.isShowing()); // one rated flag for the app
    }

    @Test
    public void myCreationsListsNewestFirstAndDeletesTheSelected() throws Exception {
        // Two saves a few milliseconds apart get distinct names, and the list is expected newest
        // first.
        File older = save();
        File newer = save();
        ActivityController<MyCreatedPhotos> screen = Robolectric.buildActivity(MyCreatedPhotos.class).setup();
        MyCreatedPhotos creations = screen.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the ad loads and shows
        // Util.adProgressDialog is a static field, read here after 200 ms of clock.
        assertFalse(Util.adProgressDialog.isShowing());
        assertEquals(newer.getName(), creations.photos.get(0).getName());
        assertEquals(older.getName(), creations.photos.get(1).getName());
        // getChildCount counts laid-out rows, so both saves are on screen.
        assertEquals(2, creations.binding.recyclerView.getChildCount());
        // Row 1 is the older save; a plain tap opens ShareFromGallery with just the file name
        // under uri.
        creations.binding.recyclerView.getChildAt(1).performClick();
        Intent one = shadowOf(creations).getNextStartedActivity();
        assertEquals(ShareFromGallery.class.getName(), one.getComponent().getClassName());
        assertEquals(older.getName(), one.getStringExtra("uri"));

        // A long press on the newest row selects it, and menu_delete followed by the dialog's
        // positive button deletes that file only.
        creations.binding.recyclerView.getChildAt(0).performLongClick();
        shadowOf(creations).clickMenuItem(R.id.menu_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // Both the adapter count and the laid-out rows drop to one.
        assertEquals(1, creations.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(1, creations.binding.recyclerView.getChildCount());
        creations.binding.recyclerView.getChildAt(0).performClick(); // selection mode ended with the delete
        assertEquals(older.getName(), shadowOf(creations).getNextStartedActivity().getStringExtra("uri"));

        assertTrue(older.delete()); // as its own screen deletes it; then the list comes back
        // A pause and resume after the last file is deleted brings the list in line with storage,
        // leaving the empty-state text visible and no rows.
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, creations.binding.txtNoPhotos.getVisibility());
        assertEquals(0, creations.binding.recyclerView.getChildCount());
    }

    @Test
    public void oneCreationSharesSetsAsWallpaperAndDeletesAfterTheConfirm() throws Exception {
        File saved = save();
        ShareFromGallery.key = 2; // the third opening loads an interstitial
        ShareFromGallery one = Robolectric.buildActivity(ShareFromGallery.class,
                new Intent(app, ShareFromGallery.class).putExtra("uri", saved.getName())).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(Util.adProgressDialog.isShowing());
        // Nothing was rated in this test, so the rating dialog shows; txtNo dismisses it before
        // the picture check.
        assertTrue(one.ratingDialog.isShowing());
        one.ratingDialog.findViewById(R.id.txtNo).performClick();
        assertTrue(showsPicture(one.findViewById(R.id.imgView)));
        Uri content = FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", saved);

        Intent send = click(one, R.id.imgShare);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(content, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Set-as wraps an ATTACH_DATA intent in a chooser and carries the content URI as data
        // rather than as a stream extra.
        Intent setAs = click(one, R.id.imgWall).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(content, setAs.getData());

        // Delete asks first; only the positive button removes the file and finishes the screen.
        click(one, R.id.imgDelete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saved.exists());
        assertTrue(one.isFinishing());
    }
}
