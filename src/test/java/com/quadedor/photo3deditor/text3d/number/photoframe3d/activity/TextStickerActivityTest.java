/*
 * Drives TextStickerActivity through its text, font, colour, shadow and align controls and checks
 * what it hands back. OK with real text finishes with result code 2005, a "done" message and the
 * path of a PNG of the styled field. Empty or preview text, the back arrow and a failed save each
 * return less than that. open builds the activity and drains the main looper, and pick fires a
 * grid's item-click path. The PNG check decodes the saved file, requires that no pixel equals the
 * accent colour, and counts pixels close to the picked colour.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.GridView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.fragment.FontFragment;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** TextStickerActivity as TextMainActivity's ictext starts it (request 2005), with its TextLibFragment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerActivityTest {

    /**
     * setup runs the activity through create, start, resume and visible; the idle afterwards runs
     * anything those callbacks posted before a test touches the views.
     */
    private TextStickerActivity open() {
        TextStickerActivity a = Robolectric.buildActivity(TextStickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TextStickerActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void pick(GridView grid, int position) {
        // performItemClick with a null view and id 0 calls the grid's item-click listener for that
        // position, the same path a tap takes, without needing a laid-out child.
        grid.performItemClick(null, position, 0);
    }

    @Test
    public void styledTextComesBackAsPngInItsColour() throws Exception {
        TextStickerActivity a = open();
        EditText edit = a.findViewById(R.id.text_lib_edittext);
        edit.setText("Hello");
        a.findViewById(R.id.text_lib_font).performClick();
        // The grid is looked up only after the font tab is clicked, so a grid that the tab brings
        // into the view tree is found.
        pick(a.findViewById(R.id.gridview_font), 4);
        a.findViewById(R.id.text_lib_color).performClick();
        GridView colours = a.findViewById(R.id.gridViewColor);
        // The colour is read from the adapter before the click, so later assertions compare
        // against the exact value the grid offers at position 25.
        int colour = (Integer) colours.getItemAtPosition(25);
        pick(colours, 25);
        a.findViewById(R.id.text_lib_shadow).performClick();
        // btn_yes follows the shadow tab; the assertions below expect the shadow to take the same
        // picked colour as the text.
        a.findViewById(R.id.btn_yes).performClick();
        assertEquals(colour, edit.getCurrentTextColor());
        assertEquals(colour, edit.getShadowColor());
        // The fonts asset folder is expected to hold exactly two files more than
        // FontFragment.fontPaths lists.
        assertEquals(a.getAssets().list("fonts").length, 2 + FontFragment.fontPaths.length);
        Screens.shoot(a, "text-sticker");

        a.findViewById(R.id.text_lib_ok).performClick();

        assertTrue(a.isFinishing());
        // The result code itself is compared with 2005, not with RESULT_OK.
        assertEquals(2005, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("done", result.getStringExtra("MESSAGE"));
        Bitmap png;
        // try-with-resources closes the stream even if decoding throws.
        try (FileInputStream in = new FileInputStream(result.getStringExtra("BitmapImage"))) {
            png = BitmapFactory.decodeStream(in); // decodeFile needs --add-opens java.base/java.io on Java 17
        }
        // The PNG is expected to be exactly as wide as the edit field, that is, a capture of the
        // field.
        assertEquals(edit.getWidth(), png.getWidth());
        int inColour = 0;
        int underline = a.getColor(R.color.colorAccent); // the focused field's underline tint
        // Each pixel is checked against the underline colour, and those with alpha above 200 and
        // every channel within 39 of the picked colour are counted. For example, with the colour
        // picked as (200,40,40), a pixel of (230,20,60) differs by 30, 20 and 20 and counts.
        for (int x = 0; x < png.getWidth(); x++) {
            for (int y = 0; y < png.getHeight(); y++) {
                int p = png.getPixel(x, y);
                assertNotEquals("underline pixel at " + x + "," + y, underline, p);
                if (Color.alpha(p) > 200 && Math.abs(Color.red(p) - Color.red(colour)) < 40
                        && Math.abs(Color.green(p) - Color.green(colour)) < 40 && Math.abs(Color.blue(p) - Color.blue(colour)) < 40) {
                    inColour++;
                }
            }
        }
        // More than 50 matching pixels is the bar for text drawn in the picked colour;
        // anti-aliased edges outside the tolerance are simply not counted.
        assertTrue("text pixels in the picked colour: " + inColour, inColour > 50);
    }

    @Test
    public void emptyOrPreviewTextReturnsNothingAndBackReturnsNothing() {
        TextStickerActivity a = open();
        // With the field empty, OK shows the canvas_enter_text toast instead of finishing.
        a.findViewById(R.id.text_lib_ok).performClick();
        assertEquals(a.getString(R.string.canvas_enter_text), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.text_lib_edittext)).setText("preview text");
        a.findViewById(R.id.text_lib_ok).performClick();
        // The literal "preview text" is handled like empty input, and the activity stays open.
        assertTrue(!a.isFinishing());

        a.findViewById(R.id.image_back).performClick();
        assertTrue(a.isFinishing());
        // Result code 0 is Activity.RESULT_CANCELED, the value when none was set, and no result
        // intent exists.
        assertEquals(0, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void alignTabCyclesCentreRightLeft() {
        TextStickerActivity a = open();
        EditText edit = a.findViewById(R.id.text_lib_edittext);
        // Four clicks from the starting state give centre, right, left, then centre again, so the
        // cycle wraps after three steps; the mask drops vertical bits before comparing.
        for (int g : new int[]{Gravity.CENTER_HORIZONTAL, Gravity.RIGHT, Gravity.LEFT, Gravity.CENTER_HORIZONTAL}) {
            a.findViewById(R.id.text_lib_align).performClick();
            assertEquals(g, edit.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    @Test
    public void aFailedSaveReturnsNoPath() throws Exception {
        TextStickerActivity a = open();
        // a plain file stands where the sticker folder would be made, so the PNG cannot be written
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // isDirectory or mkdirs lets the assert pass whether or not the folder already existed.
        assertTrue(pictures.isDirectory() || pictures.mkdirs());
        // createNewFile returns false if anything already has that name, so a leftover folder
        // there would fail the assert rather than hide the failure case.
        assertTrue(new File(pictures, "." + a.getString(R.string.app_name)).createNewFile());
        ((EditText) a.findViewById(R.id.text_lib_edittext)).setText("Hello");
        a.findViewById(R.id.text_lib_ok).performClick();

        // Even when writing fails, the activity finishes and sets a result, with an empty string
        // as the path.
        assertTrue(a.isFinishing());
        assertEquals("", shadowOf(a).getResultIntent().getStringExtra("BitmapImage"));
    }
}
