/*
 * Renders an activity's decor view into an ARGB_8888 bitmap and saves it as a PNG at full quality,
 * returning the file. If the window has not been laid out yet, it falls back to 480 by 800. It
 * always measures and lays out the view at exactly the chosen size before drawing, so the view
 * fills the bitmap.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: writes what an activity shows to target/screens/NAME.png. */
public final class Screens {
    private Screens() {
    }

    public static File shoot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the test's working directory; existing screens with the same
        // name are overwritten.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
