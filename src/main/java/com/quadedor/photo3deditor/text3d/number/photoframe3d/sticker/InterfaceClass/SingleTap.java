/*
 * Callback through which a tapped TextData is handed to whoever implements onTap.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.InterfaceClass;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.TextData;

public interface SingleTap {
    void onTap(TextData textData);
}
