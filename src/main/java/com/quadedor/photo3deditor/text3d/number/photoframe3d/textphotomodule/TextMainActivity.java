/*
 * Runs a photo editor screen: the picture from the launching intent's data URI is shown in a
 * pannable, zoomable GestureImageView under a frame. Over it the user can place asset, gallery and
 * text stickers, flip the photo, and apply effect, overlay or texture filters, and the finished
 * layout is rendered into an image file. onCreate wires every view and listener, and a one-shot
 * global layout listener then sizes the frame from the measured background and adds the photo
 * view. Bottom-bar clicks go through onClick, which hides every open panel before opening one
 * asset list or tool. Stickers share the stickerViews list and the static selectedSticker, and the
 * filter tasks read originalBitmaps and write their result into each GestureImageView in
 * imageContainer.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.textphotomodule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.google.android.gms.ads.AdListener;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.App;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.activity.TextStickerActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.custom.TextViewCustom;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.databinding.ActivityTextmainBinding;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.editor.EffectThumbImageUtility;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.editor.ImageEffectFragment;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.ActivityShareFromSave;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter.ColorAdapter;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter.FontAdapter;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter.GalleryAdapter;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleInputDialog;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.DisplayUtil;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.FileUtil;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Preferences;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.BaseData;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.DecorateView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.MyAsyncTask;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerGalleryFragment;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.CanvasTextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Most editor state lives in fields set up by onCreate, so methods other than the lifecycle
 * callbacks assume onCreate has finished. The static fields adDue, selectedSticker and
 * stickerViewContainer belong to the class rather than to one instance, so a later instance or a
 * subclass sees and overwrites the same values.
 */
public class TextMainActivity extends AppCompatActivity {

    /**
     * photoLayout is the framed area that receives the stickers and is captured on save;
     * imageContainer holds the GestureImageView; backgroundLayout is measured once to size
     * portrait frames.
     */
    RelativeLayout backgroundLayout, imageContainer, photoLayout, cameraLayout, textLayout;
    RecyclerView selectRecycler, stickerRecycler, textRecycler;
    AppCompatTextView previewText;
    EditText textInput;
    ImageView animalIcon, effectIcon, stickerIcon, circleIcon, abcIcon, flipIcon, textToolIcon, neonIcon, flipVerticalIcon, backgroundIcon, stickerCancelIcon, frameImage, alignIcon;
    /**
     * originalBitmap is the current photo and is replaced by each flip; frameBitmap is the
     * full-size frame last loaded by setFrame.
     */
    Bitmap originalBitmap, frameBitmap;
    /**
     * Filled from DisplayUtil in onCreate. The photo view is made exactly this size, and new
     * stickers are scaled so that their longer side is half of screenWidth.
     */
    int screenWidth, screenHeight;
    int selectedColor;
    LottieAnimationView adAnimation;
    Handler handler;
    Context appContext;
    /**
     * Raised by adTimer and lowered by maybeShowAd, so at most one interstitial is shown for each
     * timer period.
     */
    public static boolean adDue;
    // Marks an interstitial as due every 30 seconds.
    Runnable adTimer = new Runnable() {
        @Override
        public void run() {
            Log.e("handler", "complete");
            // Only the flag is set here; the ad itself waits for the next tool click that calls
            // maybeShowAd.
            adDue = true;
            handler.postDelayed(adTimer, 30000L);
        }
    };
    /**
     * Measured size of backgroundLayout, set inside the global layout listener. setFrame reads its
     * height for portrait frames, so setFrame cannot run before that listener has run.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private String currentText;
    /**
     * Selects the branch in onOptionsItemSelected: 0 is plain editing, and onClick sets 1 when the
     * text tool is opened; that method also resets it to 0 after handling a menu item.
     */
    private int mode = 0;
    private GalleryAdapter galleryAdapter;

    /**
     * Asset paths under fonts/, rebuilt from the asset listing on every call to loadFonts.
     */
    private String[] fontNames;
    /**
     * Palette handed to ColorAdapter; a chosen entry goes to applyTextStyle, which parses it with
     * Color.parseColor.
     */
    private String[] colorHexes = {"#000000", "#515A5A", "#AAB7B8", "#FFFFFF", "#873600", "#DC7633", "#9C640C", "#9A7D0A", "#0E6655", "#1D8348", "#52BE80", "#48C9B0", "#1A5276", "#2980B9", "#5DADE2", "#5B2C6F", "#A569BD", "#C39BD3", "#7B241C", "#C0392B", "#E74C3C", "#FA8072", "#F08080"};
    ProgressBar progressBar;

    private boolean saving;
    /**
     * Decides which toolbar item onPrepareOptionsMenu shows: true shows the loader item and false
     * shows the crop item. setupToolbar clears it, and the done button sets it again.
     */
    private boolean loaderVisible = true;
    /**
     * The effect sticker that currently owns edit mode. It is static so that the listeners of each
     * sticker and other code can switch it directly.
     */
    public static StickerView selectedSticker;
    /**
     * Stacking list of the effect stickers added here. New stickers are appended, delete removes
     * them, and onTop moves one to the end of the list.
     */
    private ArrayList<View> stickerViews;
    private BubbleInputDialog bubbleInputDialog;
    private BubbleTextView selectedBubble;
    MenuItem loaderItem;
    MenuItem cropItem;
    public LinearLayout lnr_filterlay;
    EditorBinding binding;

    /**
     * Holds the sticker-package views. Its hierarchy listener casts every added child to
     * DecorateView, so only DecorateView types belong in it.
     */
    public static FrameLayout stickerViewContainer;
    /**
     * One-slot snapshot the filter tasks read from. The effect button copies originalBitmap into
     * it, so filters start from the photo as it was at that moment and do not stack, and sub-item
     * 0 restores this snapshot.
     */
    Bitmap[] originalBitmaps = new Bitmap[1];
    EffectAdapter effectAdapter;
    public RecyclerView recyclerViewEffect, recyclerView_subeffect;
    public LinearLayout lnr_subefcet_container;
    public ImageView hide_effect_container;
    LinearLayout stickerPanel;
    Animation slideDownAnim;
    Animation slideUpAnim;
    FrameLayout stickerGridContainer;
    RelativeLayout textFragmentContainer;
    StickerLibHelper stickerLibHelper;
    TextLibHelper textLibHelper;
    FragmentActivity hostActivity = this;
    /**
     * Container id for the StickerGalleryFragment transaction; it must match the view found as
     * stickerGridContainer.
     */
    int stickerGridContainerId = R.id.sticker_grid_fragment_container;
    int defaultColor;
    /**
     * Options passed to ImageEffectFragment.applyEffect by EffectTask; EffectAdapter sets them for
     * each category before a sub-effect is picked.
     */
    boolean useInstagram = false;
    boolean useRgb = false;
    /**
     * Scratch list overwritten by every asset loader; the GalleryAdapter built from it gets the
     * filtered, folder-prefixed names.
     */
    private String[] assetNames;

