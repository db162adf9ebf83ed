package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.App;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.TextStickerActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;

public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Constant.dpToPx(32) sets blurPadding when blur is turned on, and 0 turns it off. The
     * blurScale button uses this value as its on/off switch.
     */
    int layoutMode;
    public StickerView stickerView;
    public static FrameLayout stickerContainer;
    RelativeLayout mirrorLayout, colorPanel, alignmentPanel, optionsLayout, textPanel, stylePanel;
    public boolean isUnderlineOn;

    public boolean isShadowOn;
    Drawable blurDrawable;

    /**
     * This listener ignores every event, so moving the opacity bar changes nothing.
     */
    class EmptySeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    FrameLayout stickerGalleryFrame;
    TwoDMirrorAdapter twoDAdapter;
    int selectedLayout;
    int stickerMode;
    int selectedIndex;
    FragmentActivity fragmentActivity;
    SeekBar opacitySeekBar;
    DisplayMetrics displayMetrics;
    LinearLayout listPanel, stickerMenu, lnr_filterlay, mainMenu;
    TextView styleTitle;
    Animation slideUpAnimation, slideDownAnimation;
    boolean isEditing;
    Bitmap sourceBitmap;
    /**
     * blurPadding is 0 when the blurred border is off. Otherwise it is the padding in pixels
     * applied to all four sides of mirrorLayout.
     */
    int blurPadding;
    ImageView alignRightIcon, alignLeftIcon, alignCenterIcon, listTabIcon, fontStyleTabIcon, colorTabIcon, alignmentTabIcon, effectOverlay, maskOverlay, frameOverlay;
    RecyclerView fontRecycler, colorRecycler, styleRecycler;
    StickerLibHelper stickerHelper;
    ThreeDMirrorAdapter threeDAdapter;
    Button underlineButton, shadowButton;
    ImageView blurIcon;
    boolean isBlurred;
    FontColorAdapter fontColorAdapter;
    Bitmap[] filterBitmaps;

    // Routes every toolbar and panel button of the editor.
    @Override
    @SuppressLint({"StaticFieldLeak"})
    public void onClick(View view) {
        // Every button first hides the open panels, including cancel and the apply/save buttons.
        // Each case then re-shows only what it needs.
        hidePanels();
        switch (view.getId()) {
            case R.id.addFrame:
                highlightToolView(view);
                return;
            case R.id.addTextTab:
                highlightToolView(view);
                stickerView.clearSelection();
                stickerView.invalidate();
                // Constant.enabled is set before the text dialog opens, so the dialog and sticker
                // code see text editing as active.
                Constant.enabled = true;
                listPanel.setVisibility(View.GONE);
                alignmentPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                fontRecycler.setVisibility(View.VISIBLE);
                LinearLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager.k(1);
                gridLayoutManager.u();
                fontRecycler.setLayoutManager(gridLayoutManager);
                // Tab icons are tinted with a MULTIPLY filter: colorPrimary marks the active tab
                // and peach marks the inactive ones. This case makes the font style tab and the
                // center alignment icon active.
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                // The default text is reset on every add-text press, so a new text always starts
                // from "Hello!". The keyboard tab instead reopens the dialog with whatever text
                // Constant.defaultText holds now.
                Constant.defaultText = "Hello!";
                showTextInputDialog(Constant.defaultText, false);
                return;
            case R.id.addTexture:
                highlightToolView(view);
                return;
            case R.id.alignCenter:
                highlightToolView(view);
                // Only one of the three alignment icons is tinted colorPrimary at a time. The
                // alignment tab icon stays active while any alignment is chosen.
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
                return;
            case R.id.alignLeft:
                highlightToolView(view);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                Layout.Alignment alignment2 = Layout.Alignment.ALIGN_NORMAL;
                return;
            case R.id.alignRight:
                highlightToolView(view);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                Layout.Alignment alignment3 = Layout.Alignment.ALIGN_OPPOSITE;
                return;
            case R.id.alignmentTab:
                highlightToolView(view);
                alignmentPanel.setVisibility(View.VISIBLE);
                fontRecycler.setVisibility(View.GONE);
                listPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.apply:
                highlightToolView(view);
                stickerView.clearSelection();
                stickerView.invalidate();
                // This returns the sticker view to its resting vertical position after a panel had
                // shifted it.
                stickerView.animate().translationY(0.0f);
                stylePanel.setVisibility(View.GONE);
                mainMenu.startAnimation(slideUpAnimation);
                mainMenu.setVisibility(View.VISIBLE);
                textPanel.setVisibility(View.GONE);
                // Leaving the style panel ends editing mode.
                isEditing = false;
                return;
            case R.id.blurScale:
                highlightToolView(view);
                // -1 means no item is selected while the blur is rebuilt.
                selectedIndex = -1;
                stickerView.clearSelection();
                stickerView.invalidate();
                // The overlays are hidden before the capture so they are not baked into the
                // blurred background.
                frameOverlay.setVisibility(View.INVISIBLE);
                maskOverlay.setVisibility(View.INVISIBLE);
                effectOverlay.setVisibility(View.INVISIBLE);
                // The blurred drawable is built from a capture of mirrorLayout before its padding
                // changes. That means the capture uses the current padding. This runs on both
                // toggle paths, even when blur is being turned off.
                blurDrawable = new BitmapDrawable(getResources(),blurBitmap(getApplicationContext(),captureView(mirrorLayout)));
                // blurPadding works as the toggle: 0 means blur is off, so this branch turns it
                // on. For example, 32 dp becomes 64 px at a density of 2.0.
                if (blurPadding == 0) {
                    blurPadding = Constant.dpToPx(32);
                    isBlurred = true;
                    RelativeLayout relativeLayout = mirrorLayout;
                    int i = blurPadding;
                    relativeLayout.setPadding(i, i, i, i);
                    // The photo layout is re-applied after the padding change so it fits the new
                    // inner area.
                    applyPhotoLayout(selectedLayout);
                    mirrorLayout.setBackground(blurDrawable);
                    return;
                }
                // Turning blur off resets the padding to 0 on all sides.
                blurPadding = 0;
                isBlurred = false;
                RelativeLayout relativeLayout2 = mirrorLayout;
                int i2 = blurPadding;
                relativeLayout2.setPadding(i2, i2, i2, i2);
                applyPhotoLayout(selectedLayout);
                // -1 is opaque white (0xFFFFFFFF) and replaces the blurred background.
                mirrorLayout.setBackgroundColor(-1);
                blurIcon.setImageResource(R.drawable.ico_edit_blur_normal);
                return;
            case R.id.colorTab:
                highlightToolView(view);
                alignmentPanel.setVisibility(View.GONE);
                fontRecycler.setVisibility(View.GONE);
                listPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.VISIBLE);
                // A new color adapter and layout manager are created each time the color tab is
                // opened.
                fontColorAdapter = new FontColorAdapter();
                LinearLayoutManager gridLayoutManager2 = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager2.k(0);
                gridLayoutManager2.u();
                colorRecycler.setLayoutManager(gridLayoutManager2);
                colorRecycler.setAdapter(fontColorAdapter);
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                opacitySeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                opacitySeekBar.getThumb().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.SRC_IN);
                // The maximum of 255 matches the 0..255 alpha range.
                opacitySeekBar.setMax(255);
                opacitySeekBar.setOnSeekBarChangeListener(new EmptySeekBarListener());
                return;
            // cropScale falls through and behaves exactly like doneTab.
            case R.id.cropScale:
            case R.id.doneTab:
                highlightToolView(view);
                stickerView.clearSelection();
                stickerView.invalidate();
                // The text panel is hidden first, then animated out. mainMenu comes back visible
                // with no animation.
                textPanel.setVisibility(View.GONE);
                textPanel.startAnimation(slideDownAnimation);
                stickerView.animate().translationY(0.0f);
                mainMenu.setVisibility(View.VISIBLE);
                listPanel.setVisibility(View.GONE);
                return;
            case R.id.flipHorizontal:
            // Both flip buttons do nothing beyond hiding the panels.
            case R.id.flipVertical:
                return;
            case R.id.fontStyleTab:
                highlightToolView(view);
                alignmentPanel.setVisibility(View.GONE);
                fontRecycler.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                listPanel.setVisibility(View.GONE);
                LinearLayoutManager gridLayoutManager3 = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager3.k(1);
                gridLayoutManager3.u();
                fontRecycler.setLayoutManager(gridLayoutManager3);
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.gallaryPicker:
                highlightToolView(view);
                // This is a generic image pick. The result arrives in onActivityResult with
                // request code 1.
                Intent intent2 = new Intent("android.intent.action.PICK");
                intent2.setType("image/*");
                startActivityForResult(intent2,1);
                return;
            case R.id.ic_apply:
                // App.isReady is set before the save task starts.
                App.isReady=true;
                // saveMirror runs as an AsyncTask with no arguments.
                new saveMirror().execute(new Void[0]);
                return;
            case R.id.icabc:
                highlightToolView(view);
                stylePanel.setVisibility(View.GONE);
                closeGallery();
                loadTextGallery();
                return;
            case R.id.icanimal:
                highlightToolView(view);
                stylePanel.setVisibility(View.GONE);
                closeGallery();
                stickerGalleryFrame.startAnimation(slideUpAnimation);
                stickerGalleryFrame.setVisibility(View.VISIBLE);
                // One StickerLibHelper is created lazily on first use and shared by the icanimal
                // and icsticker buttons.
                if (stickerHelper == null) {
                    stickerHelper = new StickerLibHelper();
                }
                // The icanimal button hands the helper stickerView as its target. The icsticker
                // button hands it the static stickerContainer instead.
                stickerHelper.showStickerGallery(fragmentActivity,stickerView,stickerMode);
                return;
            case R.id.iceffect:
                highlightToolView(view);
                stylePanel.setVisibility(View.GONE);
                closeGallery();
                // Slot 0 of filterBitmaps always receives the current source bitmap when the
                // filter panel opens. The array must already exist with at least one element.
                filterBitmaps[0] = sourceBitmap;
                lnr_filterlay.startAnimation(slideUpAnimation);
                lnr_filterlay.setVisibility(View.VISIBLE);
                return;
            case R.id.icneon:
                highlightToolView(view);
                stylePanel.setVisibility(View.GONE);
                closeGallery();
                applyNeonEffect();
                return;
            case R.id.icsticker:
                highlightToolView(view);
                stylePanel.setVisibility(View.GONE);
                closeGallery();
                stickerGalleryFrame.startAnimation(slideUpAnimation);
                stickerGalleryFrame.setVisibility(View.VISIBLE);
                if (stickerHelper == null) {
                    stickerHelper = new StickerLibHelper();
                }
                stickerHelper.showStickerGallery(fragmentActivity,stickerContainer,stickerMode);
                return;
            case R.id.ictext:
                highlightToolView(view);
                stylePanel.setVisibility(View.GONE);
                // The text sticker screen returns its result under request code 2005.
                startActivityForResult(new Intent(MyMirrorActivity.this, TextStickerActivity.class),2005);
                return;
            case R.id.keyBoardTab:
                highlightToolView(view);
                // Passing true reopens the dialog on the existing text. The add-text and text
                // buttons pass false.
                showTextInputDialog(Constant.defaultText, true);
                return;
            case R.id.listTab:
                highlightToolView(view);
                alignmentPanel.setVisibility(View.GONE);
                fontRecycler.setVisibility(View.VISIBLE);
                colorPanel.setVisibility(View.GONE);
                LinearLayoutManager gridLayoutManager4 = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager4.k(1);
                gridLayoutManager4.u();
                fontRecycler.setLayoutManager(gridLayoutManager4);
                // The list tab is the only tab that shows listPanel. It shows it together with the
                // font list.
                listPanel.setVisibility(View.VISIBLE);
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.shadow:
                highlightToolView(view);
                // Shadow is a plain toggle. Only the off branch resets the label text. Both
                // branches swap the border/solid background and the peach/white text color.
                if (isShadowOn) {
                    shadowButton.setText(getString(R.string.shadow));
                    shadowButton.setBackgroundResource(R.drawable.button_border);
                    shadowButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.peach));
                    isShadowOn = false;
                } else {
                    shadowButton.setBackgroundResource(R.drawable.button_solid);
                    shadowButton.setTextColor(-1);
                    isShadowOn = true;
                }
                return;
            case R.id.stickAdd:
                highlightToolView(view);
                // stickAdd and sticker open the same grid screen under the same request code,
                // 1266. Their results cannot be told apart by request code.
                startActivityForResult(new Intent(MyMirrorActivity.this, CalliStickerGridActivity.class), 1266);
                return;
            case R.id.stickDelete:
                highlightToolView(view);
                return;
            case R.id.stickMenuClose:
                highlightToolView(view);
                stickerView.clearSelection();
                stickerView.invalidate();
                // The sticker menu is hidden before its slide-down animation starts. The main menu
                // then returns and the sticker view goes back to its resting position.
                stickerMenu.setVisibility(View.GONE);
                stickerMenu.startAnimation(slideDownAnimation);
                mainMenu.setVisibility(View.VISIBLE);
                stickerView.animate().translationY(0.0f);
                return;
            case R.id.stickeRotate:
                highlightToolView(view);
                return;
            case R.id.sticker:
                highlightToolView(view);
                startActivityForResult(new Intent(MyMirrorActivity.this, CalliStickerGridActivity.class), 1266);
                return;
            case R.id.text:
                highlightToolView(view);
                Constant.enabled = true;
                listPanel.setVisibility(View.GONE);
                alignmentPanel.setVisibility(View.GONE);
                colorPanel.setVisibility(View.GONE);
                fontRecycler.setVisibility(View.VISIBLE);
                LinearLayoutManager gridLayoutManager5 = new GridLayoutManager(getApplicationContext(), 1);
                gridLayoutManager5.k(1);
                gridLayoutManager5.u();
                fontRecycler.setLayoutManager(gridLayoutManager5);
                listTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                fontStyleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                alignmentTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.peach), PorterDuff.Mode.MULTIPLY);
                Constant.defaultText = "Hello!";
                showTextInputDialog(Constant.defaultText, false);
                return;
            case R.id.threeD:
                highlightToolView(view);
                styleTitle.setText(R.string.three_d_style);
                // Resetting blurPadding to 0 means the next blurScale press takes the turn-on
                // branch. This line changes neither isBlurred nor the layout padding.
                blurPadding = 0;
                styleRecycler.setAdapter(threeDAdapter);
                // The 3D adapter is attached before j() is called on it. The 2D adapter gets no
                // such call.
                threeDAdapter.j();
                stylePanel.startAnimation(slideUpAnimation);
                stylePanel.setVisibility(View.VISIBLE);
                // The main menu stays visible under the style panel for both the 2D and 3D styles.
                mainMenu.setVisibility(View.VISIBLE);
                return;
            case R.id.tv_action_cancel:
                // Cancel closes the editor without saving.
                finish();
                return;
            case R.id.twoD:
                highlightToolView(view);
                styleTitle.setText(R.string.two_d_style);
                styleRecycler.setAdapter(twoDAdapter);
                stylePanel.startAnimation(slideUpAnimation);
                stylePanel.setVisibility(View.VISIBLE);
                mainMenu.setVisibility(View.VISIBLE);
                return;
            case R.id.underline:
                highlightToolView(view);
                // Underline is a toggle. The off branch restores the label, the border background
                // and the peach text. The on branch switches to a solid background with white (-1)
                // text.
                if (isUnderlineOn) {
                    underlineButton.setText(getString(R.string.underline));
                    underlineButton.setBackgroundResource(R.drawable.button_border);
                    underlineButton.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.peach));
                    isUnderlineOn = false;
                    return;
                }
                underlineButton.setBackgroundResource(R.drawable.button_solid);
                underlineButton.setTextColor(-1);
                isUnderlineOn = true;
                return;
            // IDs not listed here do nothing beyond the panel hiding at the top.
            default:
                return;
        }
    }

}
