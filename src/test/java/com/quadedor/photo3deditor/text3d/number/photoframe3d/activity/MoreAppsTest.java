/*
 * Checks device registration and the more-apps list against the ServerRule stub server.
 * launchSplash starts the splash from the launcher intent and waits until devices.txt holds the
 * expected number of lines and Preferences reports the Firebase flag. Tests cover a registration
 * with the Firebase token followed by one with an empty token, and registering over Wi-Fi alone.
 * They also check that an empty server list clears Constant.appsList and saves nothing. The rest
 * check how Start1Activity and Start2Activity show the saved apps and which link a tap opens.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.ServerRule;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Constant;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.model.AppsModel;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.EditorPhoto;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Device registration with the app's server on the splash, and the saved app list on Start1 and Start2. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Launches the splash as the launcher does and waits until the server has recorded {@code lines} devices. */
    public static SplashActivity launchSplash(ServerRule server, int lines) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        File devices = new File(server.data, "devices.txt");
        // Waits on the server's file and the saved flag together, so the caller goes on only after
        // both the request reached the server and the app recorded its flag.
        EditorPhoto.await(() -> devices.exists() && lines(devices).size() == lines && new Preferences(app).getFirebase());
        return splash;
    }

    private static List<String> lines(File f) {
        try {
            // A missing or unreadable file counts as no lines, so the wait condition stays false
            // instead of throwing.
            return Files.readAllLines(f.toPath());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Test
    public void splashRegistersWithTokenThenWithEmptyTokenAndSavesTheApps() throws Exception {
        SplashActivity splash = launchSplash(server, 1);
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Each line of devices.txt is tab-separated: the first field is the package name and the
        // last is the token.
        assertEquals(app.getPackageName(), lines(new File(server.data, "devices.txt")).get(0).split("\t")[0]);
        assertTrue(lines(new File(server.data, "devices.txt")).get(0).endsWith("\t" + token));
        ArrayList<AppsModel> saved = Preferences.getSavedApps(splash);
        assertEquals(3, saved.size());
        assertEquals("Red Notes", saved.get(0).getAppName());
        assertEquals("https://apps.example/red-notes", saved.get(0).getAppLink());
        assertEquals(server.server.url("files") + "/logo_red.png", saved.get(0).getIconUrl());
        assertEquals("A notebook in red.", saved.get(0).getDescription());

        // A second launch in the same test appends a second line whose token field is empty, so
        // that line ends with the tab.
        launchSplash(server, 2);
        String second = lines(new File(server.data, "devices.txt")).get(1);
        assertTrue(second, second.startsWith(app.getPackageName() + "\t") && second.endsWith("\t"));
    }

    @Test
    public void aDeviceWithoutAMobileRadioRegistersOverWifi() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network; the mobile entry is set to null below, so Wi-Fi is the only
        // network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        assertEquals(3, Preferences.getSavedApps(launchSplash(server, 1)).size());
    }

    @Test
    public void flagFalseEmptiesTheListInMemoryAndSavesNothing() throws Exception {
        // Replaces the app list in this test's copy of the data folder with an empty JSON array.
        Files.write(new File(server.data, "apps.json").toPath(), "[]".getBytes());
        // A leftover entry, so the test can see the splash clear the list in memory.
        Constant.appsList = new ArrayList<>();
        Constant.appsList.add(new AppsModel("Old", "https://apps.example/old", "", ""));
        SplashActivity splash = launchSplash(server, 1);
        assertTrue(Constant.appsList.isEmpty());
        // With nothing saved, getSavedApps gives null rather than an empty list.
        assertNull(Preferences.getSavedApps(splash));
    }

    @Test
    public void start1GridHoldsTheServersAppsAndOpensTheTappedLink() throws Exception {
        launchSplash(server, 1);
        Start1Activity start1 = Robolectric.buildActivity(Start1Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Drops intents queued while the activity started, so the next one read is the tap's.
        shadowOf(app).clearNextStartedActivities();
        assertEquals(View.VISIBLE, start1.findViewById(R.id.lnr_adsdata).getVisibility());
        RecyclerView grid = start1.findViewById(R.id.DataBind);
        String[] names = {"Red Notes", "Green Steps", "Blue Sky"};
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtName)).getText().toString());
        }
        // Taps the second item, whose link must be the one opened.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://apps.example/green-steps", open.getDataString());
    }

    @Test
    public void start1HidesTheAppsWhenNothingWasSaved() {
        // No splash was launched in this test, so Preferences holds no app list.
        Start1Activity start1 = Robolectric.buildActivity(Start1Activity.class).setup().get();
        assertEquals(View.GONE, start1.findViewById(R.id.lnr_adsdata).getVisibility());
    }

    @Test
    public void start2PagesTheFirstAppListsTheRestAndOpensTheirLinks() throws Exception {
        launchSplash(server, 1);
        Start2Activity start2 = Robolectric.buildActivity(Start2Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        assertEquals(View.VISIBLE, start2.findViewById(R.id.lnr_ads_viewpager).getVisibility());
        ViewPager pager = start2.findViewById(R.id.viewpager);
        // The pager holds only the first app and the list below holds the other two, so Blue Sky
        // sits at position 1 there.
        assertEquals(1, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        assertEquals("Red Notes", ((TextView) page.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("A notebook in red.", ((TextView) page.findViewById(R.id.tv_discription)).getText().toString());
        page.findViewById(R.id.lv_root).performClick();
        // The page's intent is read from the activity's shadow and the list item's from the
        // application's, each where that click's intent is recorded.
        assertEquals("https://apps.example/red-notes", shadowOf(start2).getNextStartedActivity().getDataString());

        RecyclerView list = start2.findViewById(R.id.recycler_apps);
        assertEquals(2, list.getAdapter().getItemCount());
        View blue = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Blue Sky", ((TextView) blue.findViewById(R.id.txtName)).getText().toString());
        blue.performClick();
        assertEquals("https://apps.example/blue-sky", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
