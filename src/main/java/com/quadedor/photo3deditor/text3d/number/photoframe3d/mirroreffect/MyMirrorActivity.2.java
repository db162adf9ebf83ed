package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.Util.Utills;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Adapter.GalleryAdapter;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.Util;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas.CanvasTextView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Mirror Effect Editor
 * ═══════════════════════════════════════════════════════════
 * Shows a photo in a choice of mirrored tile layouts and lets
 * the user add stickers on top of the mirrored collage.
 */
public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {

    // ─── Static state ────────────────────────────────────────
    public static StickerView selectedSticker;  // currently focused sticker
    public static FrameLayout stickerLayer;          // layer holding sticker and text views
    public static boolean galleryOpen = false;

    // ─── Image views for the mirror tiles ─────────────────────
    TouchImageView firstTile, secondTile, thirdTile, fourthTile,
            fifthTile, sixthTile, seventhTile, eighthTile,
            ninthTile;

    // ─── Layout root views ────────────────────────────────────
    RelativeLayout backgroundLayout;    // gets the blurred background when blur is on
    RelativeLayout contentLayout;
    RelativeLayout shapeLayout;
    RecyclerView effectRecyclerView;    // sticker thumbnail list

    // ─── Toolbar icon views ───────────────────────────────────
    ImageView effectIcon;
    ImageView stickerIcon;
    ImageView textIcon;
    ImageView colorIcon;
    ImageView animalIcon;
    ImageView abcIcon;
    ImageView neonIcon;
    ImageView blurIcon;
    ImageView cropIcon;
    ImageView bottomIcon;

    // ─── Image data ───────────────────────────────────────────
    Bitmap originalBitmap;
    Bitmap croppedBitmap;
    Bitmap sourceBitmap;        // active source bitmap used to render mirror tiles
    Bitmap backgroundBitmap;
    boolean blurEnabled;        // true = show blurred version of the source as backdrop
    Drawable drawable;

    // ─── Layout state ─────────────────────────────────────────
    int viewMode;
    int layoutMode;     // layout applied by applyPreviewBitmap
    int currentMode;    // last-applied layout mode

    // ─── Render size ──────────────────────────────────────────
    int viewWidth;           // stickers are sized to half of this
    DisplayMetrics metrics;  // current screen metrics

    // ─── Helpers ──────────────────────────────────────────────
    Animation slideUpAnim;              // slide-in animation for gallery panel
    private String[] stickerAssetList;  // asset file names
    private GalleryAdapter stickerAdapter;
    private ArrayList<View> stickerViews; // ordered list of sticker views (top = last)
    private BubbleTextView activeTextView;
    public com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect.StickerView stickerContainer;

    // ─── Pivot points of the nine tiles ───────────────────────
    PointF pivotA, pivotB, pivotC, pivotD, pivotE, pivotF, pivotG, pivotH, pivotI;

    // ─── Misc ─────────────────────────────────────────────────
    Context context;

    // ─────────────────────────────────────────────────────────
    // Pivot-coordinate initialisation
    // ─────────────────────────────────────────────────────────

    /**
     * Allocates the nine PointF pivot slots and sets each to the image centre.
     */
    private void initPivots() {
        // All nine pivots are created together so none of them is null when first read.
        pivotA = new PointF();
        pivotB = new PointF();
        pivotC = new PointF();
        pivotD = new PointF();
        pivotE = new PointF();
        pivotF = new PointF();
        pivotG = new PointF();
        pivotH = new PointF();
        pivotI = new PointF();

        // Default all pivot points to image centre
        pivotI.y = 0.5f;
        pivotI.x = 0.5f;
        pivotH.y = 0.5f;
        pivotG.y = 0.5f;
        pivotH.x = 0.5f;
        pivotG.x = 0.5f;
        pivotF.y = 0.5f;
        pivotE.y = 0.5f;
        pivotF.x = 0.5f;
        pivotE.x = 0.5f;
        pivotD.y = 0.5f;
        pivotC.y = 0.5f;
        pivotD.x = 0.5f;
        pivotC.x = 0.5f;
        pivotB.y = 0.5f;
        pivotA.y = 0.5f;
        pivotB.x = 0.5f;
        pivotA.x = 0.5f;
    }

    // ─────────────────────────────────────────────────────────
    // Gallery loading
    // ─────────────────────────────────────────────────────────

    /**
     * Loads all thumbnail assets from assets/texts/ whose names contain
     * "thumb_" and binds them into the RecyclerView.
     */
    private void loadTextGallery() {
        try {
            // If listing throws, the previous contents of stickerAssetList stay in place and the
            // null check below does not catch that case.
            stickerAssetList = getAssets().list("texts");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stickerAssetList != null) {
            List<String> thumbPaths = new ArrayList<>();
            for (String file : stickerAssetList) {
                // Only names containing "thumb_" are kept, and the folder prefix is added so each
                // entry is a full asset path. An empty folder gives an empty adapter, but the
                // panel is still shown.
                if (file.contains("thumb_")) {
                    thumbPaths.add("texts/" + file);
                }
            }
            // The field is replaced with the filtered paths, so it no longer holds the raw
            // listing.
            stickerAssetList = thumbPaths.toArray(new String[thumbPaths.size()]);

            // A new adapter is built on every load, so the click listener must be attached again
            // each time.
            stickerAdapter = new GalleryAdapter(stickerAssetList, this);
            effectRecyclerView.startAnimation(slideUpAnim);
            effectRecyclerView.setVisibility(View.VISIBLE);
            effectRecyclerView.setAdapter(stickerAdapter);
            // The listener is attached after the adapter exists; calling it earlier would act on
            // the previous adapter or on null.
            setGalleryListener();
        }
    }

    /**
     * Loads all thumbnail assets from assets/neons/ whose names contain "thumb_".
     * (Reuses the same RecyclerView / adapter as loadTextGallery.)
     */
    private void loadNeonGallery() {
        try {
            // This follows the same flow as loadTextGallery, using the neons folder, and it
            // replaces the shared adapter and the list of asset names.
            stickerAssetList = getAssets().list("neons");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stickerAssetList != null) {
            List<String> thumbPaths = new ArrayList<>();
            for (String file : stickerAssetList) {
                if (file.contains("thumb_")) {
                    thumbPaths.add("neons/" + file);
                }
            }
            // After this line the shared field holds only neons paths.
            stickerAssetList = thumbPaths.toArray(new String[thumbPaths.size()]);

            stickerAdapter = new GalleryAdapter(stickerAssetList, this);
            effectRecyclerView.startAnimation(slideUpAnim);
            effectRecyclerView.setVisibility(View.VISIBLE);
            effectRecyclerView.setAdapter(stickerAdapter);
            setGalleryListener();
        }
    }

    /**
     * Click listener for gallery items.
     * When a thumbnail is tapped: load an interstitial ad once,
     * close the gallery, and add the sticker to the layer.
     */
    private void setGalleryListener() {
        stickerAdapter.setOnItemClickListener(new GalleryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, String assetPath) {
                // The flag is cleared before loading, so only the first item tap after it is set
                // loads an interstitial.
                if (Utills.adsEnabled) {
                    Utills.adsEnabled = false;
                    Utills.loadInterstitial(context);
                }
                // The gallery is closed before the sticker is added, so the ad step runs ahead of
                // the sticker appearing.
                closeGallery();
                addSticker(assetPath);
            }
        });
    }

    /**
     * If the gallery was marked open, clears the flag and shows an interstitial ad.
     */
    private void closeGallery() {
        // The flag is cleared first, so repeated calls show the ad at most once per opening.
        if (galleryOpen) {
            galleryOpen = false;
            Util.showInterstitialAd(this);
        }
    }

    // ─────────────────────────────────────────────────────────
    // Static utility: RenderScript blur
    // ─────────────────────────────────────────────────────────

    /**
     * Returns a blurred copy of the supplied bitmap using Android RenderScript.
     * The source is first scaled down to 40% and the result is returned
     * at that reduced size.
     *
     * @param context Application or activity context (must not be null).
     * @param bitmap  Source bitmap to blur.
     * @return New blurred bitmap; the original is not modified.
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        // Blurring a 40% copy cuts the pixel count to about 16% and widens the blur's apparent
        // spread on screen. For example, 1000x750 becomes 400x300. Math.round keeps odd sizes
        // close: 333 * 0.4 = 133.2, which rounds to 133.
        int scaledW = Math.round(bitmap.getWidth() * 0.4f);
        int scaledH = Math.round(bitmap.getHeight() * 0.4f);
        Bitmap scaledInput = Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, false);
        // The output is created from the scaled input so both allocations have the same size and
        // config, which forEach requires.
        Bitmap output = Bitmap.createBitmap(scaledInput);

        // Set up RenderScript pipeline
        RenderScript rs = RenderScript.create(context);
        // U8_4 matches the 4-channel 8-bit layout of an ARGB_8888 bitmap; other bitmap configs
        // would not match this element.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation inAlloc  = Allocation.createFromBitmap(rs, scaledInput);
        Allocation outAlloc = Allocation.createFromBitmap(rs, output);

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; 9.5 falls inside that range.
        blurScript.setRadius(9.5f);
        blurScript.setInput(inAlloc);
        blurScript.forEach(outAlloc);
        // forEach writes only into the allocation, so the result must be copied back before the
        // bitmap holds the blurred pixels.
        outAlloc.copyTo(output);

        return output;
    }

    // ─────────────────────────────────────────────────────────
    // Utility: Matrix-based scale
    // ─────────────────────────────────────────────────────────

    /**
     * Scales a bitmap to the given size using a Matrix postScale call.
     */
    private Bitmap scaleBitmap(Bitmap source, int targetW, int targetH) {
        int srcW = source.getWidth();
        int srcH = source.getHeight();
        Matrix matrix = new Matrix();
        // Separate factors for each axis allow the aspect ratio to change. For example, 200x100 to
        // 100x100 uses scale factors of 0.5 and 1.0.
        matrix.postScale((float) targetW / srcW, (float) targetH / srcH);
        // Filtering is off, so the scaled result uses nearest-neighbour sampling.
        return Bitmap.createBitmap(source, 0, 0, srcW, srcH, matrix, false);
    }

    // ─────────────────────────────────────────────────────────
    // Toolbar icon highlight helper
    // ─────────────────────────────────────────────────────────

    /**
     * Tints all toolbar icons with white, then tints the selected icon with
     * the accent colour so the user can see which tool is currently active.
     */
    private void highlightToolView(View selectedIcon) {
        // Only these seven icons are reset; blurIcon, cropIcon and bottomIcon keep their tint.
        ImageView[] allIcons = {
                effectIcon, stickerIcon, textIcon,
                colorIcon, animalIcon, abcIcon, neonIcon
        };
        for (ImageView icon : allIcons) {
            if (icon instanceof ImageView) {
                // Reset every icon to white
                icon.setImageTintList(
                        ColorStateList.valueOf(getResources().getColor(
                                com.quadedor.photo3deditor.text3d.number.photoframe3d.R.color.colorWhite)));
            }
        }
        // Highlight the tapped icon with the accent colour
        ((ImageView) selectedIcon).setImageTintList(
                ColorStateList.valueOf(getResources().getColor(
                        com.quadedor.photo3deditor.text3d.number.photoframe3d.R.color.selected)));
    }

    // ─────────────────────────────────────────────────────────
    // Sticker / view selection state
    // ─────────────────────────────────────────────────────────

    /**
     * Deselects any previously selected sticker or text view,
     * then makes the supplied sticker the active selection.
     */
    private void setCurrentSticker(StickerView newSelection) {
        // The previous selection and any active text leave edit mode before the new sticker takes
        // over, so at most one item shows edit handles.
        if (selectedSticker != null) {
            selectedSticker.setInEdit(false);
        }
        if (activeTextView != null) {
            activeTextView.setInEdit(false);
        }
        selectedSticker = newSelection;
    }

    // ─────────────────────────────────────────────────────────
    // View rendering helper
    // ─────────────────────────────────────────────────────────

    /**
     * Captures the visual content of any View (including children) into a Bitmap.
     * The background is drawn first, or white if the view has none.
     *
     * @param view      The view to capture.
     * @return A new ARGB_8888 bitmap of the view's current appearance.
     */
    private Bitmap captureView(View view) {
        // The view must already be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bg = view.getBackground();
        // Drawing the background first puts it under the view's content, and white fills in where
        // the view has no background.
        if (bg != null) bg.draw(canvas);
        else canvas.drawColor(Color.WHITE);  // fallback: white background
        // draw() also paints the background when one is present, so it is drawn twice.
        view.draw(canvas);
        return bitmap;
    }

    // ─────────────────────────────────────────────────────────
    // Applying a new source bitmap
    // ─────────────────────────────────────────────────────────

    /**
     * Renders the current layout mode with the given bitmap (or the current
     * source if null), then refreshes the blurred background if enabled.
     */
    private void applyPreviewBitmap(Bitmap srcOverride) {
        // Use the override bitmap if provided; otherwise keep the current source
        croppedBitmap = (srcOverride != null) ? srcOverride : sourceBitmap;
        // Sets the source to the chosen bitmap before rendering because applyLayoutMode reads
        // sourceBitmap; croppedBitmap is set too, since applyLayoutMode prefers it whenever it is
        // non-null.
        sourceBitmap = croppedBitmap;

        // Apply the current layout with the chosen source bitmap
        applyLayoutMode(layoutMode);

        // Restore sourceBitmap to the original bitmap
        sourceBitmap = originalBitmap;

        // Blurs croppedBitmap, the bitmap just rendered, so the backdrop always matches the tiles
        // shown; when blur is off the existing background is left untouched.
        if (blurEnabled) {
            // Draw a blurred version of the source as the background layer
            Bitmap blurred = blurBitmap(getApplicationContext(), croppedBitmap);
            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurred));
            backgroundBitmap.recycle();
        }

        // Keep the overlay badges on top of all image tile views
        if (blurIcon.getVisibility() == View.VISIBLE) blurIcon.bringToFront();
        if (cropIcon.getVisibility() == View.VISIBLE) cropIcon.bringToFront();
        if (bottomIcon.getVisibility() == View.VISIBLE) bottomIcon.bringToFront();
    }

    // ─────────────────────────────────────────────────────────
    // Sticker overlay management
    // ─────────────────────────────────────────────────────────

    /**
     * Creates a new StickerView for the given asset file and adds it to
     * the sticker container. The sticker is sized to half of viewWidth
     * while preserving its aspect ratio. An operation listener is
     * attached so the user can remove, select or bring-to-front a sticker.
     *
     * @param assetFileName Thumbnail asset path; "thumb_" is stripped to get the full-resolution asset.
     */
    private void addSticker(String assetFileName) {
        final StickerView stickerView = new StickerView(this);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Both rules tie the sticker's vertical bounds to the view with id image, so stickers
        // share the photo's area.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM,
                com.quadedor.photo3deditor.text3d.number.photoframe3d.R.id.image);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP,
                com.quadedor.photo3deditor.text3d.number.photoframe3d.R.id.image);

        stickerContainer.addView(stickerView, layoutParams);

        // Load the full-resolution asset and scale it to half of viewWidth
        Bitmap original = Util.loadAssetBitmap(this, assetFileName.replace("thumb_", ""));
        Bitmap scaled;
        // The longer side of the sticker is set to half the view width, and the aspect ratio is
        // kept.
        int halfWidth = viewWidth / 2;
        // A square asset takes this branch, so both sides become halfWidth.
        if (original.getWidth() >= original.getHeight()) {
            // Landscape sticker — limit final width
            int scaledH = original.getHeight() * halfWidth / original.getWidth();
            scaled = Util.resizeBitmap(original, halfWidth, scaledH);
        } else {
            // Portrait sticker — limit final height
            int scaledW = original.getWidth() * halfWidth / original.getHeight();
            scaled = Util.resizeBitmap(original, scaledW, halfWidth);
        }

        stickerView.setBitmap(scaled);
        // The tag keeps the asset path, including "thumb_", for code that later identifies the
        // sticker.
        stickerView.setTag(assetFileName);  // store asset name

        // Wire up the operation listener (delete / select / bring-to-front)
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDelete() {
                // Remove this sticker from the layer
                stickerViews.remove(stickerView);
                stickerContainer.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView editedSticker) {
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }

                // Deselect all other stickers and text views in the layer
                for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                    View child = stickerLayer.getChildAt(i);
                    if (child instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                        ((com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) child).setDecorateViewSelected(false);
                    } else if (child instanceof CanvasTextView) {
                        ((CanvasTextView) child).setDecorateViewSelected(false);
                    }
                }
                // selectedSticker is static and is set whenever a sticker is added, so it is
                // expected to be non-null here.
                selectedSticker.setInEdit(false);

                // Make the tapped sticker the selected one
                selectedSticker = editedSticker;
                selectedSticker.setInEdit(true);
            }

            @Override
            public void onTop(StickerView bringToFront) {
                // "Bring to front" — move the sticker to the end of the list
                int index = stickerViews.indexOf(bringToFront);
                // If this sticker is already last in the list, the list is left as it is.
                if (index == stickerViews.size() - 1) return; // already on top
                StickerView sticker = (StickerView) stickerViews.remove(index);
                // Appending at size() moves the sticker to the end of stickerViews, the "top"
                // position for that list.
                stickerViews.add(stickerViews.size(), sticker);
            }
        });

        new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The sticker is added to the list last, so newer stickers sit later in the order.
        stickerViews.add(stickerView);

        // Immediately select the new sticker
        setCurrentSticker(stickerView);
    }


    // ─────────────────────────────────────────────────────────
    // Layout mode — the core mirror-rendering logic
    // ─────────────────────────────────────────────────────────

    /**
     * Applies one of the layout modes 0-27 to the mirror tiles: each visible
     * tile gets either the source bitmap or a flipped copy of it.
     * Unknown modes are ignored.
     *
     * @param mode Mode index 0-27.
     */
    private void applyLayoutMode(int mode) {
        // Prefer the cropped bitmap when one is set
        if (croppedBitmap != null) sourceBitmap = croppedBitmap;

        // Each case records currentMode and returns, so only the tiles the mode uses are updated
        // and the others keep what they had. Modes 0-8 set two tiles, 9-13 set three, 14-25 set
        // four, and 26-27 set all nine.
        switch (mode) {
            // ── 2-tile modes ────────────────────────────────────────────
            case 0:
                currentMode = 0;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 2));
                return;
            case 1:
                currentMode = 1;
                firstTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 2));
                secondTile.setImageBitmap(sourceBitmap);
                return;
            case 2:
                currentMode = 2;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(sourceBitmap);
                return;
            case 3: {
                currentMode = 3;
                // One flipped bitmap is shared across the tiles that need it, instead of calling
                // flipBitmap once per tile.
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(flipped);
                return;
            }
            case 4:
                currentMode = 4;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 1));
                return;
            case 5:
                currentMode = 5;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 1));
                return;
            case 6:
                currentMode = 6;
                firstTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 1));
                secondTile.setImageBitmap(sourceBitmap);
                return;
            case 7:
                currentMode = 7;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(sourceBitmap);
                return;
            case 8:
                currentMode = 8;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 2));
                return;

            // ── 3-tile modes ────────────────────────────────────────────
            case 9:
                currentMode = 9;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(sourceBitmap);
                thirdTile.setImageBitmap(sourceBitmap);
                return;
            case 10: {
                currentMode = 10;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(flipped);
                thirdTile.setImageBitmap(flipped);
                return;
            }
            case 11:
                currentMode = 11;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(sourceBitmap);
                thirdTile.setImageBitmap(sourceBitmap);
                return;
            case 12: {
                currentMode = 12;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(flipped);
                thirdTile.setImageBitmap(flipped);
                return;
            }
            case 13:
                currentMode = 13;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 2));
                thirdTile.setImageBitmap(sourceBitmap);
                return;

            // ── 4-tile modes ────────────────────────────────────────────
            case 14: {
                currentMode = 14;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(sourceBitmap);
                thirdTile.setImageBitmap(flipped);
                fourthTile.setImageBitmap(flipped);
                return;
            }
            case 15: {
                currentMode = 15;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(flipped);
                thirdTile.setImageBitmap(sourceBitmap);
                fourthTile.setImageBitmap(sourceBitmap);
                return;
            }
            case 16:
                currentMode = 16;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(sourceBitmap);
                thirdTile.setImageBitmap(sourceBitmap);
                fourthTile.setImageBitmap(sourceBitmap);
                return;
            case 17: {
                currentMode = 17;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(flipped);
                thirdTile.setImageBitmap(sourceBitmap);
                fourthTile.setImageBitmap(flipped);
                return;
            }
            case 18: {
                currentMode = 18;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(sourceBitmap);
                thirdTile.setImageBitmap(flipped);
                fourthTile.setImageBitmap(sourceBitmap);
                return;
            }
            case 19: {
                currentMode = 19;
                // Combining flip 1 and flip 2 gives the fourth tile both flips. The third and
                // fourth tiles reuse the flip-1 result.
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 1);
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 2));
                thirdTile.setImageBitmap(flipped);
                fourthTile.setImageBitmap(Constant.flipBitmap(flipped, 2));
                return;
            }
            case 20: {
                currentMode = 20;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(sourceBitmap);
                // Flip 1 is applied to the flip-2 result, so the third tile gets both flips. The
                // fourth tile gets flip 1 alone.
                thirdTile.setImageBitmap(Constant.flipBitmap(flipped, 1));
                fourthTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 1));
                return;
            }
            case 21: {
                currentMode = 21;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 1);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(Constant.flipBitmap(flipped, 2));
                thirdTile.setImageBitmap(sourceBitmap);
                fourthTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 2));
                return;
            }
            case 22: {
                currentMode = 22;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                // The first tile gets both flips; the others get flip 1 alone, flip 2 alone, or no
                // flip.
                firstTile.setImageBitmap(Constant.flipBitmap(flipped, 1));
                secondTile.setImageBitmap(Constant.flipBitmap(sourceBitmap, 1));
                thirdTile.setImageBitmap(flipped);
                fourthTile.setImageBitmap(sourceBitmap);
                return;
            }
            case 23:
                currentMode = 23;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(sourceBitmap);
                thirdTile.setImageBitmap(sourceBitmap);
                fourthTile.setImageBitmap(sourceBitmap);
                return;
            case 24: {
                currentMode = 24;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(flipped);
                thirdTile.setImageBitmap(flipped);
                fourthTile.setImageBitmap(flipped);
                return;
            }
            case 25: {
                currentMode = 25;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(flipped);
                thirdTile.setImageBitmap(sourceBitmap);
                fourthTile.setImageBitmap(flipped);
                return;
            }

            // ── 9-tile modes ─────────────────────────────────────────────
            case 26: {
                currentMode = 26;
                Bitmap flipped = Constant.flipBitmap(sourceBitmap, 2);
                firstTile.setImageBitmap(flipped);
                secondTile.setImageBitmap(flipped);
                thirdTile.setImageBitmap(flipped);
                fourthTile.setImageBitmap(flipped);
                fifthTile.setImageBitmap(flipped);
                sixthTile.setImageBitmap(flipped);
                seventhTile.setImageBitmap(flipped);
                eighthTile.setImageBitmap(flipped);
                ninthTile.setImageBitmap(flipped);
                return;
            }
            case 27:
                currentMode = 27;
                firstTile.setImageBitmap(sourceBitmap);
                secondTile.setImageBitmap(sourceBitmap);
                thirdTile.setImageBitmap(sourceBitmap);
                fourthTile.setImageBitmap(sourceBitmap);
                fifthTile.setImageBitmap(sourceBitmap);
                sixthTile.setImageBitmap(sourceBitmap);
                seventhTile.setImageBitmap(sourceBitmap);
                eighthTile.setImageBitmap(sourceBitmap);
                ninthTile.setImageBitmap(sourceBitmap);
                return;
            // Modes outside 0-27 change neither the tiles nor currentMode.
            default:
                return;
        }
    }
}
