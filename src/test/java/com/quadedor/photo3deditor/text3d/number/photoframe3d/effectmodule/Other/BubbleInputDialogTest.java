/*
 * A Robolectric test that hosts the bubble input dialog in a bare activity and types text into its
 * edit field. It checks that the preview label repeats the text, and that the done button closes
 * the dialog. It also checks that the callback receives a bitmap with white text drawn in it.
 * Native graphics mode is set so the preview really draws and its pixels can be counted.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The text-bubble input dialog the editors build: typed text comes back as a picture of the preview. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleInputDialogTest {

    @Test
    public void typedTextComesBackAsAPictureOnDone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BubbleInputDialog dialog = new BubbleInputDialog(host);
        // A one-slot array lets the lambda store the bitmap, because a lambda can only capture
        // effectively final locals.
        Bitmap[] got = new Bitmap[1];
        dialog.setCallback((view, bitmap) -> got[0] = bitmap);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edtext)).setText("Bubble");
        // The preview already repeats the edit field here, before any looper drain.
        assertEquals("Bubble", ((TextView) dialog.findViewById(R.id.afltext)).getText().toString());
        dialog.findViewById(R.id.ivalign).performClick();
        // Drains the work posted on the main looper so that anything the click queued runs before
        // done is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.findViewById(R.id.tv_action_done).performClick();

        // Done closes the dialog as well as calling back.
        assertFalse(dialog.isShowing());
        // Counts only the exactly white pixels. A picture with no drawn text would give 0, and the
        // threshold of 20 asks for more than a few stray pixels.
        int white = 0;
        for (int x = 0; x < got[0].getWidth(); x++) {
            for (int y = 0; y < got[0].getHeight(); y++) {
                white += got[0].getPixel(x, y) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue("white text pixels: " + white, white > 20);
    }
}
