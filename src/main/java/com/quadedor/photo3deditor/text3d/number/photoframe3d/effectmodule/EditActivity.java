package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityEditBinding;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule.TextMainActivity;

/**
 * The shape and photo-frame editor: the text editor's tools (plus the shapes tool) over shape
 * frames or photo frames, as chosen on the main menu.
 */
public class EditActivity extends TextMainActivity {
    LinearLayout rel_ad;

    @Override
    protected EditorBinding setContentBinding() {
        ActivityEditBinding editBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit);
        // Hands the parent editor the views it drives, taken from this layout's binding.
        return new EditorBinding(editBinding.adView, editBinding.toolbar, editBinding.toolbarTitle, editBinding.tvActionCancel, editBinding.tvActionDone);
    }

    /**
     * Start2Activity saves "Shap" (shape photo) or "Editor" (photo frame) under "shap_editor"
     * before it starts this editor.
     */
    @Override
    protected String getFrameFolder() {
        // The literal comes first, so a null saved value selects "frames" rather than throwing;
        // any value but "Shap" does the same.
        return "Shap".equals(new Preferences(this).getSavedValue()) ? "shapes" : "frames";
    }
}