    /**
     * Lists the neons asset folder, keeps only names containing thumb_, and prefixes the folder so
     * the gallery can open the thumbnails. For example, thumb_a.png becomes neons/thumb_a.png, and
     * a click later loads neons/a.png after the thumb_ part is removed.
     */
    private void loadNeons() {

        try {
            assetNames = getAssets().list("neons");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (assetNames != null) {
            List<String> names = new ArrayList<>();
            for (String assetName : assetNames) {
                if (assetName.contains("thumb_")) {
                    names.add("neons/" + assetName);
                }
            }
            assetNames = names.toArray(new String[names.size()]);

            galleryAdapter = new GalleryAdapter(assetNames, this);
            // The slide-up animation starts before the list becomes visible, so the list slides
            // into view rather than appearing at once.
            selectRecycler.startAnimation(slideUpAnim);
            selectRecycler.setVisibility(View.VISIBLE);
            selectRecycler.setAdapter(galleryAdapter);
            // The click listener belongs to the adapter object, so it has to be attached again
            // each time a new GalleryAdapter is created above.
            setGalleryClickListener();
        }
    }

    /**
     * Same flow as loadNeons for the shapes folder: filter by thumb_, prefix the folder, and show
     * the list with the shared click handling.
     */
    private void loadShapes() {

        try {
            assetNames = getAssets().list("shapes");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (assetNames != null) {
            List<String> names = new ArrayList<>();
            for (String assetName : assetNames) {
                if (assetName.contains("thumb_")) {
                    names.add("shapes/" + assetName);
                }
            }
            assetNames = names.toArray(new String[names.size()]);

            galleryAdapter = new GalleryAdapter(assetNames, this);
            selectRecycler.startAnimation(slideUpAnim);
            selectRecycler.setVisibility(View.VISIBLE);
            selectRecycler.setAdapter(galleryAdapter);
            setGalleryClickListener();
        }
    }

    /**
     * Same flow as loadNeons for the stickers folder, so a click adds the full-size image as an
     * effect sticker.
     */
    private void loadStickers() {

        try {
            assetNames = getAssets().list("stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (assetNames != null) {
            List<String> names = new ArrayList<>();
            for (String assetName : assetNames) {
                if (assetName.contains("thumb_")) {
                    names.add("stickers/" + assetName);
                }
            }
            assetNames = names.toArray(new String[names.size()]);

            galleryAdapter = new GalleryAdapter(assetNames, this);
            selectRecycler.startAnimation(slideUpAnim);
            selectRecycler.setVisibility(View.VISIBLE);
            selectRecycler.setAdapter(galleryAdapter);
            setGalleryClickListener();
        }
    }

    /**
     * Takes the selected effect sticker and the selected bubble out of edit mode. The loop repeats
     * those two calls once for each child of photoLayout, so nothing happens when photoLayout has
     * no children.
     */
    private void clearEditState() {
        for (int i = 0; i < photoLayout.getChildCount(); i++) {
            try {

                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }

                if (selectedBubble != null) {
                    selectedBubble.setInEdit(false);
                }
            } catch (Exception e) {
                Log.i("Photos to Collage", e.getMessage());
            }
        }
    }

    /**
     * Cycles the preview alignment by the Integer tag on alignIcon: tag 1 moves to left and tag 2,
     * tag 2 moves to right and tag 3, tag 3 moves to center and tag 1. Any other tag leaves
     * everything unchanged.
     */
    private void toggleTextAlign() {
        if (alignIcon.getTag().equals(1)) {
            previewText.setGravity(Gravity.LEFT);
            alignIcon.setImageResource(R.drawable.icalignleft);
            alignIcon.setTag(2);
        } else if (alignIcon.getTag().equals(2)) {
            previewText.setGravity(Gravity.RIGHT);
            alignIcon.setImageResource(R.drawable.icalignright);
            alignIcon.setTag(3);
        } else if (alignIcon.getTag().equals(3)) {
            previewText.setGravity(Gravity.CENTER);
            alignIcon.setImageResource(R.drawable.iccentertextalignment);
            alignIcon.setTag(1);
        }
    }

    /**
     * Toggles a white shadow on the preview by the tag on circleIcon: tag 0 turns on a shadow of
     * radius 1.6 offset by 4,4 and sets tag 1. Tag 1 sets the radius back to 0, which removes the
     * shadow.
     */
    private void toggleTextShadow() {
        if (circleIcon.getTag().equals(0)) {
            circleIcon.setImageResource(R.drawable.iccirclepressed);
            circleIcon.setTag(1);
            previewText.setShadowLayer(1.6f, 4, 4, Color.WHITE);
        } else if (circleIcon.getTag().equals(1)) {
            circleIcon.setTag(0);
            circleIcon.setImageResource(R.drawable.iccircle);
            previewText.setShadowLayer(0, 0, 0, Color.WHITE);
        }
    }

    /**
     * Sends a gallery click by its asset name: names containing thumb_frame_ are frames and
     * anything else becomes an effect sticker. Both paths first give a due interstitial its chance
     * to show.
     */
    private void setGalleryClickListener() {

        galleryAdapter.setOnItemClickListener(new GalleryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String name) {

                // When Utills.adsEnabled is set, the flag is cleared and an interstitial load is
                // started, so this happens once per raise of the flag.
                if (Utills.adsEnabled) {
                    Utills.adsEnabled = false;
                    Utills.loadInterstitial(appContext);
                }

                if (name.contains("thumb_frame_")) {
                    maybeShowAd();

                    // The thumb_frame_00000 entry means no frame: the frame image is hidden and
                    // photoLayout is set back to the full screen size, which undoes the sizing
                    // done by setFrame.
                    if (name.contains("thumb_frame_00000")) {
                        frameImage.setVisibility(View.GONE);
                        photoLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));
                    } else {
                        frameImage.setVisibility(View.VISIBLE);
                        setFrame(name);
                    }

                } else {
                    maybeShowAd();
                    addStickerFromAsset(name);
                }
            }
        });
    }

    /**
     * Installs the toolbar as the action bar with a cross icon and no title. Clearing
     * loaderVisible makes the next onPrepareOptionsMenu show the crop item instead of the loader;
     * mutate gives this drawable its own state apart from other users of the resource.
     */
    private void setupToolbar() {
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.ucrop_ic_cross).mutate();

        binding.toolbar.setNavigationIcon(upArrow);
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        loaderVisible = false;
    }

    @SuppressLint("PrivateResource")
    private void initToolbar() {
        setupToolbar();
    }

    /**
     * Uses up the flag before showing, so a second click in the same period does not show another
     * interstitial.
     */
    private void maybeShowAd() {
        if (adDue) {
            adDue = false;
            Util.showInterstitialAd(this);
        }
    }

    /**
     * Tints the eight tool icons white and then tints the clicked view with the selected colour.
     * The clicked view must be an ImageView or the final cast throws, and the instanceof check
     * also skips any entry that is null.
     */
    private void highlightSelectedIcon(View view) {
        ImageView[] icons = {backgroundIcon, flipIcon, flipVerticalIcon, effectIcon, neonIcon, animalIcon, abcIcon, textToolIcon};

        for (ImageView icon : icons) {
            if (icon instanceof ImageView) {
                icon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            }
        }

        ((ImageView) view).setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selected)));
    }

    /**
     * Moves the selection to stickerView after taking the previous sticker and bubble out of edit
     * mode. It does not put the new sticker into edit mode.
     */
    private void selectSticker(StickerView stickerView) {
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        if (selectedBubble != null) {
            selectedBubble.setInEdit(false);
        }
        selectedSticker = stickerView;
    }

    /**
     * An empty string means leave unchanged, so callers pass "" for the parts they do not change;
     * a font click, for example, calls ("", font, ""). A non-empty colour must be accepted by
     * Color.parseColor or an IllegalArgumentException is thrown, and font must be an asset path.
     */
    private void applyTextStyle(String color, String font, String text) {
        if (!text.equals("")) {
            previewText.setText(text);
            textInput.setText(text);
            currentText = text;
        }
        if (!color.equals("")) {
            previewText.setTextColor(Color.parseColor(color));
        }
        if (!font.equals("")) {
            previewText.setTypeface(Typeface.createFromAsset(getAssets(), font));
        }
    }

    /**
     * Renders photoLayout to a file and opens the share screen. All work happens only when
     * withToast is true; with false it only dismisses the progress dialog. cropItem and loaderItem
     * come from onPrepareOptionsMenu, so if the menu was never prepared the outer catch ends the
     * call after dismissing the dialog.
     */
    private void saveImage(boolean withToast) {

        try {

            if (withToast) {

                Util.showProgressDialog(this);

                cropItem.setVisible(false);
                loaderItem.setVisible(true);

                // Renders the whole photo area, including frame and stickers, into a drawing-cache
                // bitmap.
                photoLayout.setDrawingCacheEnabled(true);
                photoLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                // The capture has the current size of photoLayout, so with a frame applied the
                // saved image takes the frame's proportions computed in setFrame.
                Bitmap fullBitmap = photoLayout.getDrawingCache();

                final File file = FileUtil.createImageFile(this, getString(R.string.app_name));
                if (file != null) {
                    try {
                        FileUtil.saveBitmap(file, fullBitmap);
                        Toast.makeText(this, "File Saved in " + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                        // The cache is turned off only after the bitmap has been written, because
                        // turning it off can release the cached bitmap.
                        photoLayout.setDrawingCacheEnabled(false);

                        cropItem.setVisible(true);
                        loaderItem.setVisible(false);

                        Util.dismissProgressDialog();

                        // The method stops here when FileUtil.savedFile is null, leaving the user
                        // on this screen with the menu restored.
                        if (FileUtil.savedFile == null) {
                            return;
                        }

                        if (file != null) {

                            Log.e("fileSave", file.getAbsolutePath());

                            // Three routes lead to the share screen: after the first interstitial
                            // closes, after the second one closes, or at once when neither is
                            // loaded or there is no connection.
                            if (Utills.isInternetReachable(this)) {
                                if (Utills.interstitialAd != null && Utills.interstitialAd.isLoaded()) {

                                    Utills.interstitialAd.show();

                                    Utills.interstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();

                                            // Both interstitials are reloaded after one closes;
                                            // the share screen then opens and this screen
                                            // finishes.
                                            Utills.loadAndShowFirstInterstitial(TextMainActivity.this);
                                            Utills.loadAndShowSecondInterstitial(TextMainActivity.this);

                                            Intent intent = new Intent(TextMainActivity.this, ActivityShareFromSave.class);
                                            intent.putExtra("MY_FILE_STRING", file.toString());
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    // This return skips the finish() below, because the close
                                    // listener finishes the activity itself once the ad is
                                    // dismissed.
                                    return;
                                } else if (Utills.secondInterstitialAd != null && Utills.secondInterstitialAd.isLoaded()) {

                                    Utills.secondInterstitialAd.show();

                                    Utills.secondInterstitialAd.setAdListener(new AdListener() {
                                        @Override
                                        public void onAdClosed() {
                                            super.onAdClosed();

                                            Utills.loadAndShowFirstInterstitial(TextMainActivity.this);
                                            Utills.loadAndShowSecondInterstitial(TextMainActivity.this);

                                            Intent intent = new Intent(TextMainActivity.this, ActivityShareFromSave.class);
                                            intent.putExtra("MY_FILE_STRING", file.toString());
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    return;
                                } else {

                                    Intent intent = new Intent(this, ActivityShareFromSave.class);
                                    intent.putExtra("MY_FILE_STRING", file.toString());
                                    startActivity(intent);
                                }

                            } else {

                                Intent intent = new Intent(this, ActivityShareFromSave.class);
                                intent.putExtra("MY_FILE_STRING", file.toString());
                                startActivity(intent);

                            }
                            // Reached only on the routes without an ad, which open the share
                            // screen without waiting.
                            finish();
                        }
                        return;

                    } catch (IllegalArgumentException | IllegalStateException ignored) {
                    }

                } else {
                    Toast.makeText(this, "file is null", Toast.LENGTH_SHORT).show();
                }
            }

            Util.dismissProgressDialog();

        } catch (Exception e) {
            e.printStackTrace();
            Util.dismissProgressDialog();
        }
    }

    /**
     * The photo view built by showMainImage; the flip handlers set their new bitmaps on it.
     */
    GestureImageView photoImage;

    /**
     * Creates the photo view at full screen size, with pan, zoom up to 100x, rotation and
     * double-tap enabled. The image fits inside the view, bounds use the pivot mode and overscroll
     * is 200 px each way. The view is added to imageContainer, where the flip handlers expect it
     * as child 0.
     */
    private void showMainImage(Bitmap originalBitmap) {

        this.photoImage = new GestureImageView(this);
        photoImage.setImageBitmap(originalBitmap);
        photoImage.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, screenHeight));

        photoImage.getController().getSettings().setPanEnabled(true);
        photoImage.getController().getSettings().setFitMethod(Settings.Fit.INSIDE);
        photoImage.getController().getSettings().setZoomEnabled(true);
        photoImage.getController().getSettings().setBoundsType(Settings.Bounds.PIVOT);
        photoImage.getController().getSettings().setRotationEnabled(true);
        photoImage.getController().getSettings().setDoubleTapEnabled(true);
        photoImage.getController().getSettings().setAnimationsDuration(300L);
        photoImage.getController().getSettings().setOverscrollDistance(200.0f, 200.0f);
        photoImage.getController().getSettings().setMaxZoom(100.0f);

        imageContainer.addView(this.photoImage);
        photoImage.setTag("isimage");

        Log.e("bwidth,bheight", originalBitmap.getWidth() + " , " + originalBitmap.getHeight());

        // A touch on the photo ends sticker and bubble editing and dims the frame to 0.6 alpha
        // while pressing or dragging, so the photo under it stays visible. Returning false lets
        // the view's own touch handling still run the gestures.
        photoImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }

                if (selectedBubble != null) {
                    selectedBubble.setInEdit(false);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    frameImage.setAlpha(0.6f);
                } else {
                    frameImage.setAlpha(1f);
                }

                return false;
            }
        });
    }

    /**
     * Turns the tool icons and photoLayout on or off together; leaving text mode in
     * onOptionsItemSelected turns them back on.
     */
    private void setIconsClickable(boolean clickable) {

        backgroundIcon.setClickable(clickable);
        animalIcon.setClickable(clickable);
        effectIcon.setClickable(clickable);
        stickerIcon.setClickable(clickable);
        textToolIcon.setClickable(clickable);
        abcIcon.setClickable(clickable);
        flipIcon.setClickable(clickable);
        photoLayout.setClickable(clickable);
    }

    private void handleBitmap(Bitmap bitmap) {
    }

    /**
     * Loads the full frame (asset name without thumb_) and sizes photoLayout to its proportions. A
     * portrait frame takes the measured background height and a scaled width and is centred
     * horizontally. For example, a height of 1200 and a 600x900 frame give 1200*600/900 = 800
     * wide. Otherwise the width is screenWidth: 1080 with a 1000x800 frame gives 800*1080/1000 =
     * 864 high, centred vertically.
     */
    private void setFrame(String assetName) {
        frameBitmap = Util.loadAssetBitmap(this, assetName.replace("thumb_", ""));

        DisplayUtil.getScreenHeight(this);
        int imageWidth, imageHeight;
        // This local shadows the field; the portrait branch reads the measured size through
        // this.layoutParams.
        RelativeLayout.LayoutParams layoutParams;
        if (frameBitmap.getWidth() < frameBitmap.getHeight()) {
            // The product comes before the division so integer rounding happens only once;
            // this.layoutParams must already be set by the global layout listener.
            imageWidth = this.layoutParams.height * frameBitmap.getWidth() / frameBitmap.getHeight();
            imageHeight = this.layoutParams.height;
            layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            imageWidth = screenWidth;
            imageHeight = frameBitmap.getHeight() * imageWidth / frameBitmap.getWidth();
            layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        photoLayout.setLayoutParams(layoutParams);
        Log.e("width,height", imageWidth + " , " + imageHeight);
        frameImage.setImageBitmap(frameBitmap);
    }

    /**
     * Adds an asset image as an effect sticker that fills photoLayout, aligned to the top and
     * bottom of R.id.image, with the asset name as its tag. The bitmap is scaled so its longer
     * side is screenWidth/2: with 1080 px, 800x400 becomes 540x270 and 300x600 becomes 270x540.
     * The listener keeps stickerViews and the view tree matching on delete.
     */
    private void addStickerFromAsset(String assetName) {
        final StickerView sticker = new StickerView(this);

        // -1 is MATCH_PARENT for both dimensions.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        layoutParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        photoLayout.addView(sticker, layoutParams1);

        Bitmap bitmap = Util.loadAssetBitmap(this, assetName.replace("thumb_", ""));

        if (bitmap.getWidth() >= bitmap.getHeight()) {
            // screenWidth / 2 is worked out first, so the halving is rounded before the
            // multiplication.
            bitmap = Util.resizeBitmap(bitmap, screenWidth / 2, bitmap.getHeight() * (screenWidth / 2) / bitmap.getWidth());
        } else {
            bitmap = Util.resizeBitmap(bitmap, bitmap.getWidth() * (screenWidth / 2) / bitmap.getHeight(), screenWidth / 2);
        }
        sticker.setBitmap(bitmap);

        sticker.setTag(assetName);

        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(sticker);
                photoLayout.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (selectedBubble != null) {
                    selectedBubble.setInEdit(false);
                }
                // Before this sticker takes edit mode, every sticker-package view in
                // stickerViewContainer is deselected, so only one item across both sticker systems
                // looks active.
                for (int i = 0; i < TextMainActivity.stickerViewContainer.getChildCount(); i++) {
                    View child = TextMainActivity.stickerViewContainer.getChildAt(i);
                    if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) child).setDecorateViewSelected(false);
                    } else if (child instanceof CanvasTextView) {
                        ((CanvasTextView) child).setDecorateViewSelected(false);
                    }
                }
                selectedSticker.setInEdit(false);
                TextMainActivity.selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of stickerViews unless it is already last. Only the
                // list order changes here; photoLayout is not touched.
                int currentIndex = stickerViews.indexOf(stickerView);

                if (currentIndex == stickerViews.size() - 1) {
                    return;
                }
                StickerView topView = (StickerView) stickerViews.remove(currentIndex);
                stickerViews.add(stickerViews.size(), topView);
            }
        });

        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // Appended last, so the new sticker is the top of the stacking list and becomes
        // selectedSticker.
        stickerViews.add(sticker);
        selectSticker(sticker);
    }

    /**
     * Does nothing when no view has focus, because the keyboard is hidden through the focused
     * view's window token.
     */
    private void hideKeyboardFromFocus() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Looks up the sub-effect panel if the field is still empty. INVISIBLE keeps the panel's space
     * in the layout, unlike the GONE used by hideAllPanels.
     */
    private void hideSubEffectPanel() {
        if (lnr_subefcet_container == null) {
            lnr_subefcet_container = findViewById(R.id.lnr_subefcet_container);
        }
        lnr_subefcet_container.setVisibility(View.INVISIBLE);
    }

    /**
     * Same flow as loadNeons for the texts folder, feeding the shared gallery list and click
     * handling.
     */
    private void loadTexts() {
        try {
            assetNames = getAssets().list("texts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (assetNames != null) {
            List<String> names = new ArrayList<>();
            for (String assetName : assetNames) {
                if (assetName.contains("thumb_")) {
                    names.add("texts/" + assetName);
                }
            }
            assetNames = names.toArray(new String[names.size()]);

            galleryAdapter = new GalleryAdapter(assetNames, this);
            selectRecycler.startAnimation(slideUpAnim);
            selectRecycler.setVisibility(View.VISIBLE);
            selectRecycler.setAdapter(galleryAdapter);
            setGalleryClickListener();

        }
    }

    /**
     * Prefixes every entry in the fonts folder without a thumb_ filter and lists the result in
     * textRecycler. Because the array is listed again from the assets on each call, the prefix is
     * never doubled. A click passes only the font to applyTextStyle.
     */
    private void loadFonts() {
        try {
            fontNames = getAssets().list("fonts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (fontNames != null) {
            for (int i = 0; i < fontNames.length; i++) {
                fontNames[i] = "fonts/" + fontNames[i];
            }
            FontAdapter fontAdapter = new FontAdapter(fontNames, this);
            textRecycler.setAdapter(fontAdapter);

            fontAdapter.setOnItemClickListener(new FontAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, String font) {
                    applyTextStyle("", font, "");
                }
            });
        }
    }

    /**
     * Lists the thumb_ entries of the folder from getFrameFolder. onCreate calls it so the frame
     * list shows first, and its thumb_frame_ names go down the frame branch of
     * setGalleryClickListener.
     */
    private void loadAlphabet() {
        try {
            assetNames = getAssets().list(getFrameFolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (assetNames != null) {
            List<String> names = new ArrayList<>();
            for (String assetName : assetNames) {
                if (assetName.contains("thumb_")) {
                    names.add(getFrameFolder() + "/" + assetName);
                }
            }
            assetNames = names.toArray(new String[names.size()]);

            galleryAdapter = new GalleryAdapter(assetNames, this);
            selectRecycler.startAnimation(slideUpAnim);
            selectRecycler.setVisibility(View.VISIBLE);
            selectRecycler.setAdapter(galleryAdapter);
            setGalleryClickListener();
        }
    }

    /**
     * Same as addStickerFromAsset but for a bitmap that has already been decoded, such as the
     * result from the text sticker screen. The tag is the current time in milliseconds, so tags
     * differ unless two stickers are added in the same millisecond.
     */
    public void addStickerFromBitmap(final Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        layoutParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        photoLayout.addView(sticker, layoutParams1);
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            sticker.setBitmap(Util.resizeBitmap(bitmap, screenWidth / 2, bitmap.getHeight() * (screenWidth / 2) / bitmap.getWidth()));
        } else {
            sticker.setBitmap(Util.resizeBitmap(bitmap, bitmap.getWidth() * (screenWidth / 2) / bitmap.getHeight(), screenWidth / 2));
        }
        sticker.setTag("" + System.currentTimeMillis());

        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(sticker);
                photoLayout.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (selectedBubble != null) {
                    selectedBubble.setInEdit(false);
                }
                for (int i = 0; i < TextMainActivity.stickerViewContainer.getChildCount(); i++) {
                    View child = TextMainActivity.stickerViewContainer.getChildAt(i);
                    if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) child).setDecorateViewSelected(false);
                    } else if (child instanceof CanvasTextView) {
                        ((CanvasTextView) child).setDecorateViewSelected(false);
                    }
                }
                selectedSticker.setInEdit(false);
                TextMainActivity.selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int currentIndex = stickerViews.indexOf(stickerView);

                if (currentIndex == stickerViews.size() - 1) {
                    return;
                }
                StickerView topView = (StickerView) stickerViews.remove(currentIndex);
                stickerViews.add(stickerViews.size(), topView);
            }
        });

        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        stickerViews.add(sticker);
        selectSticker(sticker);
    }

    /**
     * Yes cancels the dialog and finishes this screen; Cancel only closes the dialog.
     */
    public void showConfirmDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                TextMainActivity.this.finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * Same as addStickerFromAsset, but decodes the image from a file path and uses the path as the
     * tag. BitmapFactory.decodeFile returns null for a file it cannot read, so the path must point
     * to a decodable image before the size check.
     */
    public void addStickerFromFile(String bitmapPath) {
        final StickerView sticker = new StickerView(this);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        layoutParams1.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        photoLayout.addView(sticker, layoutParams1);

        Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath);

        if (bitmap.getWidth() >= bitmap.getHeight()) {
            bitmap = Util.resizeBitmap(bitmap, screenWidth / 2, bitmap.getHeight() * (screenWidth / 2) / bitmap.getWidth());
        } else {
            bitmap = Util.resizeBitmap(bitmap, bitmap.getWidth() * (screenWidth / 2) / bitmap.getHeight(), screenWidth / 2);
        }
        sticker.setBitmap(bitmap);

        sticker.setTag(bitmapPath);

        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(sticker);
                photoLayout.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                if (selectedBubble != null) {
                    selectedBubble.setInEdit(false);
                }
                for (int i = 0; i < TextMainActivity.stickerViewContainer.getChildCount(); i++) {
                    View child = TextMainActivity.stickerViewContainer.getChildAt(i);
                    if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) child).setDecorateViewSelected(false);
                    } else if (child instanceof CanvasTextView) {
                        ((CanvasTextView) child).setDecorateViewSelected(false);
                    }
                }
                selectedSticker.setInEdit(false);
                TextMainActivity.selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int currentIndex = stickerViews.indexOf(stickerView);

                if (currentIndex == stickerViews.size() - 1) {
                    return;
                }
                StickerView topView = (StickerView) stickerViews.remove(currentIndex);
                stickerViews.add(stickerViews.size(), topView);
            }
        });

        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        stickerViews.add(sticker);
        selectSticker(sticker);
    }

    /**
     * Public entry that lets other classes hide the sub-effect panel through hideSubEffectPanel.
     */
    public void hidesubefet() {
        hideSubEffectPanel();
    }

    /**
     * Sets this editor's layout and hands back the binding views the shared code uses. The number
     * and edit editors override it with their own layout and binding class.
     */
    protected EditorBinding setContentBinding() {
        ActivityTextmainBinding textBinding = DataBindingUtil.setContentView(this, R.layout.activity_textmain);
        // Only the five shared views are copied into the holder; the generated binding object is
        // not kept.
        return new EditorBinding(textBinding.adView, textBinding.toolbar, textBinding.toolbarTitle, textBinding.tvActionCancel, textBinding.tvActionDone);
    }

    /**
     * The asset folder whose thumb_frame_ entries the frame tool lists; its frame_00001.png is the
     * frame shown first.
     */
    protected String getFrameFolder() {
        return "alphabet";
    }

    /**
     * The views the editors' binding classes (text, number, edit) each hold under these names.
     */
    public static class EditorBinding {
        public final RelativeLayout adView;
        public final Toolbar toolbar;
        public final TextViewCustom toolbarTitle;
        public final ImageView tvActionCancel;
        public final ImageView tvActionDone;

        public EditorBinding(RelativeLayout adView, Toolbar toolbar, TextViewCustom toolbarTitle, ImageView tvActionCancel, ImageView tvActionDone) {
            this.adView = adView;
            this.toolbar = toolbar;
            this.toolbarTitle = toolbarTitle;
            this.tvActionCancel = tvActionCancel;
            this.tvActionDone = tvActionDone;
        }
    }

    /**
     * Request code 2005 matches the text tool launch in onClick. The result intent must carry a
     * MESSAGE extra, because equalsIgnoreCase is called on it directly. When it says done, the
     * image at the BitmapImage path is added as an effect sticker.
     */
    @Override
    protected void onActivityResult(int i, int resultcode, Intent intent) {
        super.onActivityResult(i, resultcode, intent);
        if (i == 2005) {
            if (intent != null) {
                String stringExtra = intent.getStringExtra("MESSAGE");
                if (stringExtra.equalsIgnoreCase("done")) {
                    addStickerFromBitmap(BitmapFactory.decodeFile(intent.getStringExtra("BitmapImage")));
                }
            }
        }
    }

    /**
     * Each press closes only the first visible panel in this order: sticker grid, text fragment,
     * sticker panel, sub-effect panel, filter panel, asset list. Only when none is open does it
     * ask whether to discard the edit.
     */
    @Override
    public void onBackPressed() {
        if (stickerGridContainer.getVisibility() == View.VISIBLE) {
            stickerGridContainer.setVisibility(View.GONE);
            return;
        }
        if (textFragmentContainer.getVisibility() == View.VISIBLE) {
            textFragmentContainer.setVisibility(View.GONE);
            return;
        }
        if (stickerPanel.getVisibility() == View.VISIBLE) {
            stickerPanel.setVisibility(View.GONE);
            return;
        }

        if (lnr_subefcet_container.getVisibility() == View.VISIBLE) {
            lnr_subefcet_container.setVisibility(View.GONE);
            return;
        } else if (lnr_filterlay.getVisibility() == View.VISIBLE) {
            lnr_filterlay.setVisibility(View.GONE);
            return;
        } else if (selectRecycler.getVisibility() == View.VISIBLE) {
            selectRecycler.setVisibility(View.GONE);
            return;
        }

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        // setCancelable(false) means the dialog closes only through its two buttons; discard
        // finishes the screen.
        builder.setMessage(getString(R.string.discard_msg)).setCancelable(false).setPositiveButton(getString(R.string.discard_btn), new DiscardListener()).setNegativeButton(getString(R.string.cancel), new CancelListener());
        builder.create().show();
    }

    /**
     * Handles clicks on the tool views that are sent here. The icon is highlighted and every panel
     * closed first, so each tool opens on a clean bottom area. Each tool case lets a due
     * interstitial show before doing its work.
     */
    public void onClick(View view) {

        highlightSelectedIcon(view);
        hideAllPanels();

        int viewId = view.getId();

        if (viewId == R.id.sticker_cancel) {
            stickerPanel.startAnimation(slideDownAnim);
            stickerPanel.setVisibility(View.GONE);
        } else {
            switch (viewId) {
                case R.id.icabc:
                    maybeShowAd();
                    loadTexts();
                    return;
                case R.id.icanimal:
                    maybeShowAd();
                    stickerGridContainer.startAnimation(slideUpAnim);
                    stickerGridContainer.setVisibility(View.VISIBLE);
                    // onCreate already creates the helper; the check covers a click that comes
                    // before that.
                    if (stickerLibHelper == null) {
                        stickerLibHelper = new StickerLibHelper();
                    }
                    stickerLibHelper.showStickerGallery(hostActivity, photoLayout, stickerGridContainerId);
                    return;
                case R.id.icbackground:
                    maybeShowAd();
                    loadAlphabet();
                    return;
                case R.id.iceffect:
                    maybeShowAd();
                    // Snapshot of the photo used as the base for every filter picked until the
                    // next press of the effect button.
                    originalBitmaps[0] = originalBitmap;
                    lnr_filterlay.startAnimation(slideUpAnim);
                    lnr_filterlay.setVisibility(View.VISIBLE);

                    return;
                case R.id.icflip:
                    maybeShowAd();
                    // Takes the bitmap shown by child 0 of imageContainer and flips it twice: one
                    // copy becomes originalBitmap and the other is shown. originalBitmaps[0] keeps
                    // its earlier photo until the effect button is pressed again.
                    Bitmap bitmapFlip = ((BitmapDrawable) ((GestureImageView) imageContainer.getChildAt(0)).getDrawable()).getBitmap();
                    originalBitmap = Util.flipHorizontal(bitmapFlip);
                    photoImage.setImageBitmap(Util.flipHorizontal(bitmapFlip));
                    return;
                case R.id.icflipVerical:
                    maybeShowAd();
                    // Same as the horizontal flip, along the vertical axis.
                    Bitmap bitmapVertical = ((BitmapDrawable) ((GestureImageView) imageContainer.getChildAt(0)).getDrawable()).getBitmap();
                    originalBitmap = Util.flipVertical(bitmapVertical);
                    photoImage.setImageBitmap(Util.flipVertical(bitmapVertical));
                    return;
                case R.id.icneon:
                    maybeShowAd();
                    loadNeons();
                    return;
                case R.id.icshapes:
                    maybeShowAd();
                    loadShapes();
                    return;
                case R.id.icsticker:
                    maybeShowAd();
                    loadStickers();
                    return;
                case R.id.ictext:
                    maybeShowAd();
                    // Mode 1 makes the next toolbar action run the text-mode branch of
                    // onOptionsItemSelected; the result returns through onActivityResult with code
                    // 2005.
                    mode = 1;
                    startActivityForResult(new Intent(this, TextStickerActivity.class), 2005);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * The order matters here. The binding must exist before ButterKnife and the toolbar,
     * stickerViews must exist before any sticker is added, and the animations, screen size and
     * list layout manager must be set before loadAlphabet runs. The whole body sits in one try, so
     * an exception silently skips every later step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = setContentBinding();
        ButterKnife.bind(this);
        // Cleared when the screen opens and set again when the done button starts a save.
        App.isReady = false;

        try {

            Preferences preferences = new Preferences(this);
            com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences preferences1 = new com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Preferences(this);

            appContext = this;

            Util.showBannerAd(this, binding.adView, (LinearLayout) findViewById(R.id.rel_ad));

            adDue = false;
            handler = new Handler();
            // Starts the repeating ad timer; onDestroy removes it.
            handler.postDelayed(adTimer, 30000L);

            Uri selectedImageUri = getIntent().getData();

            initToolbar();

            stickerViews = new ArrayList<>();

            bubbleInputDialog = new BubbleInputDialog(this);
            bubbleInputDialog.setCallback(new BubbleInputDialog.CompleteCallBack() {
                @Override
                public void onComplete(View view, Bitmap bitmap) {
                    BubbleTextView bubbleTextView = (BubbleTextView) view;
                    bubbleTextView.setBitmap(bitmap);
                }
            });

            slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
            slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

            screenWidth = DisplayUtil.getScreenWidth(this);
            screenHeight = DisplayUtil.getScreenHeight(this);

            // The photo is decoded from the intent's data URI before any view lookup and is shown
            // only after the first layout pass.
            originalBitmap = Util.loadBitmapFromUri(this, selectedImageUri);

            backgroundLayout = findViewById(R.id.rlback);
            progressBar = findViewById(R.id.progressBar_cyclic);
            adAnimation = findViewById(R.id.lottieAd);
            LinearLayout controlLayout = findViewById(R.id.llcontrol);

            photoLayout = findViewById(R.id.rlphoto);
            imageContainer = findViewById(R.id.rlend);
            frameImage = findViewById(R.id.ivframe);
            selectRecycler = findViewById(R.id.rvselect);
            backgroundIcon = findViewById(R.id.icbackground);
            flipVerticalIcon = findViewById(R.id.icflipVerical);
            neonIcon = findViewById(R.id.icneon);
            stickerPanel = findViewById(R.id.lnr_sticker);
            stickerCancelIcon = findViewById(R.id.sticker_cancel);
            stickerCancelIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorWhite)));

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            selectRecycler.setLayoutManager(layoutManager);

            // Opens the frame list at startup, using the selectRecycler layout manager and
            // slideUpAnim set above.
            loadAlphabet();

            // Marks the frame tool as the active icon to match the list just opened.
            backgroundIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.selected)));
            animalIcon = findViewById(R.id.icanimal);
            effectIcon = findViewById(R.id.iceffect);
            stickerIcon = findViewById(R.id.icsticker);
            abcIcon = findViewById(R.id.icabc);
            flipIcon = findViewById(R.id.icflip);
            textToolIcon = findViewById(R.id.ictext);

            cameraLayout = findViewById(R.id.rlcamera);
            textLayout = findViewById(R.id.rltext);
            textRecycler = findViewById(R.id.rvtext);
            stickerRecycler = findViewById(R.id.rvSticker);
            stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));

            previewText = findViewById(R.id.afltext);
            textInput = findViewById(R.id.edtext);
            ImageView ivchangetext = findViewById(R.id.ivchangetext);

            // Switches the text panel from its list to the input field and asks for the soft
            // keyboard on it.
            ivchangetext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textRecycler.setVisibility(View.GONE);
                    textInput.setVisibility(View.VISIBLE);
                    textInput.requestFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            textInput.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf"));
            // Copies each edit to the preview text as it is typed.
            textInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    previewText.setText(charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            ImageView ivchangefont = findViewById(R.id.ivchangefont);
            // Swaps the text panel to a horizontal font list and hides the keyboard first.
            ivchangefont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textRecycler.setVisibility(View.VISIBLE);
                    textInput.setVisibility(View.GONE);
                    hideKeyboardFromFocus();
                    textRecycler.setLayoutManager(new LinearLayoutManager(TextMainActivity.this, RecyclerView.HORIZONTAL, false));
                    loadFonts();
                }
            });

            ImageView ivchangecolor = findViewById(R.id.ivchangecolor);
            // Swaps the text panel to a horizontal colour list built from colorHexes; a pick
            // changes only the preview colour.
            ivchangecolor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textRecycler.setVisibility(View.VISIBLE);
                    textInput.setVisibility(View.GONE);
                    hideKeyboardFromFocus();
                    textRecycler.setLayoutManager(new LinearLayoutManager(TextMainActivity.this, RecyclerView.HORIZONTAL, false));
                    ColorAdapter colorAdapter = new ColorAdapter(colorHexes, TextMainActivity.this);
                    textRecycler.setAdapter(colorAdapter);

                    colorAdapter.setOnItemClickListener(new ColorAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View view, String color) {
                            applyTextStyle(color, "", "");
                        }
                    });
                }
            });

            alignIcon = findViewById(R.id.ivalign);
            alignIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleTextAlign();
                }
            });

            circleIcon = findViewById(R.id.ivcircle);
            circleIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggleTextShadow();
                }
            });

            // Runs once after the first layout pass, because the measured sizes are 0 before that.
            // It first removes itself, using the method name from API 16 or the older one, then
            // stores the background size, applies frame_00001.png from the frame folder and adds
            // the photo view.
            backgroundLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            backgroundLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            backgroundLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        layoutParams = new RelativeLayout.LayoutParams(backgroundLayout.getMeasuredWidth(), backgroundLayout.getMeasuredHeight());
                        Log.e("layoutParams", layoutParams.width + " , " + layoutParams.height);
                        // setFrame reads the layoutParams set just above, so these two lines
                        // cannot swap places.
                        setFrame(getFrameFolder() + "/frame_00001.png");
                        showMainImage(originalBitmap);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            binding.tvActionCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDialog("Confirm", "Are you want to cancel edit photo ?");
                }
            });

            // Starts a save: shows the blue progress spinner, hides the done button until
            // onResume, and takes every sticker of both kinds out of edit or selection state. This
            // ensures the drawing-cache capture in saveImage sees each sticker out of edit mode.
            binding.tvActionDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    saving = true;
                    App.isReady = true;
                    loaderVisible = true;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(TextMainActivity.this, R.color.myblue), PorterDuff.Mode.MULTIPLY);
                    binding.tvActionDone.setVisibility(View.GONE);
                    if (selectedSticker != null) {
                        selectedSticker.setInEdit(false);
                    }

                    if (selectedBubble != null) {
                        selectedBubble.setInEdit(false);
                    }

                    for (int i = 0; i < stickerViewContainer.getChildCount(); i++) {
                        View child = stickerViewContainer.getChildAt(i);
                        if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                            ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) child).setDecorateViewSelected(false);
                        } else if (child instanceof CanvasTextView) {
                            ((CanvasTextView) child).setDecorateViewSelected(false);
                        }
                    }

                    saveImage(true);


                }
            });

            adAnimation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Util.showInterstitialAd(TextMainActivity.this);
                }
            });
            // Resets the shared ad counters so this screen starts with no pending ad load.
            Utills.pendingCount = 0;
            Utills.adsEnabled = false;

            stickerLibHelper = new StickerLibHelper();
            textLibHelper = new TextLibHelper();
            this.stickerGridContainer = findViewById(R.id.sticker_grid_fragment_container);
            this.textFragmentContainer = findViewById(R.id.collage_text_view_fragment_container);
            stickerViewContainer = findViewById(R.id.sticker_view_container);
            // Every view later added to the container gets a touch-up listener through this
            // hierarchy listener.
            stickerViewContainer.setOnHierarchyChangeListener(new stickerhierchylistner());

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(appContext, RecyclerView.HORIZONTAL, false);
            recyclerViewEffect.setLayoutManager(layoutManager1);

            // The adapter takes its item count from this list but its icons from its own
            // five-entry array, so the two lengths must stay equal.
            String[] effectList = {"Light", "Black and white", "Texture", "Instagram", "RGB"};
            this.effectAdapter = new EffectAdapter(effectList, appContext);
            recyclerViewEffect.setAdapter(this.effectAdapter);

            recyclerView_subeffect.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            if (textLibHelper == null) {
                textLibHelper = new TextLibHelper();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the loader and crop items and tints both icons white. The loader icon is cast to
     * Animatable and started, so its drawable must be animatable. A failed mutate or tint is only
     * logged.
     */
    @SuppressLint("PrivateResource")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ucrop_menu_activity, menu);


        MenuItem menuItemLoader = menu.findItem(R.id.menu_loader);
        Drawable menuItemLoaderIcon = menuItemLoader.getIcon();
        if (menuItemLoaderIcon != null) {
            try {
                menuItemLoaderIcon.mutate();
                menuItemLoaderIcon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
                menuItemLoader.setIcon(menuItemLoaderIcon);
            } catch (IllegalStateException e) {
                Log.i("Photos to Collage", e.getMessage());
            }
            ((Animatable) menuItemLoader.getIcon()).start();
        }

        MenuItem menuItemCrop = menu.findItem(R.id.menu_crop);

        Drawable menuItemCropIcon = menuItemCrop.getIcon();
        if (menuItemCropIcon != null) {
            menuItemCropIcon.mutate();
            menuItemCropIcon.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
            menuItemCrop.setIcon(menuItemCropIcon);
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * In mode 0, crop only sets loaderVisible, which takes effect the next time the menu is
     * prepared. In mode 1, crop captures the preview text when it is not empty, and home ends
     * sticker editing. Both then leave text mode and restore the title and tools.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mode == 0) {
            if (item.getItemId() == R.id.menu_crop) {
                loaderVisible = true;
            }
        } else if (mode == 1) {
            if (item.getItemId() == R.id.menu_crop) {
                currentText = previewText.getText().toString();
                if (!currentText.equals("")) {
                    previewText.setDrawingCacheEnabled(true);
                    previewText.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    // The cache bitmap is copied before the cache is turned off, because turning
                    // it off can release the cached bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(previewText.getDrawingCache());
                    previewText.setDrawingCacheEnabled(false);

                    for (int i = 0; i < photoLayout.getChildCount(); i++) {
                    }

                    handleBitmap(bitmap);
                }
            } else if (item.getItemId() == android.R.id.home) {
                clearEditState();
            }
            textLayout.setVisibility(View.GONE);
            mode = 0;
            binding.toolbarTitle.setText(getResources().getString(R.string.editphoto));
            setIconsClickable(true);
            hideKeyboardFromFocus();
        } else if (mode == 2) {
            cameraLayout.setVisibility(View.GONE);
            mode = 0;
            binding.toolbarTitle.setText(getResources().getString(R.string.editphoto));
            setIconsClickable(true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the two items for saveImage and shows exactly one of them, chosen by loaderVisible.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        loaderItem = menu.findItem(R.id.menu_loader);
        cropItem = menu.findItem(R.id.menu_crop);
        cropItem.setVisible(!loaderVisible);
        loaderItem.setVisible(loaderVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Brings the save controls back to idle after any pause; progressBar and the binding must
     * already be set by onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        progressBar.setVisibility(View.GONE);
        binding.tvActionDone.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // adTimer reposts itself, so it is removed with the screen.
        handler.removeCallbacks(adTimer);
        super.onDestroy();
    }

    /**
     * Closes the asset list, filter panel and sub-effect panel, and slides down the sticker grid
     * and text fragment containers. The sticker panel is left as it is.
     */
    public void hideAllPanels() {

        if (stickerGridContainer.getVisibility() == View.VISIBLE) {
            stickerGridContainer.startAnimation(slideDownAnim);
            stickerGridContainer.setVisibility(View.GONE);
        }

        if (textFragmentContainer.getVisibility() == View.VISIBLE) {
            textFragmentContainer.startAnimation(slideDownAnim);
            textFragmentContainer.setVisibility(View.GONE);
        }

        if (lnr_subefcet_container.getVisibility() == View.VISIBLE) {
            lnr_subefcet_container.setVisibility(View.GONE);
        }

        if (selectRecycler.getVisibility() == View.VISIBLE) {
            selectRecycler.setVisibility(View.GONE);
        }

        if (lnr_filterlay.getVisibility() == View.VISIBLE) {
            lnr_filterlay.setVisibility(View.GONE);
        }
    }

    /**
     * Discard button of the back-press dialog; it ends the screen without saving.
     */
    class DiscardListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            TextMainActivity.this.finish();
        }
    }

    /**
     * Cancel button of the back-press dialog; it only closes the dialog.
     */
    class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.cancel();
        }
    }

    public class TextLibHelper {
    }

    /**
     * Casts every child added to stickerViewContainer to DecorateView to attach the touch-up
     * listener, so any other view type there throws ClassCastException.
     */
    class stickerhierchylistner implements ViewGroup.OnHierarchyChangeListener {
        @Override
        public void onChildViewAdded(View parent, View child) {
            ((DecorateView) child).setOnDecorateViewTouchUp(new decoremtouchmethod());
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }

        class decoremtouchmethod implements DecorateView.OnDecorateViewTouchUp {
            @Override
            public void onTouchUp(BaseData data) {
            }
        }
    }

    /**
     * Shows the StickerGalleryFragment in the grid container and turns a picked gallery image into
     * an effect sticker.
     */
    public class StickerLibHelper {
        StickerGalleryFragment galleryFragment;
        StickerGalleryFragment.StickerGalleryListener galleryListener;

        // Counts the gallery stickers placed in the given container.
        int countStickers(ViewGroup viewGroup) {
            int count = viewGroup.getChildCount();
            int i = 0;
            if (count <= 0) {
                return 0;
            }
            int stickerCount = 0;
            for (; i < count; i++) {
                if (viewGroup.getChildAt(i) instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                    stickerCount++;
                }
            }
            return stickerCount;
        }

        /**
         * Returns null when either argument is null. The listener is built once and reused; a pick
         * adds the file as an effect sticker and hides the grid container.
         */
        StickerGalleryFragment.StickerGalleryListener createGalleryListener(FragmentActivity fragmentActivity, ViewGroup playStickerView) {
            if (fragmentActivity == null || playStickerView == null) {
                return null;
            }
            if (this.galleryListener == null) {
                this.galleryListener = new StickerGalleryFragment.StickerGalleryListener() {
                    @Override
                    public void onStickerSelected(String bitmapPath) {
                        addStickerFromFile(bitmapPath);
                        ((FrameLayout) TextMainActivity.this.findViewById(R.id.sticker_grid_fragment_container)).setVisibility(View.GONE);
                    }
                };
            }
            return this.galleryListener;
        }

        /**
         * Looks the fragment up by its tag. The first time it is added to the container and given
         * the listener; later calls only show the existing fragment, which keeps its listener. The
         * sticker count is updated on every call.
         */
        public void showStickerGallery(FragmentActivity hostActivity, ViewGroup showView, int containerId) {
            if (hostActivity != null && showView != null) {
                FragmentManager fm = hostActivity.getSupportFragmentManager();
                this.galleryFragment = (StickerGalleryFragment) fm.findFragmentByTag("myStickerFragmentTag");
                if (this.galleryFragment == null) {
                    this.galleryFragment = new StickerGalleryFragment();
                    FragmentTransaction trans = fm.beginTransaction();
                    trans.add(containerId, this.galleryFragment, "myStickerFragmentTag");
                    trans.commit();
                    this.galleryFragment.setStickerGalleryListener(createGalleryListener(hostActivity, showView));
                } else {
                    FragmentTransaction trans2 = hostActivity.getSupportFragmentManager().beginTransaction();
                    trans2.show(this.galleryFragment);
                    trans2.commit();
                }
                this.galleryFragment.setStickerCount(countStickers(showView));
            }
        }
    }

    /**
     * Lists the five effect categories as icons and opens the sub-effect list for the one clicked.
     * Index 0 uses overlay thumbs, 1 texture thumbs, and 2 to 4 the effect thumbs with different
     * useInstagram and useRgb flags, which EffectTask reads later.
     */
    public class EffectAdapter extends RecyclerView.Adapter {
        int[] effectIconResIds = {
                R.drawable.effect_1,
                R.drawable.effect_2,
                R.drawable.effect_3,
                R.drawable.effect_4,
                R.drawable.effect_5

        };
        /**
         * Index of the last clicked category; -1 until a click.
         */
        int selectedPosition = -1;
        String[] effectNames;
        Context context;

        public class DemoItemHolder extends RecyclerView.ViewHolder {
            ImageView thumbView;

            public DemoItemHolder(View view) {
                super(view);
                this.thumbView = view.findViewById(R.id.img_select);
            }
        }


        final TextMainActivity getOuterActivity() {
            return TextMainActivity.this;
        }

        public EffectAdapter(String[] strArr, Context context) {
            this.effectNames = strArr;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DemoItemHolder(LayoutInflater.from(this.context).inflate(R.layout.layout_effect, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int i) {
            DemoItemHolder demoItemHolder = (DemoItemHolder) viewholder;
            // Indexed by position, so a position of 5 or more would go past the five icons.
            demoItemHolder.thumbView.setImageResource(this.effectIconResIds[i]);
            demoItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    selectedPosition = i;
                    // Uses the category index as a position in the sub-effect list and paints that
                    // row, if it is on screen, in the default colour before the list's adapter is
                    // replaced.
                    RecyclerView.ViewHolder holder = getOuterActivity().recyclerView_subeffect.findViewHolderForAdapterPosition(selectedPosition);
                    if (!(holder == null || holder.itemView == null)) {
                        holder.itemView.setBackgroundColor(defaultColor);
                    }

                    // Both flags are cleared before the switch, so categories 0 to 2 run with both
                    // off.
                    final TextMainActivity h = getOuterActivity();
                    h.useInstagram = false;
                    h.useRgb = false;
                    if (i == 0) {
                        h.recyclerView_subeffect.setAdapter(h.new SubEfectOverlayAdapter(context, EffectThumbImageUtility.OVERLAY_THUMBS, h.selectedColor, h.defaultColor));
                        h.recyclerView_subeffect.setItemAnimator(new DefaultItemAnimator());
                    } else if (i == 1) {
                        h.recyclerView_subeffect.setAdapter(h.new SubEfectTextureAdapter(context, EffectThumbImageUtility.TEXTURE_THUMBS, h.selectedColor, h.defaultColor));
                        h.recyclerView_subeffect.setItemAnimator(new DefaultItemAnimator());
                    } else if (i == 2) {
                        h.useInstagram = false;
                        h.useRgb = false;
                        h.recyclerView_subeffect.setAdapter(h.new SubEfectAdapter(context, EffectThumbImageUtility.EFFECT3_THUMBS, h.selectedColor, h.defaultColor));
                        h.recyclerView_subeffect.setItemAnimator(new DefaultItemAnimator());
                    } else if (i == 3) {
                        h.useInstagram = true;
                        h.useRgb = false;
                        h.recyclerView_subeffect.setAdapter(h.new SubEfectAdapter(context, EffectThumbImageUtility.EFFECT4_THUMBS, h.selectedColor, h.defaultColor));
                        h.recyclerView_subeffect.setItemAnimator(new DefaultItemAnimator());
                    } else if (i == 4) {
                        h.useInstagram = true;
                        h.useRgb = true;
                        h.recyclerView_subeffect.setAdapter(h.new SubEfectAdapter(context, EffectThumbImageUtility.EFFECT5_THUMBS, h.selectedColor, h.defaultColor));
                        h.recyclerView_subeffect.setItemAnimator(new DefaultItemAnimator());
                    } else {
                        return;
                    }
                    // Reached only for indexes 0 to 4; any other index returns before the panel is
                    // shown.
                    lnr_subefcet_container.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.effectNames.length;
        }


    }

    /**
     * Sub-effect thumbnails for categories 2 to 4. The clicked row gets selectedColor and
     * notifyDataSetChanged rebinds all rows to move the highlight. Position 0 puts the
     * originalBitmaps snapshot back on the photo; any other position runs EffectTask with that
     * position.
     */
    public class SubEfectAdapter extends RecyclerView.Adapter {
        int[] thumbResIds = new int[0];
        int selectedPosition = -1;
        Context context;
        int selectedColor;
        int defaultColor;

        public class DemoItemHolder extends RecyclerView.ViewHolder {
            ImageView thumbView;

            public DemoItemHolder(View view) {
                super(view);
                this.thumbView = view.findViewById(R.id.filter_image);
            }
        }


        public SubEfectAdapter(Context context, int[] thumbResId, int selectedColor, int defautColor) {
            this.thumbResIds = thumbResId;
            this.context = context;
            this.selectedColor = selectedColor;
            this.defaultColor = defautColor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DemoItemHolder(LayoutInflater.from(this.context).inflate(R.layout.library_viewitem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;
            demoItemHolder.thumbView.setImageResource(this.thumbResIds[position]);
            demoItemHolder.itemView.setBackgroundColor(this.selectedPosition == position ? this.selectedColor : this.defaultColor);
            demoItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts a single interstitial load when the shared flag allows it and a
                    // connection is available, clearing targetClass first.
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        if (Utills.isInternetReachable(SubEfectAdapter.this.context)) {
                            Utills.targetClass = null;
                            Utills.loadInterstitial(SubEfectAdapter.this.context);
                        }
                    }
                    SubEfectAdapter.this.selectedPosition = position;
                    SubEfectAdapter.this.notifyDataSetChanged();
                    if (position == 0) {
                        Bitmap bitmap = originalBitmaps[0];
                        // Every GestureImageView child gets the snapshot, and a failure on one
                        // child is only logged.
                        for (int i = 0; i < imageContainer.getChildCount(); i++) {
                            try {
                                if (imageContainer.getChildAt(i) instanceof GestureImageView) {
                                    ((GestureImageView) imageContainer.getChildAt(i)).setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {
                                Log.i("Photos to Collage", e.getMessage());
                            }
                        }
                    } else {
                        new EffectTask().execute(new Integer[]{position});
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.thumbResIds.length;
        }
    }

    /**
     * Same selection and restore logic as SubEfectAdapter, but other positions run OverlayTask.
     */
    public class SubEfectOverlayAdapter extends RecyclerView.Adapter {
        int[] thumbResIds = new int[0];
        int selectedPosition = -1;
        Context context;
        int selectedColor;
        int defaultColor;

        public class DemoItemHolder extends RecyclerView.ViewHolder {
            ImageView thumbView;

            public DemoItemHolder(View view) {
                super(view);
                this.thumbView = view.findViewById(R.id.filter_image);
            }
        }


        public SubEfectOverlayAdapter(Context context, int[] thumbResId, int selectedColor, int defautColor) {
            this.thumbResIds = thumbResId;
            this.context = context;
            this.selectedColor = selectedColor;
            this.defaultColor = defautColor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DemoItemHolder(LayoutInflater.from(this.context).inflate(R.layout.library_viewitem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;
            demoItemHolder.thumbView.setImageResource(this.thumbResIds[position]);
            demoItemHolder.itemView.setBackgroundColor(this.selectedPosition == position ? this.selectedColor : this.defaultColor);
            demoItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        if (Utills.isInternetReachable(SubEfectOverlayAdapter.this.context)) {
                            Utills.targetClass = null;
                            Utills.loadInterstitial(SubEfectOverlayAdapter.this.context);
                        }
                    }
                    SubEfectOverlayAdapter.this.selectedPosition = position;
                    SubEfectOverlayAdapter.this.notifyDataSetChanged();
                    if (position == 0) {
                        Bitmap bitmap = originalBitmaps[0];
                        for (int i = 0; i < imageContainer.getChildCount(); i++) {
                            try {
                                if (imageContainer.getChildAt(i) instanceof GestureImageView) {
                                    ((GestureImageView) imageContainer.getChildAt(i)).setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {
                                Log.i("Photos to Collage", e.getMessage());
                            }
                        }
                    } else {
                        new OverlayTask().execute(new Integer[]{position});
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.thumbResIds.length;
        }
    }

    /**
     * Same selection and restore logic as SubEfectAdapter, but other positions run TextureTask.
     */
    public class SubEfectTextureAdapter extends RecyclerView.Adapter {
        int[] thumbResIds = new int[0];
        int selectedPosition = -1;
        Context context;
        int selectedColor;
        int defaultColor;

        public class DemoItemHolder extends RecyclerView.ViewHolder {
            ImageView thumbView;

            public DemoItemHolder(View view) {
                super(view);
                this.thumbView = view.findViewById(R.id.filter_image);
            }
        }


        public SubEfectTextureAdapter(Context context, int[] thumbResId, int selectedColor, int defautColor) {
            this.thumbResIds = thumbResId;
            this.context = context;
            this.selectedColor = selectedColor;
            this.defaultColor = defautColor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DemoItemHolder(LayoutInflater.from(this.context).inflate(R.layout.library_viewitem, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            DemoItemHolder demoItemHolder = (DemoItemHolder) viewHolder;
            demoItemHolder.thumbView.setImageResource(this.thumbResIds[position]);
            demoItemHolder.itemView.setBackgroundColor(this.selectedPosition == position ? this.selectedColor : this.defaultColor);
            demoItemHolder.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utills.adsEnabled) {
                        Utills.adsEnabled = false;
                        if (Utills.isInternetReachable(SubEfectTextureAdapter.this.context)) {
                            Utills.targetClass = null;
                            Utills.loadInterstitial(SubEfectTextureAdapter.this.context);
                        }
                    }
                    SubEfectTextureAdapter.this.selectedPosition = position;
                    SubEfectTextureAdapter.this.notifyDataSetChanged();
                    if (position == 0) {
                        Bitmap bitmap = originalBitmaps[0];
                        for (int i = 0; i < imageContainer.getChildCount(); i++) {
                            try {
                                if (imageContainer.getChildAt(i) instanceof GestureImageView) {
                                    ((GestureImageView) imageContainer.getChildAt(i)).setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {
                                Log.i("Photos to Collage", e.getMessage());
                            }
                        }
                    } else {
                        new TextureTask().execute(new Integer[]{position});
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.thumbResIds.length;
        }
    }


    /**
     * Shows a transparent loader dialog, blends each snapshot with the effect thumbnail for the
     * chosen position at strength getUnitValue(position), then shows the first result on every
     * photo view and dismisses the dialog.
     */
    private class OverlayTask extends MyAsyncTask<Integer, Void, Void> {
        Dialog loadingDialog;
        Bitmap[] results;

        @Override
        protected void onPreExecute() {
            this.loadingDialog = new Dialog(appContext);
            this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.loadingDialog.setContentView(R.layout.layoutr_loader);
            this.loadingDialog.getWindow().setLayout(-1, -2);
            this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... positions) {
            // The results array is parallel to originalBitmaps, which has one slot, so results[0]
            // is the only output.
            this.results = new Bitmap[originalBitmaps.length];
            for (int i = 0; i < originalBitmaps.length; i++) {
                this.results[i] = ImageEffectFragment.blendBitmapLayer(ImageEffectFragment.loadEffectThumbnail(originalBitmaps[i], positions[0], appContext), originalBitmaps[i], ImageEffectFragment.getUnitValue(positions[0]));
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Bitmap result = this.results[0];
            for (int i = 0; i < imageContainer.getChildCount(); i++) {
                try {
                    if (imageContainer.getChildAt(i) instanceof GestureImageView) {
                        ((GestureImageView) imageContainer.getChildAt(i)).setImageBitmap(result);
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Same flow as OverlayTask, but each snapshot goes through blendOverlayResource with false as
     * its flag.
     */
    private class TextureTask extends MyAsyncTask<Integer, Void, Void> {
        Dialog loadingDialog;
        Bitmap[] results;

        @Override
        protected void onPreExecute() {
            this.loadingDialog = new Dialog(appContext);
            this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.loadingDialog.setContentView(R.layout.layoutr_loader);
            this.loadingDialog.getWindow().setLayout(-1, -2);
            this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Integer... positions) {
            this.results = new Bitmap[originalBitmaps.length];
            for (int i = 0; i < originalBitmaps.length; i++) {
                this.results[i] = ImageEffectFragment.blendOverlayResource(originalBitmaps[i], positions[0], false, appContext);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            Bitmap result = this.results[0];
            for (int i = 0; i < imageContainer.getChildCount(); i++) {
                try {
                    if (imageContainer.getChildAt(i) instanceof GestureImageView) {
                        ((GestureImageView) imageContainer.getChildAt(i)).setImageBitmap(result);
                    }
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                }
            }
            if (this.loadingDialog != null) {
                this.loadingDialog.dismiss();
            }
        }
    }

    /**
     * Same flow as the other tasks, using applyEffect with the category flags useInstagram and
     * useRgb. Each step is wrapped in try, so a failure while building the dialog, filtering or
     * updating is printed instead of stopping the task.
     */
    private class EffectTask extends MyAsyncTask<Integer, Void, Void> {
        Dialog loadingDialog;
        Bitmap[] results;

        @Override
        protected void onPreExecute() {
            try {
                this.loadingDialog = new Dialog(appContext);
                this.loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.loadingDialog.setContentView(R.layout.layoutr_loader);
                this.loadingDialog.getWindow().setLayout(-1, -2);
                this.loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                if (this.loadingDialog != null) {
                    this.loadingDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Integer... position) {
            this.results = new Bitmap[originalBitmaps.length];
            // A snapshot that fails to filter leaves its slot of results null, and onPostExecute
            // then sets that null on the photo views.
            for (int i = 0; i < originalBitmaps.length; i++) {
                try {
                    this.results[i] = ImageEffectFragment.applyEffect(appContext, position[0], originalBitmaps[i], useInstagram, useRgb, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            try {
                Bitmap result = this.results[0];
                for (int i = 0; i < imageContainer.getChildCount(); i++) {
                    try {
                        if (imageContainer.getChildAt(i) instanceof GestureImageView) {
                            ((GestureImageView) imageContainer.getChildAt(i)).setImageBitmap(result);
                        }
                    } catch (Exception e) {
                        Log.i("Photos to Collage", e.getMessage());
                    }
                }
                if (this.loadingDialog != null) {
                    this.loadingDialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
