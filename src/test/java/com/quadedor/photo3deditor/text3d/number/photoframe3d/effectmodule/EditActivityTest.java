/*
 * Checks that EditActivity takes its frame set from the mode stored through Preferences: "Shap"
 * gives the shapes assets and "Editor" gives the frames assets. start, shownFrame, listedAsset and
 * tapTool come from the static import of EditorPhoto. Each test stores the mode before starting
 * the editor.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import static com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.EditorPhoto.*;
import static org.junit.Assert.*;

import android.graphics.Color;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The shape / photo-frame editor: the mode Start2Activity saves picks the frames. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    @Test
    public void shapeModeShowsTheShapeFramesAndItsShapesTool() throws Exception {
        // The mode is stored before start, so the editor finds it when it opens.
        new Preferences(RuntimeEnvironment.getApplication()).setSavedValue("Shap");
        EditActivity editor = start(EditActivity.class);
        Screens.shoot(editor, "shape-editor");
        // The top-left pixel of the shown frame is compared with a fixed colour, which tells which
        // frame asset was loaded.
        assertEquals(Color.rgb(0x8e, 0x24, 0xaa), shownFrame(editor).getPixel(0, 0)); // shapes/frame_00001.png
        assertEquals("shapes/thumb_frame_00001.png", listedAsset(editor, 1));
        // After the shapes tool is tapped, list entry 2 is expected to be the second shape
        // thumbnail.
        tapTool(editor, R.id.icshapes);
        assertEquals("shapes/thumb_frame_00002.png", listedAsset(editor, 2));
    }

    @Test
    public void photoFrameModeShowsThePhotoFrames() throws Exception {
        new Preferences(RuntimeEnvironment.getApplication()).setSavedValue("Editor");
        EditActivity editor = start(EditActivity.class);
        Screens.shoot(editor, "frame-editor");
        // The same check with the photo-frame set's own colour, which differs from the shape
        // frame's.
        assertEquals(Color.rgb(0xc0, 0xca, 0x33), shownFrame(editor).getPixel(0, 0)); // frames/frame_00001.png
        assertEquals("frames/thumb_frame_00001.png", listedAsset(editor, 1));
    }
}
