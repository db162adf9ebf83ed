/*
 * Tests MoreAppActivity in three entry states: reached from Start2's back after launchSplash has
 * saved three apps, opened with no saved apps, and opened from the share screen with fromSave.
 * open builds the screen, drains the main looper and clears the application's started-activity
 * queue, so later reads see only what the test's clicks start. The saved apps' names match NAMES
 * in grid order, and their links follow the apps.example pattern checked below.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.ServerRule;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.MoreAppsTest;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.Start2Activity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.ExpandableHeightGridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The more-apps screen: Start2's back opens it with the saved apps in its grid and an exit dialog on back. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Expected app names in grid order; the exit dialog may show any one of them.
     */
    private static final List<String> NAMES = Arrays.asList("Red Notes", "Green Steps", "Blue Sky");

    private MoreAppActivity open(Intent intent) {
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing drops any starts made while the screen was set up.
        shadowOf(app).clearNextStartedActivities();
        return more;
    }

    @Test
    public void start2BackListsTheSavedAppsOpensOneAndOffersTheExitDialog() throws Exception {
        // The splash run saves the server's apps, which Start2 and the more-apps screen then show.
        MoreAppsTest.launchSplash(server, 1);
        Start2Activity start2 = Robolectric.buildActivity(Start2Activity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        start2.onBackPressed();
        // Start2's back is expected to start MoreAppActivity, and the screen is built from that
        // exact intent.
        MoreAppActivity more = open(shadowOf(start2).getNextStartedActivity());

        ExpandableHeightGridView grid = more.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(NAMES.get(i), ((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // The third child is Blue Sky, so its link ends in blue-sky.
        grid.getChildAt(2).performClick();
        assertEquals("https://apps.example/blue-sky", shadowOf(more).getNextStartedActivity().getDataString());

        more.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        String shown = ((TextView) exit.findViewById(R.id.appName)).getText().toString();
        assertTrue(shown, NAMES.contains(shown));
        exit.findViewById(R.id.install).performClick();
        assertEquals("https://apps.example/" + shown.toLowerCase().replace(' ', '-'),
                shadowOf(more).getNextStartedActivity().getDataString());
        // Install leaves the screen open.
        assertFalse(more.isFinishing());

        more.findViewById(R.id.iv_back).performClick(); // the arrow does what back does
        // The arrow creates a new dialog rather than reusing the first, and txtNo on it finishes
        // the screen.
        assertTrue(ShadowDialog.getLatestDialog() != exit && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtNo).performClick();
        assertTrue(more.isFinishing());
    }

    @Test
    public void withNoSavedAppsInstallJustClosesTheExitDialog() {
        MoreAppActivity more = open(new Intent(app, MoreAppActivity.class));
        more.onBackPressed();
        // With nothing saved, install only dismisses the dialog and starts no activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.install).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(more).getNextStartedActivity());
    }

    @Test
    public void fromTheShareScreenBackJustCloses() {
        MoreAppActivity more = open(new Intent(app, MoreAppActivity.class).putExtra("fromSave", true));
        // Opened from the share screen, the grid is empty.
        assertEquals(0, ((ExpandableHeightGridView) more.findViewById(R.id.gridview)).getAdapter().getCount());
        Dialog before = ShadowDialog.getLatestDialog();
        more.onBackPressed();
        assertTrue(more.isFinishing());
        // Back finishes at once, and the latest dialog is unchanged, so no exit dialog was made.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }
}
