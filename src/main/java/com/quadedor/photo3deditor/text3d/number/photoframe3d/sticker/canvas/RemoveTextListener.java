/*
 * Declares an empty interface with no methods for implementers to supply.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas;

public interface RemoveTextListener {
}
