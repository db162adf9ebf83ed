package com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule;

import androidx.databinding.DataBindingUtil;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityNumericmainBinding;

/**
 * The number photo: the photo from the intent's data under the number frames, with the text
 * editor's tools.
 */
public class NumericMainActivity extends TextMainActivity {

    @Override
    protected EditorBinding setContentBinding() {
        // Hands the number layout's toolbar, title, ad view and action buttons to the shared
        // editor in place of the text layout's.
        ActivityNumericmainBinding numericBinding = DataBindingUtil.setContentView(this, R.layout.activity_numericmain);
        return new EditorBinding(numericBinding.adView, numericBinding.toolbar, numericBinding.toolbarTitle, numericBinding.tvActionCancel, numericBinding.tvActionDone);
    }

    @Override
    protected String getFrameFolder() {
        // Names the frames folder for this editor, in place of the text editor's.
        return "numbers";
    }
}
