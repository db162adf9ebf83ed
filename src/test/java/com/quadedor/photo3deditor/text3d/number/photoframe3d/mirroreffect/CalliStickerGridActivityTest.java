/*
 * A Robolectric test of the calligraphy sticker grid. On launch the grid lists the files of the
 * asset folder symb/couple, and a category button switches it to another folder. Tapping a cell
 * finishes the activity with RESULT_OK and the picked asset's path under the extra "path".
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The asset sticker grid MyMirrorActivity opens for request 1266. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalliStickerGridActivityTest {

    @Test
    public void aCategoryThenAPickReturnsTheAssetPath() throws Exception {
        CalliStickerGridActivity a = Robolectric.buildActivity(CalliStickerGridActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CalliStickerGridActivity.class)).setup().get();
        RecyclerView grid = a.findViewById(R.id.gridView);
        // The item count equals the number of asset files, so the starting category is symb/couple
        // with one cell per file.
        assertEquals(a.getAssets().list("symb/couple").length, grid.getAdapter().getItemCount());

        a.findViewById(R.id.hrt_btn).performClick();
        // Drains the looper so the grid is rebound to the new category before a child is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.shoot(a, "calli-sticker-grid");
        // With the grid at the top, child 1 is the second cell, which pairs with list(...)[1] in
        // the last assertion.
        grid.getChildAt(1).findViewById(R.id.symbol).performClick();

        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The path joins the folder and the file name, for example symb/heart/ followed by the
        // second listed name.
        assertEquals("symb/heart/" + a.getAssets().list("symb/heart")[1], shadowOf(a).getResultIntent().getStringExtra("path"));
    }
}
