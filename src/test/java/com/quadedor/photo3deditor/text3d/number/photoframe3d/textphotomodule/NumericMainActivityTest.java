/*
 * Opens NumericMainActivity on the EditorPhoto gradient photo and checks that it starts on the
 * number frames. The first frame's top-left pixel must be teal 0x00897b, and the list must offer
 * numbers/thumb_frame_00001.png at position 1. Done must start ActivityShareFromSave with a PNG
 * path in MY_FILE_STRING.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule;

import static com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.EditorPhoto.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.ActivityShareFromSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The number photo editor: the text editor's tools over its own layout and the number frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NumericMainActivityTest {

    @Test
    public void opensWithTheNumberFramesAndItsOwnDoneSaves() throws Exception {
        NumericMainActivity editor = start(NumericMainActivity.class);
        Screens.shoot(editor, "number-editor");
        assertEquals(Color.rgb(0x00, 0x89, 0x7b), shownFrame(editor).getPixel(0, 0)); // numbers/frame_00001.png
        assertEquals("numbers/thumb_frame_00001.png", listedAsset(editor, 1));

        editor.findViewById(R.id.tv_action_done).performClick();
        // Idling lets Done's save and its posted start run before the started activity is read.
        idle();
        Intent toShare = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityShareFromSave.class.getName(), toShare.getComponent().getClassName());
        assertTrue(toShare.getStringExtra("MY_FILE_STRING").endsWith(".png"));
    }
}
