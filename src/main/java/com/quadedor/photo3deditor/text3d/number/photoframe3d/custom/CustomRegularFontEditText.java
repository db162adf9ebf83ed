/*
 * EditText that, in each of its three constructors, sets its typeface from the OpenSans-Regular
 * font asset.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomRegularFontEditText extends AppCompatEditText {
    public CustomRegularFontEditText(Context context) {
        super(context);
        applyFont();
    }

    public CustomRegularFontEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        applyFont();
    }

    public CustomRegularFontEditText(Context context, AttributeSet attributeSet, int defStyle) {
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
