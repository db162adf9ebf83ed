package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Base of a sticker drawn through its own matrix (DrawableSticker, BitmapStickerIcon).
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Empty by default, so callers may call it on any sticker.
     */
    public void release() {
    }
}
