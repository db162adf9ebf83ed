// Stand-in for the photofilters library's Filter: a named per-pixel colour transform, applied in place over
// getPixels/setPixels (to a mutable ARGB_8888 copy when the given bitmap is not one).
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.function.IntUnaryOperator;

public class Filter {
    private final String name;
    private final IntUnaryOperator pixelOp;

    public Filter(String name, IntUnaryOperator pixelOp) {
        this.name = name;
        this.pixelOp = pixelOp;
    }

    public String getName() {
        return name;
    }

    public Bitmap processFilter(Bitmap bitmap) {
        Bitmap out = bitmap.isMutable() && bitmap.getConfig() == Bitmap.Config.ARGB_8888
                ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) pixels[i] = pixelOp.applyAsInt(pixels[i]);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
