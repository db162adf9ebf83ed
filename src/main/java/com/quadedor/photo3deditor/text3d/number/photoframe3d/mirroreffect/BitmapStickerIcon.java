/*
 * A drawable sticker that paints an opaque white circle of density-based radius centred at a
 * settable point (x, y) and then draws its drawable over it. The centre only moves the circle; the
 * drawable still uses the sticker's own matrix.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon extends DrawableSticker {
    private float defaultSize = 30.0f;
    private float radius;
    private float x;
    private float y;

    BitmapStickerIcon(Drawable drawable) {
        super(drawable);
        this.radius = this.defaultSize;
        // This overwrites the 30 set on the previous line. For example, 480 dpi gives a radius of
        // 480 / 12 = 40 px.
        this.radius = Resources.getSystem().getDisplayMetrics().densityDpi / 12.0f;
    }

    void setX(float x) {
        this.x = x;
    }

    void drawIcon(Canvas canvas, Paint paint) {
        paint.setColor(-1);
        // The colour -1 is opaque white. The circle is painted first so that draw() lays the
        // drawable on top.
        canvas.drawCircle(this.x, this.y, this.radius, paint);
        draw(canvas);
    }

    void setY(float y) {
        this.y = y;
    }

    float getRadius() {
        return this.radius;
    }

    float getX() {
        return this.x;
    }

    float getY() {
        return this.y;
    }
}
