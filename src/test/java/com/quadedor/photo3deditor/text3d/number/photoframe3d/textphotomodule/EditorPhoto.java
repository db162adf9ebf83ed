package com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helper for the three editors: the cropped photo they open with, and what they show. */
public final class EditorPhoto {
    private EditorPhoto() {
    }

    /** A 64x64 photo, black on the left to red on the right, saved as the crop result would be. */
    public static Uri photoUri() throws IOException {
        // Red is x * 4, giving 0 to 252 across the columns; green is y, from 0 to 63; blue is
        // fixed at 40. For example, pixel (63, 0) is rgb(252, 0, 40).
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                photo.setPixel(x, y, Color.rgb(x * 4, y, 40));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "CropImage.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Starts the editor as Start2Activity does, and lets its first layout run. */
    public static <T extends Activity> T start(Class<T> editor) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        T activity = Robolectric.buildActivity(editor, new Intent(app, editor).setData(photoUri())).setup().get();
        idle();
        return activity;
    }

    /** The device reports OpenGL ES 2.0, as the phones the app is for do (GPUImage checks it). */
    public static void reportGles2() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // The major version sits in the upper 16 bits and the minor in the lower, so 0x20000 means
        // 2.0.
        gles2.reqGlEsVersion = 0x20000;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The deadline is wall-clock time. The 50 ms sleeps let background threads such as
        // downloads move on between idles. On timeout this returns silently, so callers check the
        // condition again.
        long end = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
    }

    /** The bitmap the photo view (first child of rlend) shows. */
    public static Bitmap shownPhoto(Activity activity) {
        ViewGroup end = activity.findViewById(R.id.rlend);
        // Fails if the view has no drawable; shownPhotoOrNull covers that case.
        return ((BitmapDrawable) ((ImageView) end.getChildAt(0)).getDrawable()).getBitmap();
    }

    /** The frame shown over the photo (ivframe). */
    public static Bitmap shownFrame(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivframe)).getDrawable()).getBitmap();
    }

    /** The asset names the gallery list (rvselect) offers. */
    public static String listedAsset(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvselect);
        // viewId -1 only lays the list out so the holder exists; nothing is clicked.
        tapItem(list, position, -1);
        return (String) list.findViewHolderForAdapterPosition(position).itemView.getTag();
    }

    /** Taps the tool icon as its android:onClick does. */
    public static void tapTool(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps a list item (its view with the given id, the whole row for 0, none for -1). */
    public static void tapItem(RecyclerView list, int position, int viewId) {
        // Measures the list at exactly 5000x200, so rows that fit in that width get bound view
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 5000, 200);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        if (viewId != -1) {
            (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        }
        idle();
    }

    /** Runs the effect category's sub-effect (as the two lists' taps do) and waits for its task. */
    public static Bitmap applyEffect(Activity editor, int category, int subEffect) throws InterruptedException {
        Bitmap before = shownPhoto(editor);
        tapItem(editor.findViewById(R.id.effect_RecyclerView), category, R.id.img_select);
        tapItem(editor.findViewById(R.id.recyclerView_subeffect), subEffect, R.id.filter_image);
        // Waits for a different bitmap object. If the effect reuses the same bitmap, this waits
        // the full 10 s and returns that same bitmap.
        await(() -> shownPhotoOrNull(editor) != before);
        return shownPhotoOrNull(editor);
    }

    /**
     * Returns null while the photo view has no drawable.
     */
    public static Bitmap shownPhotoOrNull(Activity activity) {
        ViewGroup end = activity.findViewById(R.id.rlend);
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) end.getChildAt(0)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }
}
