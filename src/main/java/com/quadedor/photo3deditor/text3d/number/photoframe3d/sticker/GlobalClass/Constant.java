/*
 * Extracts bundled sticker archives on demand. For each of the Animal and Bird categories it
 * checks whether a folder of that name exists under the directory from
 * StickerGalleryFragment.getStickerDirectory. Only if the folder is absent does it pass the
 * matching asset zip and target path to FileZipOperation.unzip.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.GlobalClass;

import android.app.Activity;
import android.content.Context;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.FileZipOperation;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerGalleryFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Constant {

    static {
        new ArrayList<>();
    }


    public static void unzipStickerAssets(Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here. Any existing folder, even an incomplete one, makes this category be skipped.
        if (!new File(StickerGalleryFragment.getStickerDirectory((Activity) context) + "/Animal").exists()) {
            try {
                FileZipOperation.unzip(context.getAssets().open("Animal.zip"), StickerGalleryFragment.getStickerDirectory((Activity) context) + "/Animal");
            } catch (IOException e) {
                // A failure is only logged, so the Bird check still runs.
                e.printStackTrace();
            }
        }

        if (!new File(StickerGalleryFragment.getStickerDirectory((Activity) context) + "/Bird").exists()) {
            try {
                FileZipOperation.unzip(context.getAssets().open("Bird.zip"), StickerGalleryFragment.getStickerDirectory((Activity) context) + "/Bird");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
