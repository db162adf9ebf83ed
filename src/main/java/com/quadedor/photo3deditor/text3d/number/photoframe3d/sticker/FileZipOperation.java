package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a sticker pack (thumb.png and the sticker images at the archive's root) into a folder,
 * creating it.
 */
public class FileZipOperation {

    /**
     * Copies every entry of the stream under destDir, keeping each entry's relative path. The
     * stream is closed on success and on failure. It returns true whenever it returns at all; any
     * failure comes out as an IOException.
     */
    public static boolean unzip(InputStream in, String destDir) throws IOException {
        File dest = new File(destDir);
        // The result is not checked. A folder that already exists is fine, and one that cannot be
        // made surfaces later as the FileOutputStream throwing.
        dest.mkdirs();
        ZipInputStream zip = new ZipInputStream(in);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            // getNextEntry gives null after the last entry. After it, read returns -1 at the end
            // of the current entry only, so the inner loop copies exactly one entry.
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An entry can name a file in a subfolder with no directory entry before it, so
                // the parents are made here too. getParentFile is never null, since the file is
                // built under dest.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int count;
                    while ((count = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                } finally {
                    // Closed per entry, so a failure partway through one file still releases that
                    // file's handle.
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
        return true;
    }

    /**
     * A missing file or a broken archive is logged and gives false instead of throwing. Closing
     * the ZipInputStream in the other overload also closes this FileInputStream.
     */
    public static boolean unzip(String zipPath, String destDir) {
        try {
            return unzip(new FileInputStream(zipPath), destDir);
        } catch (IOException e) {
            Log.e("FileZipOperation", "unzip " + zipPath + ": " + e);
            return false;
        }
    }
}
