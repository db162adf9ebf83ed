/*
 * Drives the sticker gallery through Robolectric. Each test first builds Start2Activity so that
 * its first start unpacks the bundled packs into the folder that
 * StickerGalleryFragment.getStickerDirectory reports. openEditorWithGallery then writes a blue
 * PNG, starts TextMainActivity on it and taps icanimal, and gallery() looks up the fragment by its
 * tag. The tests read three things: the pack list (the drawer RecyclerView), the sticker grid, and
 * the fragment's categoryDirs and navAdapter.selectedPosition fields. Picking a sticker must add
 * one child to rlphoto and hide the gallery container. The packs are plain folders on disk, so
 * unpack can add a pack by copying Animal's files.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.ServerRule;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.Start2Activity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.TextMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The sticker gallery as TextMainActivity's icanimal shows it, after the first start unzipped the bundled packs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerGalleryTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Shared with StickerStoreTest. It writes a 200x150 solid blue PNG to the cache dir and starts
     * the editor with that file's Uri as the intent data. It then taps icanimal and idles the main
     * looper, so work posted by the click has run before the caller looks up the fragment.
     */
    static TextMainActivity openEditorWithGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TextMainActivity editor = Robolectric.buildActivity(TextMainActivity.class,
                new Intent(app, TextMainActivity.class).setData(Uri.fromFile(photo))).setup().get();
        editor.findViewById(R.id.icanimal).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Returns null if no fragment has that tag, so call it only after the gallery has been opened
     * with icanimal.
     */
    static StickerGalleryFragment gallery(TextMainActivity editor) {
        return (StickerGalleryFragment) editor.getSupportFragmentManager().findFragmentByTag("myStickerFragmentTag");
    }

    @Test
    public void firstStartUnzipsAnimalAndBirdAndAPickGoesToTheEditor() throws Exception {
        // Running setup on Start2Activity performs its first start, which unzips the packs; the
        // two isFile checks confirm that Animal and Bird arrived with their thumbnails.
        Start2Activity start2 = Robolectric.buildActivity(Start2Activity.class).setup().get();
        String stickerDir = StickerGalleryFragment.getStickerDirectory(start2);
        assertTrue(new File(stickerDir, "Animal/thumb.png").isFile());
        assertTrue(new File(stickerDir, "Bird/thumb.png").isFile());

        TextMainActivity editor = openEditorWithGallery();
        StickerGalleryFragment gallery = gallery(editor);
        Screens.shoot(editor, "sticker-gallery");
        RecyclerView drawer = gallery.getView().findViewById(R.id.drawer);
        // Two rows and two grid items, because the two bundled packs are the only folders in this
        // test's fresh files dir.
        assertEquals(2, drawer.getAdapter().getItemCount());
        GridView grid = gallery.getView().findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // Grid items are file paths, and the pack shown first is Animal, whose stickers are named
        // animal_ followed by a number.
        assertTrue(grid.getAdapter().getItem(0).toString().contains("/Sticker/Animal/animal_"));

        // a touch on the toggle opens the pack list; then the other pack, through its row
        DrawerLayout drawerLayout = gallery.getView().findViewById(R.id.layout_gallery_fragment_drawer);
        View toggle = gallery.getView().findViewById(R.id.toggle_button);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is dispatched, with no ACTION_UP, so the test relies on the toggle
        // reacting to the down event alone rather than to a click.
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // the drawer slides in as frames are drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // The drawer animates its slide, so the loop advances fake time 16 ms per step and draws
        // the window into a 320x480 bitmap. It stops once the drawer is open or after 60 steps,
        // about 960 ms; the assert below fails if the drawer never opened.
        for (int i = 0; i < 60 && !drawerLayout.isDrawerOpen(drawer); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            editor.getWindow().getDecorView().draw(frame);
        }
        assertTrue(drawerLayout.isDrawerOpen(drawer));
        Screens.shoot(editor, "sticker-gallery-packs");
        // The Bird row's position is looked up in categoryDirs rather than assumed, because the
        // rows follow that array's order.
        int bird = Arrays.asList(gallery.categoryDirs).indexOf(new File(stickerDir, "Bird"));
        // The click goes to the row's nav_list_image, not to the row view itself.
        drawer.findViewHolderForAdapterPosition(bird).itemView.findViewById(R.id.nav_list_image).performClick();
        assertTrue(grid.getAdapter().getItem(0).toString().contains("/Sticker/Bird/bird_"));

        ViewGroup photoLayout = editor.findViewById(R.id.rlphoto);
        int before = photoLayout.getChildCount();
        // Position 1 with a null view picks the second Bird sticker; rlphoto must gain exactly one
        // child and the gallery container must then be GONE.
        grid.performItemClick(null, 1, 0);
        assertEquals(before + 1, photoLayout.getChildCount());
        assertEquals(View.GONE, editor.findViewById(R.id.sticker_grid_fragment_container).getVisibility());
    }

    /** A pack as the store leaves it: a folder with thumb.png and a sticker (copies of Animal's). */
    private static void unpack(String stickerDir, String pack) throws Exception {
        File folder = new File(stickerDir, pack);
        // mkdirs returns false when the folder already exists, so unpacking the same pack twice
        // fails the test here.
        assertTrue(folder.mkdirs());
        File animal = new File(stickerDir, "Animal");
        Files.copy(new File(animal, "thumb.png").toPath(), new File(folder, "thumb.png").toPath());
        // The first file whose name lacks "thumb" becomes the sticker; listFiles gives no order,
        // so which Animal sticker is copied may vary.
        File sticker = animal.listFiles((dir, name) -> !name.contains("thumb"))[0];
        // Named like the bundled stickers, the lowercased pack plus _1.png, e.g. "Flowers" gives
        // flowers_1.png, which is what the path checks look for.
        Files.copy(sticker.toPath(), new File(folder, pack.toLowerCase() + "_1.png").toPath());
    }

    /**
     * Measures and lays out the whole window at its current size first, so the drawer has a bound
     * view holder for the row; findViewHolderForAdapterPosition returns null for a row with no
     * laid-out holder.
     */
    private static void tapRow(TextMainActivity editor, RecyclerView drawer, int row) {
        View root = editor.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        drawer.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.nav_list_image).performClick();
    }

    @Test
    public void theShownPackIsTheMarkedRowAtOpeningAndAfterTheStore() throws Exception {
        Start2Activity start2 = Robolectric.buildActivity(Start2Activity.class).setup().get();
        String stickerDir = StickerGalleryFragment.getStickerDirectory(start2);
        unpack(stickerDir, "Hearts"); // downloaded earlier: Animal need not be listed first

        TextMainActivity editor = openEditorWithGallery();
        StickerGalleryFragment gallery = gallery(editor);
        RecyclerView drawer = gallery.getView().findViewById(R.id.drawer);
        GridView grid = gallery.getView().findViewById(R.id.gridView);
        // rows is the gallery's own order, so row i of the drawer is rows.get(i).
        List<File> rows = Arrays.asList(gallery.categoryDirs);
        assertTrue(grid.getAdapter().getItem(0).toString().contains("/Sticker/Animal/animal_"));
        // The marked row must be Animal's index, wherever Hearts sorts among the folders.
        assertEquals(rows.indexOf(new File(stickerDir, "Animal")), gallery.navAdapter.selectedPosition);
        // Each row in turn, once tapped, must switch the grid to that folder's stickers.
        for (int row = 0; row < rows.size(); row++) {
            tapRow(editor, drawer, row);
            assertTrue(grid.getAdapter().getItem(0).toString().contains("/Sticker/" + rows.get(row).getName() + "/"));
        }

        // back from the store with a new pack: its row is the current one, and the row shown before opens again
        editor.findViewById(R.id.lnr_moresticker).performClick();
        // 200 ms of fake time lets the interstitial shown on More Stickers load and close, so the
        // start of the store is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ShadowActivity.IntentForResult toStore = shadowOf(editor).getNextStartedActivityForResult();
        // Flowers appears on disk while the store is open, just as a finished download would leave
        // it.
        unpack(stickerDir, "Flowers");
        // The test assumes the refreshed drawer lists rows in this listFiles order, since the
        // index taken here is compared with selectedPosition below.
        List<File> after = Arrays.asList(new File(stickerDir).listFiles());
        int flowers = after.indexOf(new File(stickerDir, "Flowers"));
        // before is any row other than Flowers: 1 when Flowers is at index 0, otherwise 0. For
        // example, the order Animal, Bird, Flowers, Hearts gives flowers 2 and before 0.
        int before = flowers == 0 ? 1 : 0;
        // Showing another pack before the result arrives makes the check meaningful: the result
        // must replace the currently shown pack.
        tapRow(editor, drawer, before);
        // The result carries the pack name under the "result" extra, the same key StickerStoreTest
        // reads from the store's result.
        shadowOf(editor).receiveResult(toStore.intent, Activity.RESULT_OK, new Intent().putExtra("result", "Flowers"));
        assertTrue(grid.getAdapter().getItem(0).toString().contains("/Sticker/Flowers/flowers_"));
        assertEquals(flowers, gallery.navAdapter.selectedPosition);
        // Tapping the same index again after the refresh must open that listed pack, so the rows
        // now match the new folder list.
        tapRow(editor, drawer, before);
        assertTrue(grid.getAdapter().getItem(0).toString().contains("/Sticker/" + after.get(before).getName() + "/"));
    }
}
