/*
 * Draws a solid anti-aliased disc centred in the drawable's bounds, with a diameter equal to the
 * shorter side of those bounds. Alpha and colour filter both go to the one Paint, and each change
 * asks for a redraw.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A filled circle of one colour, centred in the drawable's bounds; the colour swatch of ColorAdapter.
 */
public class ColorCircleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorCircleDrawable(int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The radius is half the shorter side, so 40 by 30 bounds give a radius of 15: the circle
        // touches the top and bottom but not the sides.
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the parts of the bounds outside the circle are left
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
