/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived passes any
 * message with a non-empty data map to sendNotificationByType, which picks one of four builders
 * from the "type" value. The builders read "title", "text", "icon" and "url" from the same map as
 * needed, download the icon with downloadBitmap, fill custom RemoteViews layouts or plain text,
 * attach a tap action that opens either the url or SplashActivity, and post on a channel whose id
 * is the app_name string. The class has no fields, so no state is kept between messages.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.Firebase;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.SplashActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Collapsed and expanded views both show icon, title and text, using two different layouts;
     * tapping opens the url from the message in whatever activity handles ACTION_VIEW for it.
     */
    private void showAppPromotionNotification(RemoteMessage remoteMessage) {

        // The download runs synchronously before anything is built; if it fails, the image views
        // receive null.
        Bitmap bmp1 = downloadBitmap(remoteMessage.getData().get("icon"));
        // The channel id is the app name string, so all four notification kinds share one channel
        // and its single user setting.
        String channelId = getString(R.string.app_name);

        RemoteViews view1 = new RemoteViews(getPackageName(), R.layout.notification_small);
        view1.setTextViewText(R.id.tv_title2, remoteMessage.getData().get("title"));
        view1.setTextViewText(R.id.tv_sub2, remoteMessage.getData().get("text"));
        view1.setImageViewBitmap(R.id.imageView2, bmp1);


        RemoteViews customView = new RemoteViews(getPackageName(), R.layout.notification_logo);
        customView.setImageViewBitmap(R.id.imageView2, bmp1);
        customView.setTextViewText(R.id.tv_title2, remoteMessage.getData().get("title"));
        customView.setTextViewText(R.id.tv_sub2, remoteMessage.getData().get("text"));


        Intent intent = new Intent(Intent.ACTION_VIEW);

        // Uri.parse does not validate, so the url reaches the system as-is only when the
        // notification is tapped.
        intent.setData(Uri.parse(remoteMessage.getData().get("url")));

        // Request code 0 with FLAG_UPDATE_CURRENT: intents that compare equal share one
        // PendingIntent, but the data URI is part of that comparison, so different urls get
        // separate ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
        notification.setSmallIcon(R.drawable.notification_icon);
        // DecoratedCustomViewStyle keeps the system header and icon around the custom views.
        notification.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notification.setCustomContentView(view1);
        notification.setCustomBigContentView(customView);
        notification.setContentIntent(pendingIntent);
        notification.setAutoCancel(true);

        Notification n = notification.build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one that already exists keeps the user's
        // settings, so doing it per message does not reset them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A random id per message, so a new notification normally appears beside earlier ones
        // instead of replacing them.
        notificationManager.notify(new Random().nextInt(), n);
    }

    /**
     * Fetches and decodes an image over HTTP on the calling thread, returning null on an
     * IOException; BitmapFactory also returns null for data it cannot decode.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url)
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Image-only banner: the collapsed view hides the title so only the picture shows, the
     * expanded view adds the title, and the "text" key is not used; tapping opens the url.
     */
    private void showBannerPromotionNotification(RemoteMessage remoteMessage) {

        /*----- large Notification Start -------------------*/
        Bitmap bmp2 = downloadBitmap(remoteMessage.getData().get("icon"));
        String channelId = getString(R.string.app_name);

        RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.notification_large);
        smallView.setViewVisibility(R.id.tv_title, View.GONE);
        smallView.setImageViewBitmap(R.id.iv_image, bmp2);

        // Both views use notification_large, so the collapsed one differs only by the hidden
        // title.
        RemoteViews bigView = new RemoteViews(getPackageName(), R.layout.notification_large);
        bigView.setImageViewBitmap(R.id.iv_image, bmp2);
        bigView.setTextViewText(R.id.tv_title, remoteMessage.getData().get("title"));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(remoteMessage.getData().get("url")));
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
        builder.setSmallIcon(R.drawable.notification_icon);

        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomBigContentView(bigView);
        builder.setCustomContentView(smallView);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        Notification n = builder.build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(new Random().nextInt(), n);/*----- large Notification End -------------------*/

    }

    @SuppressLint("MissingPermission")
    private void sendNotificationByType(RemoteMessage remoteMessage) {
        // Type matching ignores case, so "text" and "TEXT" both pick the text notification; a type
        // matching none of the four posts nothing.
        String strType = remoteMessage.getData().get("type");

        if (strType.equalsIgnoreCase("Banner App Promotion")) {
            showBannerPromotionNotification(remoteMessage);
        } else if (strType.equalsIgnoreCase("App Promotion")) {
            showAppPromotionNotification(remoteMessage);
        } else if (strType.equalsIgnoreCase("Text")) {
            showTextNotification(remoteMessage);
        } else if (strType.equalsIgnoreCase("Banner Notification")) {
            showBannerNotification(remoteMessage);
        }
    }

    /**
     * The only builder that makes no network call: standard title and text, the default
     * notification sound, and a tap that opens SplashActivity.
     */
    private void showTextNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                0, intent, 0);

        String channelId = getString(R.string.app_name);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // PRIORITY_MAX only steers devices before Android O; from O on, the channel's
        // IMPORTANCE_DEFAULT decides how the notification is shown.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notification_icon)
                        .setContentTitle(remoteMessage.getData().get("title"))
                        .setContentText(remoteMessage.getData().get("text"))
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSound(soundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }


        notificationManager.notify(new Random().nextInt(), notificationBuilder.build());

    }


    /**
     * Same two custom layouts and fields as showAppPromotionNotification, but tapping opens
     * SplashActivity instead of a url.
     */
    private void showBannerNotification(RemoteMessage remoteMessage) {

        Bitmap bmp1 = downloadBitmap(remoteMessage.getData().get("icon"));
        String channelId = getString(R.string.app_name);

        RemoteViews view1 = new RemoteViews(getPackageName(), R.layout.notification_small);

        view1.setTextViewText(R.id.tv_title2, remoteMessage.getData().get("title"));
        view1.setTextViewText(R.id.tv_sub2, remoteMessage.getData().get("text"));
        view1.setImageViewBitmap(R.id.imageView2, bmp1);


        RemoteViews customView = new RemoteViews(getPackageName(), R.layout.notification_logo);
        customView.setImageViewBitmap(R.id.imageView2, bmp1);
        customView.setTextViewText(R.id.tv_title2, remoteMessage.getData().get("title"));
        customView.setTextViewText(R.id.tv_sub2, remoteMessage.getData().get("text"));


        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        // Every message builds an equal SplashActivity intent, so with FLAG_UPDATE_CURRENT they
        // all share one PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), getString(R.string.app_name));
        notification.setSmallIcon(R.drawable.notification_icon);
        notification.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notification.setCustomContentView(view1);
        notification.setCustomBigContentView(customView);
        notification.setContentIntent(pendingIntent);
        notification.setAutoCancel(true);

        Notification n = notification.build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(new Random().nextInt(), n);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e("onMessageReceived", "true");

        // Messages without a data payload are skipped, since every builder reads its content from
        // the data map.
        if (remoteMessage.getData().size() > 0) {
            sendNotificationByType(remoteMessage);
        }
    }
}
