package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A text bubble on the photo: the snapshot of the styled text from BubbleInputDialog, moved and
 * edited as a bitmap sticker.
 */
public class BubbleTextView extends StickerView {

    /**
     * Adds no behaviour to StickerView; dragging, edit handles and the listener all come from it.
     */
    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
