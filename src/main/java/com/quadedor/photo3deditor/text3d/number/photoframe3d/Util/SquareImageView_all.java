/*
 * An image view that forces itself square. After the normal measure pass it sets both sides to the
 * smaller measured dimension, so it never grows past the space its parent allowed on either axis.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.Util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView_all extends AppCompatImageView {
    public SquareImageView_all(Context context) {
        super(context);
    }

    public SquareImageView_all(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView_all(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super must measure first so getMeasuredWidth and getMeasuredHeight hold real sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //noinspection SuspiciousNameCombination
        int width = getMeasuredWidth(), height = getMeasuredHeight();
        // A measured 300x500 view becomes 300x300, and 500x300 also becomes 300x300; equal sides
        // take the else branch and stay unchanged.
        if (width < height) {
            setMeasuredDimension(width, width);
        } else {
            setMeasuredDimension(height, height);
        }
    }
}
