// Stand-in for the alhazmy13 ImageFilter library: each Filter is a small pixel transform of its own, done in Java over
// getPixels/setPixels; the input is left as it is and a new bitmap is returned.
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;

public final class ImageFilter {
    public enum Filter {
        GRAY, GOTHAM, RELIEF, AVERAGE_BLUR, OIL, NEON, PIXELATE, TV, INVERT, BLOCK,
        OLD, SHARPEN, LIGHT, LOMO, HDR, GAUSSIAN_BLUR, SOFT_GLOW, SKETCH, MOTION_BLUR
    }

    private ImageFilter() {}

    /**
     * options is never read: every filter here uses fixed settings, whereas the library takes
     * per-filter settings, such as a blur strength, from these extra arguments.
     */
    public static Bitmap applyFilter(Bitmap bitmap, Filter filter, Object... options) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] in = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        switch (filter) {
            case GRAY: perPixel(in, out, (a, r, g, b) -> gray(a, lum(r, g, b))); break;
            case GOTHAM: perPixel(in, out, (a, r, g, b) -> {
                int l = clamp((lum(r, g, b) - 128) * 3 / 2 + 128);  // hard, cold black and white
                return argb(a, l * 85 / 100, l * 92 / 100, l);
            }); break;
            case RELIEF: relief(in, out, w, h); break;
            case AVERAGE_BLUR: convolve(in, out, w, h, new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1}, 9); break;
            case OIL: perPixel(in, out, (a, r, g, b) -> argb(a, levels(r, 5), levels(g, 5), levels(b, 5))); break;
            case NEON: edges(in, out, w, h, false); break;
            // The block size comes from the image rather than from options. A 640x480 bitmap gives
            // 480 / 16 = 30-pixel blocks, and any short side under 32 pixels gives the floor of 2.
            case PIXELATE: pixelate(in, out, w, h, Math.max(2, Math.min(w, h) / 16)); break;
            case TV: for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {  // dark scan lines on odd rows
                int c = in[y * w + x];
                out[y * w + x] = y % 2 == 0 ? c : scale(c, 50);
            } break;
            case INVERT: perPixel(in, out, (a, r, g, b) -> argb(a, 255 - r, 255 - g, 255 - b)); break;
            case BLOCK: perPixel(in, out, (a, r, g, b) -> gray(a, lum(r, g, b) < 128 ? 0 : 255)); break;
            case OLD: perPixel(in, out, (a, r, g, b) -> argb(a,  // sepia
                    (r * 393 + g * 769 + b * 189) / 1000, (r * 349 + g * 686 + b * 168) / 1000, (r * 272 + g * 534 + b * 131) / 1000)); break;
            case SHARPEN: convolve(in, out, w, h, new int[] {0, -1, 0, -1, 5, -1, 0, -1, 0}, 1); break;
            // LIGHT and LOMO always centre on the middle of the image, with fixed strengths of +90
            // and -110, where the library can take a centre and radius from options.
            case LIGHT: radial(in, out, w, h, 90); break;
            case LOMO: radial(in, out, w, h, -110); break;
            case HDR: perPixel(in, out, (a, r, g, b) -> argb(a, stretch(r), stretch(g), stretch(b))); break;
            case GAUSSIAN_BLUR: convolve(in, out, w, h, new int[] {1, 2, 1, 2, 4, 2, 1, 2, 1}, 16); break;
            case SOFT_GLOW: {  // screen blend of the picture with its blur
                int[] blur = new int[w * h];
                convolve(in, blur, w, h, new int[] {1, 2, 1, 2, 4, 2, 1, 2, 1}, 16);
                for (int i = 0; i < in.length; i++) {
                    int c = in[i], s = blur[i];
                    out[i] = argb(c >>> 24, screen(red(c), red(s)), screen(green(c), green(s)), screen(blue(c), blue(s)));
                }
            } break;
            case SKETCH: edges(in, out, w, h, true); break;
            case MOTION_BLUR: for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {  // horizontal streak of 7 pixels
                int r = 0, g = 0, b = 0, n = 0;
                for (int dx = -3; dx <= 3; dx++) {
                    int xx = x + dx;
                    if (xx < 0 || xx >= w) continue;
                    int c = in[y * w + xx];
                    r += red(c); g += green(c); b += blue(c); n++;
                }
                out[y * w + x] = argb(in[y * w + x] >>> 24, r / n, g / n, b / n);
            } break;
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }

    private interface PixelOp {
        int apply(int a, int r, int g, int b);
    }

    private static void perPixel(int[] in, int[] out, PixelOp op) {
        for (int i = 0; i < in.length; i++) {
            int c = in[i];
            out[i] = op.apply(c >>> 24, red(c), green(c), blue(c));
        }
    }

    private static void convolve(int[] in, int[] out, int w, int h, int[] k, int div) {
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int r = 0, g = 0, b = 0;
            for (int j = -1; j <= 1; j++) for (int i = -1; i <= 1; i++) {
                int c = in[Math.min(h - 1, Math.max(0, y + j)) * w + Math.min(w - 1, Math.max(0, x + i))];
                int f = k[(j + 1) * 3 + i + 1];
                r += red(c) * f; g += green(c) * f; b += blue(c) * f;
            }
            out[y * w + x] = argb(in[y * w + x] >>> 24, r / div, g / div, b / div);
        }
    }

    /** Embossed grey: the difference to the upper-left neighbour around mid grey. */
    private static void relief(int[] in, int[] out, int w, int h) {
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int c = in[y * w + x], p = in[Math.max(0, y - 1) * w + Math.max(0, x - 1)];
            out[y * w + x] = gray(c >>> 24, clamp(lum(red(c), green(c), blue(c)) - lum(red(p), green(p), blue(p)) + 128));
        }
    }

    /** Edge strength per channel: bright coloured edges on black (neon), or dark grey lines on white (sketch). */
    private static void edges(int[] in, int[] out, int w, int h, boolean sketch) {
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int c = in[y * w + x], rt = in[y * w + Math.min(w - 1, x + 1)], dn = in[Math.min(h - 1, y + 1) * w + x];
            int er = clamp(2 * (Math.abs(red(c) - red(rt)) + Math.abs(red(c) - red(dn))));
            int eg = clamp(2 * (Math.abs(green(c) - green(rt)) + Math.abs(green(c) - green(dn))));
            int eb = clamp(2 * (Math.abs(blue(c) - blue(rt)) + Math.abs(blue(c) - blue(dn))));
            out[y * w + x] = sketch ? gray(c >>> 24, 255 - lum(er, eg, eb)) : argb(c >>> 24, er, eg, eb);
        }
    }

    private static void pixelate(int[] in, int[] out, int w, int h, int size) {
        for (int by = 0; by < h; by += size) for (int bx = 0; bx < w; bx += size) {
            int r = 0, g = 0, b = 0, n = 0;
            for (int y = by; y < Math.min(h, by + size); y++) for (int x = bx; x < Math.min(w, bx + size); x++) {
                int c = in[y * w + x];
                r += red(c); g += green(c); b += blue(c); n++;
            }
            for (int y = by; y < Math.min(h, by + size); y++) for (int x = bx; x < Math.min(w, bx + size); x++) {
                out[y * w + x] = argb(in[y * w + x] >>> 24, r / n, g / n, b / n);
            }
        }
    }

    /** Adds amount at the centre fading to 0 at the corners (light), or darkens towards the corners (lomo vignette). */
    private static void radial(int[] in, int[] out, int w, int h, int amount) {
        double cx = (w - 1) / 2.0, cy = (h - 1) / 2.0, max = Math.max(1, Math.hypot(cx, cy));
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            double d = Math.hypot(x - cx, y - cy) / max;
            int add = (int) (amount > 0 ? amount * (1 - d) : amount * d * d);
            int c = in[y * w + x];
            out[y * w + x] = argb(c >>> 24, red(c) + add, green(c) + add, blue(c) + add);
        }
    }

    private static int levels(int v, int n) {
        int step = 255 / (n - 1);
        return (v + step / 2) / step * step;
    }

    private static int stretch(int v) {
        return clamp((v - 128) * 8 / 5 + 128);
    }

    private static int screen(int a, int b) {
        return 255 - (255 - a) * (255 - b) / 255;
    }

    private static int scale(int c, int percent) {
        return argb(c >>> 24, red(c) * percent / 100, green(c) * percent / 100, blue(c) * percent / 100);
    }

    private static int lum(int r, int g, int b) {
        return (r * 299 + g * 587 + b * 114) / 1000;
    }

    private static int gray(int a, int l) {
        return argb(a, l, l, l);
    }

    private static int red(int c) { return (c >> 16) & 0xff; }
    private static int green(int c) { return (c >> 8) & 0xff; }
    private static int blue(int c) { return c & 0xff; }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    private static int argb(int a, int r, int g, int b) {
        return (a << 24) | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }
}
