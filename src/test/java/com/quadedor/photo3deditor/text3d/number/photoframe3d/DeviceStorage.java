package com.quadedor.photo3deditor.text3d.number.photoframe3d;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Test helper: external storage laid out as on a device. Robolectric puts the public directories
 * (Pictures...) outside its external storage directory and keeps FileProvider's roots from the
 * previous test's temp folder; this puts Pictures/ under external storage and forgets those roots.
 */
public class DeviceStorage {
    public static void setUp() throws Exception {
        // The public root becomes the external storage directory, so Pictures sits under it as on
        // a device.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        // This is a private static field of FileProvider; if it is renamed, getDeclaredField
        // throws NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
