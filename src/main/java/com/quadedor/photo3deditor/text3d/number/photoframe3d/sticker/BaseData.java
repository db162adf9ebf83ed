package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import java.io.Serializable;

/**
 * Data of one item on the sticker layer; a DecorateView hands it to its OnDecorateViewTouchUp
 * listener when a touch on the item ends.
 */
public class BaseData implements Serializable {
}
