/*
 * A Fragment with no behavior of its own that exposes a shared table of 49 font file paths
 * relative to the app's assets.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.fragment;

import androidx.fragment.app.Fragment;

public class FontFragment extends Fragment {
    /**
     * Entries mix .otf and .ttf, so each path keeps its own extension. Any code that picks a font
     * by index depends on this order.
     */
    public static final String[] fontPaths = {"fonts/fon1.otf", "fonts/fon2.ttf", "fonts/fon3.ttf", "fonts/fon4.ttf", "fonts/fon5.ttf", "fonts/fon6.ttf", "fonts/fon7.ttf", "fonts/fon8.otf", "fonts/fon9.otf", "fonts/fon10.otf", "fonts/fon11.ttf", "fonts/fon12.ttf", "fonts/fon13.otf", "fonts/fon14.ttf", "fonts/fon15.otf", "fonts/fon16.ttf", "fonts/fon17.ttf", "fonts/fon18.ttf", "fonts/fon19.otf", "fonts/fon20.otf", "fonts/fon21.ttf", "fonts/fon22.otf", "fonts/fon23.otf", "fonts/fon24.otf", "fonts/fon25.otf", "fonts/fon26.otf", "fonts/fon27.otf", "fonts/fon28.otf", "fonts/fon29.otf", "fonts/fon30.otf", "fonts/fon31.ttf", "fonts/fon32.otf", "fonts/fon33.otf", "fonts/fon34.otf", "fonts/fon35.otf", "fonts/fon36.otf", "fonts/fon37.ttf", "fonts/fon38.otf", "fonts/fon39.ttf", "fonts/fon40.ttf", "fonts/fon41.otf", "fonts/fon42.otf", "fonts/fon43.otf", "fonts/fon44.otf", "fonts/fon45.otf", "fonts/fon46.otf", "fonts/fon47.otf", "fonts/fon48.otf", "fonts/fon49.otf"};
}
