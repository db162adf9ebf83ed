/*
 * Checks TextLayoutActivity, which keeps the text being edited in the static sharedTextData that
 * its CanvasTextView draws. The first test types text, picks the third font and the first colour,
 * and taps align. It then draws the canvas view into a bitmap and counts the pixels equal to that
 * colour. Each such pixel must lie within one pixel of the text's box, from text.x to text.x plus
 * the measured width. The second test clears sharedTextData so the activity opens as on a first
 * start, with its preview text.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.CanvasTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The older canvas-text screen (registered; nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextLayoutActivityTest {

    @Test
    public void typedTextShowsInTheCanvasViewInThePickedColour() throws Exception {
        TextLayoutActivity a = Robolectric.buildActivity(TextLayoutActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edittext_font)).setText("Hi there");
        a.findViewById(R.id.text_lib_font).performClick();
        ((GridView) a.findViewById(R.id.gridview_font)).performItemClick(null, 2, 0);
        a.findViewById(R.id.text_lib_color).performClick();
        GridView colours = a.findViewById(R.id.gridViewColor);
        // The colour grid's items are ints; item 0 is checked to be Color.RED at the end.
        int red = (Integer) colours.getItemAtPosition(0);
        colours.performItemClick(null, 0, 0);
        a.findViewById(R.id.text_lib_align).performClick(); // centre
        Screens.shoot(a, "text-layout");

        assertEquals("Hi there", ((TextView) a.findViewById(R.id.textview_font)).getText().toString());
        // The canvas view is the first child of text_lib_main_layout.
        CanvasTextView canvasView = (CanvasTextView) ((ViewGroup) a.findViewById(R.id.text_lib_main_layout)).getChildAt(0);
        assertEquals("Hi there", TextLayoutActivity.sharedTextData.text);
        // The bitmap is as wide as the view but a fixed 800 px tall, drawn offscreen so single
        // pixels can be read.
        Bitmap shown = Bitmap.createBitmap(canvasView.getWidth(), 800, Bitmap.Config.ARGB_8888);
        canvasView.draw(new Canvas(shown));
        int inColour = 0;
        TextData text = TextLayoutActivity.sharedTextData;
        // The box runs from text.x to text.x plus the paint's width for the string, and a
        // one-pixel margin is allowed on each side.
        float boxLeft = text.x;
        float boxRight = text.x + text.paint.measureText(text.text);
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                if (shown.getPixel(x, y) == red) {
                    inColour++;
                    assertTrue("centred text outside its box at x " + x, x >= boxLeft - 1 && x <= boxRight + 1);
                }
            }
        }
        assertEquals(Color.RED, red);
        // More than 50 exact-red pixels shows that the text was drawn in the picked colour, not
        // merely placed.
        assertTrue("canvas pixels in red: " + inColour, inColour > 50);
    }

    @Test
    public void aFirstOpeningDrawsThePreviewText() {
        // sharedTextData is static and keeps its value from earlier tests, so it is cleared to get
        // a first opening.
        TextLayoutActivity.sharedTextData = null;
        TextLayoutActivity a = Robolectric.buildActivity(TextLayoutActivity.class).setup().get();
        assertEquals("Preview Text", ((TextView) a.findViewById(R.id.textview_font)).getText().toString());
        assertEquals("Preview Text", TextLayoutActivity.sharedTextData.text);
    }
}
