package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The mirror editor's sticker area (R.id.str): holds the mirror tiles and the bitmap stickers
 * added on top of them, and is what the editor saves.
 */
public class StickerView extends RelativeLayout {

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes every sticker out of edit mode, so no handles show. */
    public void clearSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the bitmap stickers have handles; the mirror tiles and other children are left
            // as they are.
            if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView) {
                ((com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView) child).setInEdit(false);
            }
        }
    }

    /** Readies the area to be drawn into a bitmap: no selection and no focus highlight. */
    public void prepareForCapture() {
        // Must run before the area is drawn into a bitmap, or the selected sticker's handles are
        // saved with it.
        clearSelection();
        clearFocus();
    }
}
