// Stand-in for the photofilters library's FilterPack: fifteen preset filters, each its own colour transform. They keep the
// one-letter names the app's callers use, since the shrunk build left no recoverable preset names.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

public final class FilterPack {
    private FilterPack() {}

    /** Warm: more red, less blue. */
    public static Filter a(Context context) {
        return rgb("warm", (r, g, b) -> argb(r + 35, g + 10, b - 35));
    }

    /** Cool: more blue, less red. */
    public static Filter b(Context context) {
        return rgb("cool", (r, g, b) -> argb(r - 35, g, b + 35));
    }

    /** Channels rotated: red takes blue, green takes red, blue takes green. */
    public static Filter c(Context context) {
        return rgb("swap_brg", (r, g, b) -> argb(b, r, g));
    }

    /** Channels rotated the other way: red takes green, green takes blue, blue takes red. */
    public static Filter d(Context context) {
        return rgb("swap_gbr", (r, g, b) -> argb(g, b, r));
    }

    /** Saturation raised by half. */
    public static Filter e(Context context) {
        return rgb("vivid", (r, g, b) -> saturate(r, g, b, 150));
    }

    /** Saturation halved. */
    public static Filter f(Context context) {
        return rgb("faded", (r, g, b) -> saturate(r, g, b, 50));
    }

    /** Brighter by 40. */
    public static Filter g(Context context) {
        return rgb("bright", (r, g, b) -> argb(r + 40, g + 40, b + 40));
    }

    /** Darker by 40. */
    public static Filter h(Context context) {
        return rgb("dark", (r, g, b) -> argb(r - 40, g - 40, b - 40));
    }

    /** Contrast raised (x1.4 around mid grey). */
    public static Filter i(Context context) {
        return rgb("punch", (r, g, b) -> argb(contrast(r, 140), contrast(g, 140), contrast(b, 140)));
    }

    /** Contrast lowered (x0.6 around mid grey). */
    public static Filter j(Context context) {
        return rgb("soft", (r, g, b) -> argb(contrast(r, 60), contrast(g, 60), contrast(b, 60)));
    }

    /** Green tint. */
    public static Filter k(Context context) {
        return rgb("green", (r, g, b) -> argb(r - 20, g + 40, b - 20));
    }

    /** Magenta tint. */
    public static Filter l(Context context) {
        return rgb("magenta", (r, g, b) -> argb(r + 30, g - 30, b + 30));
    }

    /** Midtones lifted (gamma 0.6). */
    public static Filter m(Context context) {
        return rgb("gamma", (r, g, b) -> argb(gamma(r), gamma(g), gamma(b)));
    }

    /** Duotone: luminance mapped from deep blue to warm yellow. */
    public static Filter n(Context context) {
        return rgb("duotone", (r, g, b) -> {
            int l = (r * 299 + g * 587 + b * 114) / 1000;
            return argb(20 + l * 235 / 255, 30 + l * 200 / 255, 90 + l * 10 / 255);
        });
    }

    /** Solarised: values above mid grey are inverted. */
    public static Filter o(Context context) {
        return rgb("solarize", (r, g, b) -> argb(r > 127 ? 255 - r : r, g > 127 ? 255 - g : g, b > 127 ? 255 - b : b));
    }

    private interface RgbOp {
        int apply(int r, int g, int b);
    }

    /** A filter that maps each pixel's colour and keeps its alpha. */
    private static Filter rgb(String name, RgbOp op) {
        return new Filter(name, c -> (c & 0xff000000) | (op.apply((c >> 16) & 0xff, (c >> 8) & 0xff, c & 0xff) & 0xffffff));
    }

    private static int saturate(int r, int g, int b, int percent) {
        int l = (r * 299 + g * 587 + b * 114) / 1000;
        return argb(l + (r - l) * percent / 100, l + (g - l) * percent / 100, l + (b - l) * percent / 100);
    }

    private static int contrast(int v, int percent) {
        return (v - 128) * percent / 100 + 128;
    }

    private static int gamma(int v) {
        return (int) Math.round(255 * Math.pow(v / 255.0, 0.6));
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    private static int argb(int r, int g, int b) {
        return 0xff000000 | (clamp(r) << 16) | (clamp(g) << 8) | clamp(b);
    }
}
