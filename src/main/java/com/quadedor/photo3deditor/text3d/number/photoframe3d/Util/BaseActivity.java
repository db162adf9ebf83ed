package com.quadedor.photo3deditor.text3d.number.photoframe3d.Util;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the start screens.
 */
public class BaseActivity extends AppCompatActivity {
}
