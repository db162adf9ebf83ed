package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where the editors save their images: a folder under the public Pictures directory (the app's
 * name for creations, which MyCreatedPhotos lists), with time-stamped names so that reverse name
 * order is newest first.
 */
public class FileUtil {
    /** The file the last saveBitmap wrote, or null if it failed. */
    public static File savedFile;
    /** The path of savedFile, or null if the last save failed. */
    public static String savedFilePath;

    /**
     * A new PNG file in Pictures/dir/, the folder made if needed; null if it cannot be made.
     */
    public static File createImageFile(Context context, String dir) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        // mkdirs can return false; callers then get null and must check for it.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // Fields run from year down to millisecond, zero-padded, so names sort by time; two saves
        // in the same millisecond get the same name.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return new File(folder, "IMG_" + stamp + ".png");
    }

    /** The mirror editor's save file: the same as createImageFile. */
    public static File getSaveFile(Context context, String dir) {
        return createImageFile(context, dir);
    }

    /** The text sticker's file (its folder is hidden by a leading dot): the same as createImageFile. */
    public static File getOutputFile(Context context, String dir) {
        return createImageFile(context, dir);
    }

    /**
     * Writes the bitmap as PNG; on success savedFile and savedFilePath name the file, on failure
     * they are null.
     */
    public static void saveBitmap(File file, Bitmap bitmap) {
        // Cleared first, so a failed save never leaves the previous file's path behind.
        savedFile = null;
        savedFilePath = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress, like an IOException, leaves both fields null.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                savedFile = file;
                savedFilePath = file.getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
