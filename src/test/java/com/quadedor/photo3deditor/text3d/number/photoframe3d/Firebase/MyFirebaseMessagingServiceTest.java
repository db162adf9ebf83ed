/*
 * Checks how MyFirebaseMessagingService turns a data message into a posted notification, with the
 * ServerRule stub server serving the icon images. receive builds the service and hands it a
 * message whose type and icon vary while title, text and url stay fixed. It then reads back
 * everything posted to the NotificationManager shadow. The helpers inflate a notification's
 * RemoteViews, read a text view, and compare a shown bitmap with the served file decoded from the
 * rule's data folder. They also take out the intent saved inside the content PendingIntent.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.Firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.ServerRule;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Push messages: each of the four data-message types posts its notification; an unknown type posts nothing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyFirebaseMessagingServiceTest {
    /**
     * The rule starts the stub server before each test and stops it after, so each test serves
     * from a fresh copy of the data folder.
     */
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Hands the service a data message as the push service would and returns what it posted. */
    private List<Notification> receive(String type, String icon) {
        // A new service instance per call, but the posted notifications collect in the one
        // NotificationManager, so a test that calls receive more than once must cancel in between.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@push").addData("type", type)
                .addData("title", "Sale today").addData("text", "Half price")
                .addData("icon", server.server.url("files/" + icon)).addData("url", "https://apps.example/red-notes").build());
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private View apply(RemoteViews views) {
        // RemoteViews.apply inflates the layout into a real view tree under a throwaway parent, so
        // its text and image views can be looked up like any others.
        return views.apply(app, new FrameLayout(app));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void assertPicture(View root, int id, String file) throws Exception {
        Bitmap shown = ((BitmapDrawable) ((ImageView) root.findViewById(id)).getDrawable()).getBitmap();
        byte[] bytes = Files.readAllBytes(new File(server.data, "files/" + file).toPath());
        Bitmap served = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // sameAs compares size, config and every pixel, so this passes only if the service shows
        // the served image at its own size and unchanged.
        assertTrue(shown.sameAs(served));
    }

    private Intent tapped(Notification n) {
        // The PendingIntent shadow keeps the intent it was built from, which is what a tap on the
        // notification would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void bannerAppPromotionShowsTheBannerAndOpensTheLink() throws Exception {
        List<Notification> posted = receive("Banner App Promotion", "banner.png");
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals(R.drawable.notification_icon, n.getSmallIcon().getResId());
        View small = apply(n.contentView), big = apply(n.bigContentView);
        // The collapsed banner hides its title; only the expanded view shows it.
        assertEquals(View.GONE, small.findViewById(R.id.tv_title).getVisibility());
        assertEquals("Sale today", text(big, R.id.tv_title));
        assertPicture(small, R.id.iv_image, "banner.png");
        assertPicture(big, R.id.iv_image, "banner.png");
        assertEquals(Intent.ACTION_VIEW, tapped(n).getAction());
        assertEquals("https://apps.example/red-notes", tapped(n).getDataString());
    }

    @Test
    public void appPromotionAndBannerNotificationShowLogoTitleAndText() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String type : new String[]{"App Promotion", "banner notification"}) {
            // Removes the previous type's notification so that posted holds only this type's one.
            manager.cancelAll();
            List<Notification> posted = receive(type, "logo_red.png");
            assertEquals(1, posted.size());
            Notification n = posted.get(0);
            for (RemoteViews views : new RemoteViews[]{n.contentView, n.bigContentView}) {
                View root = apply(views);
                assertEquals("Sale today", text(root, R.id.tv_title2));
                assertEquals("Half price", text(root, R.id.tv_sub2));
                assertPicture(root, R.id.imageView2, "logo_red.png");
            }
            // Both types fill the same logo, title and text views but differ in where a tap goes:
            // App Promotion opens the message's url, banner notification opens the splash.
            if (type.equals("App Promotion")) {
                assertEquals("https://apps.example/red-notes", tapped(n).getDataString());
            } else {
                assertEquals(SplashActivity.class.getName(), tapped(n).getComponent().getClassName());
            }
        }
    }

    @Test
    public void textShowsTitleAndTextAndOpensTheSplash() {
        List<Notification> posted = receive("Text", "logo_red.png");
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Sale today", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half price", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(), tapped(n).getComponent().getClassName());
        // Text messages use the standard title and text extras rather than custom views, and must
        // carry a channel id.
        assertNotNull(n.getChannelId());
    }

    @Test
    public void unknownTypePostsNothing() {
        // An unrecognised type posts no notification at all.
        assertEquals(0, receive("Survey", "logo_red.png").size());
    }
}
