package com.quadedor.photo3deditor.text3d.number.photoframe3d.Util;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the sticker store and the mirror photo picker.
 */
public class Base2Activity extends AppCompatActivity {
}
