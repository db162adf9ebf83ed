package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.CanvasTextView;
import java.util.ArrayList;

/**
 * Hosts the mirror editor: rebuilds two- or three-pane mirror layouts inside backgroundLayout,
 * manages a stack of bitmap stickers, and routes results from picker and editor activities.
 * selectedSticker and stickerLayer are static, so they outlive this instance and are shared with
 * any other code that reads them.
 */
public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {

    public static StickerView selectedSticker;
    public static FrameLayout stickerLayer;
    private static final int EDITOR_MRROR_EFFECT_REQUEST = 120;
    private static final int ACTIVITY_REQUEST_CODE = 1266;
    Animation hideAnimation, galleryAnimation;
    Button frameButton;
    ImageView bannerImageView, alignIcon, blurIcon, cropIcon, bottomIcon;
    Bitmap backupBitmap;
    Bitmap sourceBitmap;
    int defaultMode;
    String currentFilterName;
    LinearLayout mainToolbar, opacitySeekBarLayout;
    int screenHeight, viewWidth, viewHeight;
    float currentZoom;
    PointF firstPivot, mirrorScrollPosition, pivotC;
    public com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect.StickerView stickerView;
    Bitmap originalBitmap, cachedBitmap, blurredBitmap;

    TouchImageView centerImage, firstImage, centerLeftImage;
    int blurPadding;
    boolean hasChanged, mirrorEnabled;

    LinearLayout lnr_subefcet_container;
    public String inputText;
    RelativeLayout backgroundLayout, captureLayout, applyLayout;
    RecyclerView effectList;
    int layoutMode;
    RelativeLayout blurScaleLayout, extraPanel, addFrameLayout;
    LinearLayout optionsBar, subOptionsLayout, lnr_filterlay;
    RelativeLayout bottomPanel2, cropPanel;
    FrameLayout containerLayout;

    Bitmap[] mirrorBitmaps;
    private ArrayList<View> stickerViews;
    private BubbleTextView activeTextView;

    class DiscardExitListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            finish();
        }
    }

    class CancelDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    public void setupTwoMirrors() {
        clearTileViews();
        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        captureLayoutParams.addRule(13);
        captureLayout.setLayoutParams(captureLayoutParams);
        computeFrameSize(layoutMode);
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        shapeParams.addRule(13);
        stickerView.setLayoutParams(shapeParams);

        // Each half is viewWidth/2 minus blurPadding wide, and the second half is pushed right by
        // the same amount, so the two panes touch with no gap. Example: viewWidth 1000 and
        // blurPadding 20 give panes 480 wide, the second starting at x=480.
        RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams((int) ((float) (viewWidth / 2) - (float) blurPadding), viewHeight - blurPadding);
        firstLayoutParams.addRule(9);
        firstImage.setLayoutParams(firstLayoutParams);
        RelativeLayout.LayoutParams centerLeftParams = new RelativeLayout.LayoutParams((int) ((float) (viewWidth / 2) - (float) blurPadding), viewHeight - blurPadding);
        centerLeftParams.setMargins((viewWidth / 2) - blurPadding, 0, 0, 0);
        centerLeftImage.setLayoutParams(centerLeftParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        backgroundLayout.addView(captureLayout);
        // hasChanged restores each pane's own saved pivot so a rebuilt layout keeps the previous
        // pan. Otherwise every pane only gets the shared zoom level. firstPivot and
        // mirrorScrollPosition must be non-null once hasChanged is true.
        if (hasChanged) {
            firstImage.setZoom(currentZoom, firstPivot.x, firstPivot.y);
            centerLeftImage.setZoom(currentZoom, mirrorScrollPosition.x, mirrorScrollPosition.y);
        } else {
            firstImage.setZoom(currentZoom);
            centerLeftImage.setZoom(currentZoom);
        }
        // Listeners are attached only after the new panes exist, because they refer to the freshly
        // created firstImage and centerLeftImage.
        setupListeners();
        setupTouchListeners2();
    }

    public void setupThreeMirrorsVertical() {
        clearTileViews();
        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        captureLayoutParams.addRule(13);
        captureLayout.setLayoutParams(captureLayoutParams);
        computeFrameSize(layoutMode);
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        shapeParams.addRule(13);

        // Three stacked strips each take a third of the height minus two thirds of blurPadding.
        // Example: viewHeight 900 and blurPadding 30 give strips 280 tall at y=0, 280 and 560.
        RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams(viewWidth, (viewHeight / 3) - ((blurPadding * 2) / 3));
        firstLayoutParams.addRule(10);
        firstImage.setLayoutParams(firstLayoutParams);
        RelativeLayout.LayoutParams centerLeftParams = new RelativeLayout.LayoutParams(viewWidth, (viewHeight / 3) - ((blurPadding * 2) / 3));
        centerLeftParams.setMargins(0, (viewHeight / 3) - ((blurPadding * 2) / 3), 0, 0);
        centerLeftImage.setLayoutParams(centerLeftParams);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(viewWidth, (viewHeight / 3) - ((blurPadding * 2) / 3));
        // The third strip's offset subtracts the padding share twice, so it butts against the
        // second strip rather than starting at a plain 2/3 of the height.
        centerParams.setMargins(0, ((viewHeight / 3) * 2) - ((blurPadding * 2) / 3) * 2, 0, 0);

        centerImage.setLayoutParams(centerParams);
        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        // pivotC is needed in addition to the two-pane pivots, since the third pane restores its
        // own pan.
        if (hasChanged) {
            firstImage.setZoom(currentZoom, firstPivot.x, firstPivot.y);
            centerLeftImage.setZoom(currentZoom, mirrorScrollPosition.x, mirrorScrollPosition.y);
            centerImage.setZoom(currentZoom, pivotC.x, pivotC.y);
        } else {
            firstImage.setZoom(currentZoom);
            centerLeftImage.setZoom(currentZoom);
            centerImage.setZoom(currentZoom);
        }
        // captureLayout is attached only after its children are sized and zoomed.
        backgroundLayout.addView(captureLayout);
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
    }

    public void setupThreeMirrorsHorizontal() {
        clearTileViews();
        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        captureLayoutParams.addRule(13);
        captureLayout.setLayoutParams(captureLayoutParams);
        computeFrameSize(layoutMode);
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        shapeParams.addRule(13);

        // This is the horizontal counterpart of the stacked layout. Example: viewWidth 900 and
        // blurPadding 30 give columns 280 wide at x=0, 280 and 560, each viewHeight minus
        // blurPadding tall.
        RelativeLayout.LayoutParams firstLayoutParams = new RelativeLayout.LayoutParams((viewWidth / 3) - ((blurPadding * 2) / 3), viewHeight - blurPadding);
        firstLayoutParams.addRule(9);
        firstImage.setLayoutParams(firstLayoutParams);
        RelativeLayout.LayoutParams centerLeftParams = new RelativeLayout.LayoutParams((viewWidth / 3) - ((blurPadding * 2) / 3), viewHeight - blurPadding);
        centerLeftParams.setMargins((viewWidth / 3) - ((blurPadding * 2) / 3), 0, 0, 0);

        centerLeftImage.setLayoutParams(centerLeftParams);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams((viewWidth / 3) - ((blurPadding * 2) / 3), viewHeight - blurPadding);
        centerParams.setMargins(((viewWidth / 3) * 2) - ((blurPadding * 2) / 3) * 2, 0, 0, 0);

        centerImage.setLayoutParams(centerParams);
        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        if (hasChanged) {
            firstImage.setZoom(currentZoom, firstPivot.x, firstPivot.y);
            centerLeftImage.setZoom(currentZoom, mirrorScrollPosition.x, mirrorScrollPosition.y);
            centerImage.setZoom(currentZoom, pivotC.x, pivotC.y);
        } else {
            firstImage.setZoom(currentZoom);
            centerLeftImage.setZoom(currentZoom);
            centerImage.setZoom(currentZoom);
        }
        backgroundLayout.addView(captureLayout);
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
    }

    /**
     * Adds a bitmap as a new sticker on top of stickerView and makes it current. The sticker is
     * added to the view before its bitmap is set.
     */
    public void addStickerFromBitmap(Bitmap bitmap) {
        final StickerView sticker = new StickerView(this);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        relativeLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        stickerView.addView(sticker, relativeLayout);
        // The longer side of the sticker is scaled to half the frame width
        if (bitmap.getWidth() >= bitmap.getHeight()) {
            int halfWidth = viewWidth / 2;
            bitmap = Util.resizeBitmap(bitmap, halfWidth,
                    (halfWidth * bitmap.getHeight()) / bitmap.getWidth());
        } else {
            int halfWidth = viewWidth / 2;
            bitmap = Util.resizeBitmap(bitmap, (halfWidth * bitmap.getWidth())
                    / bitmap.getHeight(), halfWidth);
        }
        sticker.setBitmap(bitmap);
        // The creation time in milliseconds serves as the tag. Two stickers added within the same
        // millisecond share a tag.
        sticker.setTag("" + System.currentTimeMillis());
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The sticker is dropped from both the bookkeeping list and the view, so the two
                // stay in step.
                stickerViews.remove(sticker);
                stickerView.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // Only one item can be in edit mode at a time. This clears the text bubble and
                // every decorated view in stickerLayer before moving the selection.
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }
                for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                    View view = stickerLayer.getChildAt(i);
                    if (view instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) view).setDecorateViewSelected(false);
                    } else if (view instanceof CanvasTextView) {
                        ((CanvasTextView) view).setDecorateViewSelected(false);
                    }
                }

                // selectedSticker must already be set, presumably by setCurrentSticker, before any
                // edit callback fires.
                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of stickerViews, which is treated as the top. If it
                // is already last, nothing changes. Only the list order changes here, not the
                // child order in stickerView.
                int currentIndex = stickerViews.indexOf(stickerView);

                if (currentIndex == stickerViews.size() - 1) {
                    return;
                }

                StickerView sticker = (StickerView) stickerViews.remove(currentIndex);
                stickerViews.add(stickerViews.size(), sticker);
            }
        });

        relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        stickerViews.add(sticker);
        setCurrentSticker(sticker);
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so OK or Cancel are the only
     * ways out. Neither parameter is read apart from str.
     */
    protected void showTextInputDialog(String str, boolean z) {
        final Dialog dialog = new Dialog(MyMirrorActivity.this);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.input_dialog);
        dialog.setCancelable(false);
        final EditText input = dialog.findViewById(R.id.edittext);
        input.setText(str);
        input.setSelection(input.getText().length());
        input.requestFocus();
        Button cancleBtn = dialog.findViewById(R.id.cancels);
        ((Button) dialog.findViewById(R.id.okay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is blank after trimming is rejected with an inline error. The
                // untrimmed text is what gets stored in inputText.
                if (input.getText().toString().trim().isEmpty()) {
                    input.setError(getString(R.string.et_error));
                } else {
                    inputText = input.getText().toString();
                    // The sticker area slides back to its resting position once text is accepted.
                    stickerView.animate().translationY(0);
                    dialog.dismiss();
                }
            }
        });
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        dialog.show();
    }

    /**
     * This is the same as addStickerFromBitmap, except the bitmap is decoded from a file path and
     * the path itself is the tag. The path must decode, or getWidth is called on null.
     */
    public void addStickerFromPath(String string) {
        final StickerView sticker = new StickerView(this);
        RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        relativeLayout.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.image);
        relativeLayout.addRule(RelativeLayout.ALIGN_TOP, R.id.image);
        this.stickerView.addView(sticker, relativeLayout);
        Bitmap decodeFile = BitmapFactory.decodeFile(string);
        if (decodeFile.getWidth() >= decodeFile.getHeight()) {
            int halfWidth = viewWidth / 2;
            decodeFile = Util.resizeBitmap(decodeFile, halfWidth,
                    (halfWidth * decodeFile.getHeight()) / decodeFile.getWidth());
        } else {
            int halfWidth = viewWidth / 2;
            decodeFile = Util.resizeBitmap(decodeFile, (halfWidth * decodeFile.getWidth()) / decodeFile.getHeight(),
                    halfWidth);
        }
        sticker.setBitmap(decodeFile);
        sticker.setTag(string);
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                stickerViews.remove(sticker);
                stickerView.removeView(sticker);
            }

            @Override
            public void onEdit(StickerView stickerView) {

                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }

                for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                    View view = stickerLayer.getChildAt(i);
                    if (view instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) view).setDecorateViewSelected(false);
                    } else if (view instanceof CanvasTextView) {
                        ((CanvasTextView) view).setDecorateViewSelected(false);
                    }
                }

                selectedSticker.setInEdit(false);
                selectedSticker = stickerView;
                selectedSticker.setInEdit(true);

            }

            @Override
            public void onTop(StickerView stickerView) {
                int currentIndex = stickerViews.indexOf(stickerView);

                if (currentIndex == stickerViews.size() - 1) {
                    return;
                }

                StickerView sticker = (StickerView) stickerViews.remove(currentIndex);
                stickerViews.add(stickerViews.size(), sticker);
            }
        });

        relativeLayout = new RelativeLayout.LayoutParams(-1, -1);
        stickerViews.add(sticker);
        setCurrentSticker(sticker);
    }

    public void hidesubefet() {
        hideSubEffectContainer();
    }

    /**
     * Request codes: 120 and 1220 come from text editors, 2005 returns a sticker image path, 1266
     * opens the opacity and sub-options panel, and 1 is the gallery pick. Result code -1 is
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == EDITOR_MRROR_EFFECT_REQUEST && i2 == -1 && intent != null) {
            // The returned text is read but not used. Only the toolbar is hidden.
            intent.getStringExtra("myText");
            mainToolbar.setVisibility(View.GONE);
        }
        if (i == 1220 && i2 == -1 && intent != null) {
            intent.getStringExtra("myText");
            mainToolbar.setVisibility(View.GONE);
        }

        // Any failure here, such as a missing MESSAGE extra, is caught and logged so the other
        // request-code checks still run.
        try {
            // Code 2005 is handled whatever the result code, as long as data came back.
            if (i == 2005) {
                if (intent == null) {
                    return;
                }
                if (intent.getStringExtra("MESSAGE").equalsIgnoreCase("done")) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(intent.getStringExtra("BitmapImage"));

                    addStickerFromBitmap(decodeFile);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This branch calls getStringExtra on intent without a null check, unlike the other
        // branches.
        if (i == ACTIVITY_REQUEST_CODE && i2 == -1) {
            Log.d("stickerPathhhh", "" + intent.getStringExtra("path"));


            try {
                mainToolbar.setVisibility(View.GONE);
                opacitySeekBarLayout.setVisibility(View.VISIBLE);
                if (subOptionsLayout.getVisibility() != View.VISIBLE) {
                    subOptionsLayout.setVisibility(View.VISIBLE);
                    subOptionsLayout.startAnimation(galleryAnimation);
                }
                if (cropPanel.getVisibility() == View.VISIBLE) {
                    cropPanel.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        // Image picked from the gallery: resolve its file path and rebuild the mirror layout
        if (i == 1 && i2 == -1 && intent != null) {
            // "_data" is the MediaStore column that holds a file path. If the content URI has no
            // such column, getColumnIndex returns -1.
            String[] strArr = {"_data"};
            Cursor query = getContentResolver().query(intent.getData(), strArr, null, null, null);
            if (query != null) {
                query.moveToFirst();
                currentFilterName = query.getString(query.getColumnIndex(strArr[0]));
                query.close();
                sourceBitmap = ImageUtils.getInstance().decodeBitmap(currentFilterName);

                // backupBitmap keeps the decoded image so sourceBitmap can be restored after
                // applyPhotoLayout runs with cachedBitmap as its source.
                backupBitmap = sourceBitmap;
                hasChanged = true;
                computeFrameSize(layoutMode);
                cachedBitmap = sourceBitmap;
                sourceBitmap = cachedBitmap;
                applyPhotoLayout(defaultMode);
                sourceBitmap = backupBitmap;
                if (mirrorEnabled) {
                    // With the mirror effect on, the background becomes a blurred copy of the new
                    // image, and then originalBitmap is recycled. No drawn view may still
                    // reference it.
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), cachedBitmap)));
                    originalBitmap.recycle();
                }
                // The overlay icons are raised again because the rebuilt layout was added on top
                // of them.
                if (blurIcon.getVisibility() == View.VISIBLE) {
                    blurIcon.bringToFront();
                }
                if (cropIcon.getVisibility() == View.VISIBLE) {
                    cropIcon.bringToFront();
                }
                if (bottomIcon.getVisibility() == View.VISIBLE) {
                    bottomIcon.bringToFront();
                }
                return;
            }
            // This is reached only when the content resolver returns no cursor.
            Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the topmost open panel first, in this fixed priority order. The discard
        // dialog appears only when nothing is open.
        if (containerLayout.getVisibility() == View.VISIBLE) {
            containerLayout.startAnimation(hideAnimation);
            containerLayout.setVisibility(View.GONE);

        } else if (extraPanel.getVisibility() == View.VISIBLE) {
            extraPanel.startAnimation(hideAnimation);
            extraPanel.setVisibility(View.GONE);

        } else if (bottomPanel2.getVisibility() == View.VISIBLE) {
            bottomPanel2.startAnimation(hideAnimation);
            bottomPanel2.setVisibility(View.GONE);

        } else if (lnr_subefcet_container.getVisibility() == 0) {
            lnr_subefcet_container.setVisibility(View.GONE);
        } else if (lnr_filterlay.getVisibility() == 0) {
            lnr_filterlay.setVisibility(View.GONE);
        } else if (optionsBar.getVisibility() == View.VISIBLE) {
            optionsBar.setVisibility(View.GONE);
        } else if (effectList.getVisibility() == View.VISIBLE) {
            effectList.startAnimation(hideAnimation);
            effectList.setVisibility(View.GONE);

        } else if (cropPanel.getVisibility() == View.VISIBLE || subOptionsLayout.getVisibility() == View.VISIBLE) {
            if (cropPanel.getVisibility() == View.VISIBLE) {
                cropPanel.setVisibility(View.GONE);
                cropPanel.startAnimation(hideAnimation);
                mainToolbar.setVisibility(View.VISIBLE);
            }
            if (subOptionsLayout.getVisibility() == View.VISIBLE) {
                subOptionsLayout.setVisibility(View.GONE);
                subOptionsLayout.startAnimation(hideAnimation);
                mainToolbar.setVisibility(View.VISIBLE);

            }

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.discard_msg)).setCancelable(false).setPositiveButton(getString(R.string.discard_btn), new DiscardExitListener()).setNegativeButton(getString(R.string.cancel), new CancelDismissListener());
            builder.create().show();
        }
    }
}
