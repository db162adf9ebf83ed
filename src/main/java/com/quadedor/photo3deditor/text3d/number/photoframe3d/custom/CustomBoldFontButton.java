/*
 * Button that, in each of its three constructors, sets its typeface from the OpenSans-Regular font
 * asset.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CustomBoldFontButton extends AppCompatButton {
    public CustomBoldFontButton(Context context) {
        super(context);
        applyFont();
    }

    public CustomBoldFontButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyFont();
    }

    public CustomBoldFontButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        applyFont();
    }

    /**
     * Skipped in the layout editor, where isInEditMode is true; each call creates a new Typeface
     * from the assets.
     */
    public void applyFont() {
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        }
    }
}
