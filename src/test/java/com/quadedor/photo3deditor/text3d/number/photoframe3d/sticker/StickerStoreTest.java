/*
 * Exercises StickerStoreActivity and StickerStoreAdapter against the ServerRule data, whose
 * listing offers Flowers and Hearts and whose files/stickers folder holds their zips. openStore
 * builds the store, waits for the list adapter, lets the rewarded ad load and lays out the list
 * with a screenshot. tapPackAndWatch then clicks a row and the premium dialog's Watch button. The
 * adapter keeps its state in static fields (premiumDialog, rewardedVideoAd, loaderDialog,
 * downloadDialog, filePath), which the tests read after each step. A reward is granted with
 * testReward before the ad's posted close runs. Downloaded packs end up under the app's files dir
 * in Sticker/<name>.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.reward.RewardItem;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.ServerRule;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Service.GetServices;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.TextMainActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.EditorPhoto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;

/** The sticker store against stubs/server (packs Flowers and Hearts), its rewarded-ad gate and download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerStoreTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Any RewardItem will do for testReward; no test checks its type or amount.
     */
    private static final RewardItem COINS = new RewardItem() {
        public String getType() { return "coins"; }
        public int getAmount() { return 1; }
    };

    /**
     * await polls for up to 10 s until the listing request has set the adapter. The 200 ms idle
     * lets the rewarded ad load, and the screenshot lays out the list so view holders exist for
     * tapping.
     */
    private static StickerStoreActivity openStore(Intent intent) throws Exception {
        StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class, intent).setup().get();
        RecyclerView list = store.findViewById(R.id.storeRecyclerview);
        EditorPhoto.await(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the store's rewarded ad loads
        Screens.shoot(store, "sticker-store"); // lays the list out
        return store;
    }

    /** Taps the pack and Watch: the loaded ad shows, and its close is posted. */
    private static void tapPackAndWatch(StickerStoreActivity store, int position) {
        RecyclerView list = store.findViewById(R.id.storeRecyclerview);
        // Position 0 is Flowers in these tests, the pack whose folder and zip they check.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The premium dialog must be up with this exact message before Watch is tapped.
        assertEquals("Please Watch Full Video Ad to Use This Sticker",
                ((TextView) StickerStoreAdapter.premiumDialog.findViewById(R.id.txt_message)).getText().toString());
        // Tapping Watch shows the loaded ad; its close is posted, so a test can call testReward
        // before idling decides between toast and download.
        StickerStoreAdapter.premiumDialog.findViewById(R.id.btn_watch).performClick();
    }

    /**
     * A pack's install folder, e.g. "Flowers" gives Sticker/Flowers under the app's files dir.
     */
    private static File stickerDir(String name) {
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "Sticker/" + name);
    }

    @Test
    public void listsTheServersPacksNotYetDownloaded() throws Exception {
        // With a Flowers folder already on disk, that pack counts as downloaded, so only Hearts is
        // listed.
        assertTrue(stickerDir("Flowers").mkdirs());
        StickerStoreActivity store = openStore(new Intent(RuntimeEnvironment.getApplication(), StickerStoreActivity.class));
        RecyclerView list = store.findViewById(R.id.storeRecyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        // Each row's txt_stickerstatus shows the pack name, here "Hearts".
        assertEquals("Hearts", ((TextView) list.getChildAt(0).findViewById(R.id.txt_stickerstatus)).getText().toString());
    }

    @Test
    public void moreStickersThenARewardedDownloadAndTheGalleryOpensThePack() throws Exception {
        TextMainActivity editor = StickerGalleryTest.openEditorWithGallery();
        // the interstitial loads, shows and closes: the loader goes and the store opens for result 444
        editor.findViewById(R.id.lnr_moresticker).performClick();
        // The loading dialog is up right after the click and gone once the 200 ms idle has let the
        // interstitial load, show and close.
        assertTrue(Utills.loadingDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(Utills.loadingDialog.isShowing());
        ShadowActivity.IntentForResult toStore = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerStoreActivity.class.getName(), toStore.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, since a request code recorded for a fragment-started
        // activity can carry extra high bits; masking with 0xffff leaves 444.
        assertEquals(444, toStore.requestCode & 0xffff);

        StickerStoreActivity store = openStore(toStore.intent);
        RecyclerView list = store.findViewById(R.id.storeRecyclerview);
        // Both packs are listed because nothing is on disk yet in this test.
        assertEquals(2, list.getAdapter().getItemCount());
        tapPackAndWatch(store, 0);
        StickerStoreAdapter.rewardedVideoAd.testReward(COINS); // the user watched before the close
        // After the reward, the store downloads and unpacks the pack and then finishes; await
        // polls for up to 10 s.
        EditorPhoto.await(store::isFinishing);

        assertTrue(store.isFinishing());
        // The result is RESULT_OK with the pack name and the unpacked thumb.png, and the
        // downloaded zip at filePath has been deleted.
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        Intent result = shadowOf(store).getResultIntent();
        assertEquals("Flowers", result.getStringExtra("result"));
        assertTrue(new File(stickerDir("Flowers"), "thumb.png").isFile());
        assertFalse(new File(StickerStoreAdapter.filePath.toString()).exists());

        // Handing the store's own result back to the editor must switch the gallery to Flowers,
        // whose two stickers fill the grid.
        shadowOf(editor).receiveResult(toStore.intent, Activity.RESULT_OK, result);
        GridView grid = StickerGalleryTest.gallery(editor).getView().findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(grid.getAdapter().getItem(0).toString().contains("/Sticker/Flowers/flowers_"));
    }

    @Test
    public void noRewardOrAWrongSizeDownloadsNoPack() throws Exception {
        StickerStoreActivity store = openStore(new Intent(RuntimeEnvironment.getApplication(), StickerStoreActivity.class));
        // shown and closed without a reward: the toast, no download
        tapPackAndWatch(store, 0);
        // Idling runs the posted close with no reward granted, which must lead to the toast rather
        // than a download.
        EditorPhoto.idle();
        // The toast text ends with a full stop, unlike the dialog message in tapPackAndWatch.
        assertEquals("Please Watch Full Video Ad to Use This Sticker.", ShadowToast.getTextOfLatestToast());
        assertFalse(StickerStoreAdapter.loaderDialog.isShowing());
        // downloadDialog is static and may still be null if no download has been started in this
        // run.
        assertTrue(StickerStoreAdapter.downloadDialog == null || !StickerStoreAdapter.downloadDialog.isShowing());
        assertFalse(new File(StickerStoreAdapter.filePath.toString()).exists());
        assertFalse(stickerDir("Flowers").exists());
        assertFalse(store.isFinishing());

        // rewarded, but the zip on the server no longer has the listed size
        try (FileOutputStream out = new FileOutputStream(new File(server.data, "files/stickers/Flowers.zip"), true)) {
            out.write(new byte[100]);
        }
        // the used ad is gone: Watch loads one, which shows when it arrives (the loader goes then)
        tapPackAndWatch(store, 0);
        // Steps the looper one task at a time, at most 100 tasks, until the loader hides, which
        // happens once the newly loaded ad shows.
        for (int i = 0; i < 100 && StickerStoreAdapter.loaderDialog.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).runToNextTask();
        }
        assertFalse(StickerStoreAdapter.loaderDialog.isShowing());
        StickerStoreAdapter.rewardedVideoAd.testReward(COINS);
        // A size mismatch must end with the download dialog closed, no pack folder, no leftover
        // zip and the store still open.
        EditorPhoto.await(() -> !StickerStoreAdapter.downloadDialog.isShowing());
        assertFalse(StickerStoreAdapter.downloadDialog.isShowing());
        assertFalse(stickerDir("Flowers").exists());
        assertFalse(new File(StickerStoreAdapter.filePath.toString()).exists());
        assertFalse(store.isFinishing());
    }

    @Test
    public void withNoConnectionTheStoreShowsItsEmptyView() throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so requests to it fail to connect.
        int port;
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        // Points the store's listing request at that dead port before the activity is built, so
        // its very first fetch fails.
        GetServices.stickerUrl = "http://127.0.0.1:" + port + "/Get_Sticker";
        StickerStoreActivity store = Robolectric.buildActivity(StickerStoreActivity.class).setup().get();
        View empty = store.findViewById(R.id.lnr_nodtafound);
        // The empty view and the "Something Went wrong" toast appear only once the failed request
        // has reported back, hence the wait.
        EditorPhoto.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Something Went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPackGoneFromTheServerClosesTheDownloadDialog() throws Exception {
        StickerStoreActivity store = openStore(new Intent(RuntimeEnvironment.getApplication(), StickerStoreActivity.class));
        assertTrue(new File(server.data, "files/stickers/Flowers.zip").delete()); // listed, then taken off the server
        // The static field may already hold a closed dialog from earlier, so the wait below asks
        // for a different instance that has then closed.
        Dialog before = StickerStoreAdapter.downloadDialog;
        tapPackAndWatch(store, 0);
        StickerStoreAdapter.rewardedVideoAd.testReward(COINS);
        EditorPhoto.await(() -> StickerStoreAdapter.downloadDialog != before && !StickerStoreAdapter.downloadDialog.isShowing());
        assertFalse(StickerStoreAdapter.downloadDialog.isShowing());
        assertFalse(stickerDir("Flowers").exists());
        assertFalse(store.isFinishing());
    }
}
