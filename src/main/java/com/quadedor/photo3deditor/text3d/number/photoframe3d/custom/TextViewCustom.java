/*
 * Text view whose three constructors all set the OpenSans-Regular asset with bold style.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewCustom extends AppCompatTextView {


    public TextViewCustom(Context context) {
        super(context);
        applyFont();
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    /**
     * Runs in the layout editor too, since there is no isInEditMode check; if the font has no bold
     * face, setTypeface with BOLD makes Android draw fake bold.
     */
    public void applyFont(){
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"), Typeface.BOLD);
    }
}
