/*
 * A SeekBar that keeps its own reference to the last thumb Drawable passed to setThumb and hands
 * that same object back through getSeekBarThumb.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.editor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarClass  extends SeekBar {
    /**
     * Holds the last Drawable given to setThumb; it stays null if setThumb has never run.
     */
    Drawable thumb;


    public SeekBarClass(Context context) {
        super(context);
    }

    public SeekBarClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarClass(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Drawable getSeekBarThumb() {
        return thumb;
    }

    @Override
    public void setThumb(Drawable thumb) {
        // The base class is updated first so drawing uses the new thumb, then the copy is kept for
        // getSeekBarThumb.
        super.setThumb(thumb);
        this.thumb = thumb;
    }
}
