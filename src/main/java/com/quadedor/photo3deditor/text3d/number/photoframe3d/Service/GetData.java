/*
 * Builds an AsyncHttpClient with a 60-second timeout, redirects enabled and a fixed
 * desktop-browser user-agent header, and keeps it in a static field so other code can reach the
 * same client. A helper reads the app's debuggable flag from its package info.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.Service;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.loopj.android.http.AsyncHttpClient;

public class GetData {

    public static AsyncHttpClient httpClient;

    public static AsyncHttpClient createClient(Context context, boolean setIframeOptions)
    {
        // Every call builds a new client and replaces the static one; the two ints are the HTTP
        // and HTTPS ports.
        httpClient = new AsyncHttpClient(false, 80, 443);

        httpClient.setTimeout(60000);
        httpClient.setEnableRedirects(true);

        isDebuggable(context);
        httpClient.addHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; .NET CLR 1.0.3705;)");

        return httpClient;
    }
    public static boolean isDebuggable(Context context)
    {
        PackageManager pm = context.getPackageManager();
        boolean debuggable = false;

        try {
            ApplicationInfo appinfo = pm.getApplicationInfo(context.getPackageName(), 0);
            // Any nonzero result of masking with FLAG_DEBUGGABLE means the app is marked
            // debuggable.
            debuggable = (0 != (appinfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (PackageManager.NameNotFoundException e) {
            /*debuggable variable will remain false*/
        }

        return debuggable;
    }
}
