package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text sticker: its text, paint, position, font path and background colour. The background
 * colour and its opacity are kept apart, so the opacity bar changes only the alpha.
 */
public class TextData extends BaseData {
    /** Transparent: new text starts with no background. */
    public static int defaultBackgroundColor = Color.TRANSPARENT;

    public String text = "Preview Text";
    public Paint paint;
    public float x;
    public float y;
    private String fontPath;
    private int backgroundColor = defaultBackgroundColor;
    /**
     * 255 is fully opaque, so the chosen colour's own alpha is used unchanged until the opacity
     * bar moves.
     */
    private int backgroundAlpha = 255;

    public TextData() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public TextData(float textSize) {
        this();
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
    }

    public void copyFrom(TextData data) {
        text = data.text;
        // A new Paint copied from the source, so later changes to one sticker's paint leave the
        // other's alone.
        paint = new Paint(data.paint);
        x = data.x;
        y = data.y;
        fontPath = data.fontPath;
        backgroundColor = data.backgroundColor;
        backgroundAlpha = data.backgroundAlpha;
    }

    public String getFontPath() {
        return fontPath;
    }

    /**
     * Stores the asset path and sets the typeface loaded from it on the paint.
     */
    public void setFontPath(String path, Activity activity) {
        fontPath = path;
        // The path is relative to the app's assets folder.
        paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), path));
    }

    /**
     * Returns the colour it was given, so a caller can pass it on.
     */
    public int applyTextColor(int color) {
        paint.setColor(color);
        return color;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /**
     * Expected range is 0..255; nothing here clamps it.
     */
    public void setBackgroundAlpha(int alpha) {
        backgroundAlpha = alpha;
    }

    /**
     * The chosen background colour with the opacity applied; a transparent colour stays
     * transparent.
     */
    public int getBackgroundColor() {
        // Integer maths: colour alpha 200 at opacity 128 gives 200*128/255 = 100. Alpha 0 stays 0
        // at any opacity, and 255 at 255 stays 255.
        return Color.argb(Color.alpha(backgroundColor) * backgroundAlpha / 255,
                Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor));
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }
}
