package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.content.Context;

/**
 * An image sticker on the sticker layer.
 */
public class StickerView extends DecorateView {
    /**
     * Adds no behaviour of its own to DecorateView.
     */
    public StickerView(Context context) {
        super(context);
    }
}
