package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer that holds the DecorateView items over the photo.
 */
public class StickerFrameLayout extends FrameLayout {
    public StickerFrameLayout(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this constructor when the view is declared in XML.
     */
    public StickerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
