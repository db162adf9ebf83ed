/*
 * Holds the service endpoint URLs as static strings and answers whether the device is online. The
 * check needs the mobile or Wi-Fi network in the CONNECTED state, and the active network must be
 * connected too. Any exception during the check gives false.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.Service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GetServices {
    /**
     * These are static but not final, so any code can repoint the endpoints at runtime.
     */
    public static   String baseUrl="http://service-one.example/";
    public static   String moreAppsUrl="http://service-two.example/Get_More_App_Gcm";
    public static   String stickerUrl="http://service-two.example/Get_Sticker";

    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        try {
            // A type the device lacks (no mobile radio, say) has no NetworkInfo and counts as not
            // connected.
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // && binds tighter than ||, so this reads as (mobile connected) or (Wi-Fi connected).
            if (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED ||
                    wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED) {
                // A connected type alone isn't enough; a null or disconnected active network still
                // gives false.
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Do Nothing
        }
        return false;
    }

}
