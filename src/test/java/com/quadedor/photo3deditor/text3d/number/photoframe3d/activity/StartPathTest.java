/*
 * Runs the app's opening path under Robolectric with native graphics. With storage permission
 * granted, the splash finishes and starts Start1, and Start1's start control leads on to Start2.
 * With permission denied, the splash finishes and starts nothing. The first test hands the
 * ServerRule to MoreAppsTest.launchSplash so the splash has a server answer to save, and
 * Screens.shoot records each screen on the way. Time moves only when the test idles the main
 * looper, with or without a set duration, so delays the activities post run at those points.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/** The start: launcher, storage permission, splash delay, Start1, start, Start2 (screens in target/screens/). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPathTest {
    /**
     * The one permission both tests use; the same array goes to onRequestPermissionsResult, so the
     * delivered result names the permission the application shadow holds.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * JUnit makes a new rule for each test method; the first test passes this instance to
     * MoreAppsTest.launchSplash.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void launcherWithPermissionReachesStart1ThenStart2() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grant is made on the application shadow before the splash is launched, so any
        // permission check during its startup already sees it.
        shadowOf(app).grantPermissions(STORAGE);
        // the server's answer is saved while the splash shows, as on a phone within its 4 s
        SplashActivity splash = MoreAppsTest.launchSplash(server, 1);
        Screens.shoot(splash, "1-splash");
        // The permission result is delivered by hand with request code 100 and a granted status,
        // in the same form the deny test uses with a denied status.
        splash.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED});
        // Moving the main looper clock on by 4000 ms runs the splash delay; after it the splash is
        // expected to be finishing and to have queued Start1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));

        assertTrue(splash.isFinishing());
        // Takes the first intent the splash started; with the permission already granted it is
        // expected to be Start1.
        Intent toStart1 = shadowOf(splash).getNextStartedActivity();
        assertEquals(Start1Activity.class.getName(), toStart1.getComponent().getClassName());

        // Building Start1 from the splash's own intent keeps whatever extras the splash put on it.
        Start1Activity start1 = Robolectric.buildActivity(Start1Activity.class, toStart1).setup().get();
        settle();
        Screens.shoot(start1, "2-start1");
        // The DataBind list is expected to hold three entries once settle has let the screen load.
        assertEquals(3, ((RecyclerView) start1.findViewById(R.id.DataBind)).getAdapter().getItemCount());
        // the splash's interstitial shows and closes, and its listener opens Start2
        start1.findViewById(R.id.rel_start).performClick();
        // Draining the looper lets the posted show-and-close callbacks run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toStart2 = shadowOf(start1).getNextStartedActivity();
        assertEquals(Start2Activity.class.getName(), toStart2.getComponent().getClassName());

        Start2Activity start2 = Robolectric.buildActivity(Start2Activity.class, toStart2).setup().get();
        settle();
        Screens.shoot(start2, "3-start2");
    }

    /** Lets the app logos that Glide fetches from the server arrive before a screenshot. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of an idle and a 50 ms sleep give background loads about 1.5 s of real
        // time; the sleep lets other threads deliver, and each idle runs what they posted to the
        // main thread.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void deniedPermissionClosesTheSplash() {
        // No permission is granted first, so setup leaves the splash waiting on a permission
        // request.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity(); // the system's permission request
        splash.onRequestPermissionsResult(100, STORAGE, new int[]{PackageManager.PERMISSION_DENIED});
        // 5000 ms covers more than the 4 s splash delay, so any navigation still pending would
        // have run before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(splash.isFinishing());
        // null shows nothing else was started once the permission request was taken off the queue.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
