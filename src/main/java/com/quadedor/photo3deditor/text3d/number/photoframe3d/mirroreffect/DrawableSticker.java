/*
 * A sticker that draws a Drawable at its intrinsic size, placed by the sticker's transform matrix.
 * The bounds rectangle is fixed at construction from the drawable's intrinsic width and height.
 * draw, getWidth and getHeight all read the drawable, and release drops that reference.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private Drawable drawable;
    private Rect bounds;

    @Override
    public void draw(Canvas canvas) {
        // save/restore keeps the concatenated sticker matrix from affecting whatever is drawn on
        // the canvas afterwards.
        canvas.save();
        canvas.concat(getMatrix());
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public void release() {
        super.release();
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The drawable must be assigned first, because getWidth and getHeight read its intrinsic
        // size to build the bounds.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
    }
}
