package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;

/**
 * Mirror editor screen that rebuilds a grid of TouchImageView tiles inside captureLayout for each
 * layout mode. The whole grid is captured and blurred as the screen background while mirrorEnabled
 * is set.
 */
public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    int screenHeight;
    RelativeLayout backgroundLayout;
    RelativeLayout captureLayout;
    LinearLayout controlsLayout;
    RelativeLayout bottomPanel;
    RelativeLayout adjustPanel;

    Button actionButton;

    TouchImageView firstImage, centerLeftImage, centerImage, fourthTouchImage;
    TouchImageView fifthTouchImage, eighthTouchImage;
    TouchImageView fifthImage, imageBottomRight;

    ImageView bannerImageView;
    ImageView overlayImageView;
    ImageView alignIcon;
    ImageView blurButtonIcon;
    ImageView alignImage;
    RelativeLayout alignLeftLayout;
    RelativeLayout alignCenterLayout;
    RelativeLayout addTextureLayout;
    RelativeLayout addFrameLayout;
    RelativeLayout applyLayout;

    int currentMode;
    int frameSize;
    int blurPadding;

    TouchImageView bottomImage;

    float currentZoom;
    PointF firstPivot;
    PointF mirrorScrollPosition;
    PointF pivotC;
    PointF fourthScrollPosition;
    PointF fifthScrollPosition;
    PointF pivotF;
    PointF pivotG;
    PointF eighthScrollPosition;
    PointF ninthScrollPosition;

    Bitmap sourceBitmap;

    Bitmap[] mirrorBitmaps;

    boolean mirrorEnabled;

    boolean hasChanged;

    int viewHeight, viewWidth;
    private BubbleTextView activeTextView;

    /**
     * Shared across instances; the touch handler only clears its edit state, so it may be null
     * when no sticker is selected.
     */
    public static StickerView selectedSticker;

    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListeners() {
        bottomImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the image leaves sticker and text edit mode, so their handles
                // disappear before the view is captured for the blur.
                if (selectedSticker != null)
                    selectedSticker.setInEdit(false);
                if (activeTextView != null)
                    activeTextView.setInEdit(false);
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mirrorEnabled) {
                            // On press, captureLayout is snapshotted, blurred and set as the
                            // background, so the backdrop matches the tiles before they move.
                            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mirrorEnabled) {
                            // On release, the capture is repeated 500 ms later so the background
                            // shows the tiles where they finally rest, not where the finger
                            // lifted.
                            new Handler().postDelayed(new MirrorBackgroundUpdater(), 500);
                        }
                        break;
                }
                // Always consumes the event, so bottomImage keeps receiving the rest of the
                // gesture. A false return on ACTION_DOWN would stop ACTION_UP from arriving.
                return true;
            }

            class MirrorBackgroundUpdater implements Runnable {
                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(),
                            captureView(captureLayout))));
                }
            }
        });

        bottomImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onImageUpdated() {
                // Only modes 26 and 27 copy bottomImage's zoom and position to the other eight
                // tiles. In every other mode the tiles zoom independently.
                int i = currentMode;
                switch (i) {
                    case 26:
                    case 27:
                        firstImage.setZoom(bottomImage);
                        centerLeftImage.setZoom(bottomImage);
                        centerImage.setZoom(bottomImage);
                        fourthTouchImage.setZoom(bottomImage);
                        fifthTouchImage.setZoom(bottomImage);
                        fifthImage.setZoom(bottomImage);
                        imageBottomRight.setZoom(bottomImage);
                        eighthTouchImage.setZoom(bottomImage);
                        break;
                }
                // The zoom is stored so the next layout rebuild opens the new tiles at the same
                // scale.
                currentZoom = bottomImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }

    // 3x3 grid of tiles
    public void layoutNineTiles() {
        // Detaches the previous tiles and captureLayout before the fields below are replaced.
        // After reassignment the old views could no longer be removed and would stay in
        // backgroundLayout.
        clearTileViews();

        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fourthTouchImage = new TouchImageView(getApplicationContext());
        fourthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fifthTouchImage = new TouchImageView(getApplicationContext());
        fifthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fifthImage = new TouchImageView(getApplicationContext());
        fifthImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageBottomRight = new TouchImageView(getApplicationContext());
        imageBottomRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
        eighthTouchImage = new TouchImageView(getApplicationContext());
        eighthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        bottomImage = new TouchImageView(getApplicationContext());
        bottomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A fresh container is built on each rebuild. WRAP_CONTENT with CENTER_IN_PARENT (rule 13)
        // lets it take the size of the tiles and sit centred in backgroundLayout.
        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(-2, -2);
        captureParams.addRule(13);
        captureLayout.setLayoutParams(captureParams);

        // Sets viewWidth and viewHeight from frameSize, so it must come before any tile size is
        // computed.
        this.computeFrameSize(this.frameSize);

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight);
        canvasParams.addRule(13);

        // Each tile is a third of the view minus a third of 2*blurPadding. For example, with
        // viewWidth 900 and blurPadding 30, a tile is 300 - 20 = 280 px, and three tiles span 840
        // = viewWidth - 2*blurPadding. Integer division can drop a pixel per step.
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        // Rules 9 and 10 are ALIGN_PARENT_LEFT and ALIGN_PARENT_TOP. Tiles without these rules
        // still start at the top-left corner of the RelativeLayout, so their position comes from
        // the margins alone.
        firstParams.addRule(9);
        firstParams.addRule(10);
        firstImage.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        secondParams.addRule(10);
        // The left margin equals one tile width, so the tiles touch with no gap. With the 900/30
        // example, the columns start at 0, 280 and 560.
        secondParams.setMargins((this.viewWidth / 3) - ((this.blurPadding * 2) / 3), 0, 0, 0);
        centerLeftImage.setLayoutParams(secondParams);

        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        thirdParams.addRule(10);
        // Twice the tile offset. Each term is truncated separately, so it can differ by a pixel
        // from twice the tile width computed as a whole.
        thirdParams.setMargins(((this.viewWidth / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), 0, 0, 0);
        centerImage.setLayoutParams(thirdParams);

        RelativeLayout.LayoutParams fourthParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        fourthParams.addRule(9);
        fourthParams.setMargins(0, (this.viewHeight / 3) - ((this.blurPadding * 2) / 3), 0, 0);
        fourthTouchImage.setLayoutParams(fourthParams);

        RelativeLayout.LayoutParams fifth1Params = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        fifth1Params.setMargins((this.viewWidth / 3) - ((this.blurPadding * 2) / 3), (this.viewHeight / 3) - ((this.blurPadding * 2) / 3), 0, 0);
        fifthTouchImage.setLayoutParams(fifth1Params);

        RelativeLayout.LayoutParams fifthParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        fifthParams.setMargins(((this.viewWidth / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), (this.viewHeight / 3) - ((this.blurPadding * 2) / 3), 0, 0);
        fifthImage.setLayoutParams(fifthParams);

        RelativeLayout.LayoutParams bottomLeftParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        bottomLeftParams.addRule(9);
        bottomLeftParams.setMargins(0, ((this.viewHeight / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), 0, 0);
        imageBottomRight.setLayoutParams(bottomLeftParams);

        RelativeLayout.LayoutParams bottomMiddleParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        bottomMiddleParams.setMargins((this.viewWidth / 3) - ((this.blurPadding * 2) / 3), ((this.viewHeight / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), 0, 0);
        eighthTouchImage.setLayoutParams(bottomMiddleParams);

        RelativeLayout.LayoutParams bottomRightParams = new RelativeLayout.LayoutParams(
                (this.viewWidth / 3) - ((this.blurPadding * 2) / 3),
                (this.viewHeight / 3) - ((this.blurPadding * 2) / 3)
        );
        bottomRightParams.setMargins(((this.viewWidth / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), ((this.viewHeight / 3) * 2) - (((this.blurPadding * 2) / 3) * 2), 0, 0);
        // bottomImage is the bottom-right cell, and it alone carries the listeners set in
        // setupTouchListeners.
        bottomImage.setLayoutParams(bottomRightParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        captureLayout.addView(fourthTouchImage);
        captureLayout.addView(fifthTouchImage);
        captureLayout.addView(fifthImage);
        captureLayout.addView(imageBottomRight);
        captureLayout.addView(eighthTouchImage);
        // Children are added in this order, so bottomImage is drawn last and sits on top where
        // tiles overlap.
        captureLayout.addView(bottomImage);

        // After a change, each tile returns to its own saved centre point. Every pivot PointF used
        // here must be non-null whenever hasChanged is true. Otherwise only the shared zoom is
        // applied.
        if (this.hasChanged) {
            firstImage.setZoom(this.currentZoom, this.firstPivot.x, this.firstPivot.y);
            centerLeftImage.setZoom(this.currentZoom, this.mirrorScrollPosition.x, this.mirrorScrollPosition.y);
            centerImage.setZoom(this.currentZoom, this.pivotC.x, this.pivotC.y);
            fourthTouchImage.setZoom(this.currentZoom, this.fourthScrollPosition.x, this.fourthScrollPosition.y);
            fifthTouchImage.setZoom(this.currentZoom, this.fifthScrollPosition.x, this.fifthScrollPosition.y);
            fifthImage.setZoom(this.currentZoom, this.pivotF.x, this.pivotF.y);
            imageBottomRight.setZoom(this.currentZoom, this.pivotG.x, this.pivotG.y);
            eighthTouchImage.setZoom(this.currentZoom, this.eighthScrollPosition.x, this.eighthScrollPosition.y);
            bottomImage.setZoom(this.currentZoom, this.ninthScrollPosition.x, this.ninthScrollPosition.y);
        } else {
            firstImage.setZoom(this.currentZoom);
            centerLeftImage.setZoom(this.currentZoom);
            centerImage.setZoom(this.currentZoom);
            fourthTouchImage.setZoom(this.currentZoom);
            fifthTouchImage.setZoom(this.currentZoom);
            fifthImage.setZoom(this.currentZoom);
            imageBottomRight.setZoom(this.currentZoom);
            eighthTouchImage.setZoom(this.currentZoom);
            bottomImage.setZoom(this.currentZoom);
        }

        // The grid is attached before the listeners are wired, so the capture and blur in the
        // handlers see laid-out children.
        backgroundLayout.addView(captureLayout);
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
        setupMainTouchListeners();
        setupSecondaryTouchListeners();
        setupPhotoView6Touch();
        setupPhotoView7Touch();
        setupPhotoView8Touch();
        // Runs last so bottomImage's listeners attach to the tile instance created in this call.
        setupTouchListeners();
    }

    /**
     * Removes the current tiles, the capture container and controlsLayout from their parents. Any
     * layout method must call this first, before its tile fields are reassigned.
     */
    public void clearTileViews() {
        captureLayout.removeView(firstImage);
        captureLayout.removeView(centerLeftImage);
        captureLayout.removeView(centerImage);
        captureLayout.removeView(fourthTouchImage);
        captureLayout.removeView(fifthTouchImage);
        captureLayout.removeView(fifthImage);
        captureLayout.removeView(imageBottomRight);
        captureLayout.removeView(eighthTouchImage);
        captureLayout.removeView(bottomImage);
        backgroundLayout.removeView(captureLayout);
        backgroundLayout.removeView(controlsLayout);
    }

    // 2x2 grid of tiles
    public void layoutSixTiles() {
        clearTileViews();

        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fourthTouchImage = new TouchImageView(getApplicationContext());
        fourthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(-2, -2);
        captureParams.addRule(13);
        captureLayout.setLayoutParams(captureParams);

        this.computeFrameSize(this.frameSize);

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight);
        canvasParams.addRule(13);

        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        firstParams.addRule(9);
        firstParams.addRule(10);
        firstImage.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        secondParams.addRule(10);
        secondParams.setMargins((this.viewWidth / 2) - this.blurPadding, 0, 0, 0);
        centerLeftImage.setLayoutParams(secondParams);

        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        thirdParams.addRule(9);
        thirdParams.setMargins(0, (this.viewHeight / 2) - this.blurPadding, 0, 0);
        centerImage.setLayoutParams(thirdParams);

        RelativeLayout.LayoutParams fourthParams = new RelativeLayout.LayoutParams((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        fourthParams.setMargins((this.viewWidth / 2) - this.blurPadding, (this.viewHeight / 2) - this.blurPadding, 0, 0);
        fourthTouchImage.setLayoutParams(fourthParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        captureLayout.addView(fourthTouchImage);

        // Only the first four pivots are read here, so the remaining PointF fields may be unset in
        // this mode.
        if (this.hasChanged) {
            firstImage.setZoom(this.currentZoom, this.firstPivot.x, this.firstPivot.y);
            centerLeftImage.setZoom(this.currentZoom, this.mirrorScrollPosition.x, this.mirrorScrollPosition.y);
            centerImage.setZoom(this.currentZoom, this.pivotC.x, this.pivotC.y);
            fourthTouchImage.setZoom(this.currentZoom, this.fourthScrollPosition.x, this.fourthScrollPosition.y);
        } else {
            firstImage.setZoom(this.currentZoom);
            centerLeftImage.setZoom(this.currentZoom);
            centerImage.setZoom(this.currentZoom);
            fourthTouchImage.setZoom(this.currentZoom);
        }

        backgroundLayout.addView(captureLayout);
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
        // The listener setup for tiles five to nine is not called, because those tiles are not
        // created in this layout.
        setupMainTouchListeners();
    }

    // four tiles side by side
    public void layoutFourWide() {
        clearTileViews();

        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerImage = new TouchImageView(getApplicationContext());
        centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fourthTouchImage = new TouchImageView(getApplicationContext());
        fourthTouchImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(-2, -2);
        captureParams.addRule(13);
        captureLayout.setLayoutParams(captureParams);

        this.computeFrameSize(this.frameSize);

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight);
        canvasParams.addRule(13);

        // Each column is a quarter of the width minus half the padding, at full height minus half
        // the padding. For example, with viewWidth 1000 and blurPadding 20, a column is 240 px,
        // and the columns start at 0, 240, 480 and 720. The last start is written as 3*250 - 30.
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams((this.viewWidth / 4) - (this.blurPadding / 2), this.viewHeight - (this.blurPadding / 2));
        firstParams.addRule(9);
        firstImage.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams((this.viewWidth / 4) - (this.blurPadding / 2), this.viewHeight - (this.blurPadding / 2));
        secondParams.addRule(9);
        secondParams.setMargins((this.viewWidth / 4) - (this.blurPadding / 2), 0, 0, 0);
        centerLeftImage.setLayoutParams(secondParams);

        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams((this.viewWidth / 4) - (this.blurPadding / 2), this.viewHeight - (this.blurPadding / 2));
        thirdParams.addRule(9);
        thirdParams.setMargins(((this.viewWidth / 4) - (this.blurPadding / 2)) + ((this.viewWidth / 4) - (this.blurPadding / 2)), 0, 0, 0);
        centerImage.setLayoutParams(thirdParams);

        RelativeLayout.LayoutParams fourthParams = new RelativeLayout.LayoutParams((this.viewWidth / 4) - (this.blurPadding / 2), this.viewHeight - (this.blurPadding / 2));
        fourthParams.addRule(9);
        // This equals three column widths only while blurPadding is even. With an odd padding,
        // blurPadding/2 and (3*blurPadding)/2 truncate differently, and the gap shifts by a pixel.
        fourthParams.setMargins(((this.viewWidth / 4) * 3) - ((this.blurPadding * 3) / 2), 0, 0, 0);
        fourthTouchImage.setLayoutParams(fourthParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);
        captureLayout.addView(centerImage);
        captureLayout.addView(fourthTouchImage);

        if (this.hasChanged) {
            firstImage.setZoom(this.currentZoom, this.firstPivot.x, this.firstPivot.y);
            centerLeftImage.setZoom(this.currentZoom, this.mirrorScrollPosition.x, this.mirrorScrollPosition.y);
            centerImage.setZoom(this.currentZoom, this.pivotC.x, this.pivotC.y);
            fourthTouchImage.setZoom(this.currentZoom, this.fourthScrollPosition.x, this.fourthScrollPosition.y);
        } else {
            firstImage.setZoom(this.currentZoom);
            centerLeftImage.setZoom(this.currentZoom);
            centerImage.setZoom(this.currentZoom);
            fourthTouchImage.setZoom(this.currentZoom);
        }

        backgroundLayout.addView(captureLayout);
        setupListeners();
        setupTouchListeners2();
        setupTouchListeners3();
        setupMainTouchListeners();
    }

    // two tiles stacked vertically
    public void layoutTwoTiles() {
        clearTileViews();

        firstImage = new TouchImageView(getApplicationContext());
        firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        centerLeftImage = new TouchImageView(getApplicationContext());
        centerLeftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        captureLayout = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams captureParams = new RelativeLayout.LayoutParams(-2, -2);
        captureParams.addRule(13);
        captureLayout.setLayoutParams(captureParams);

        this.computeFrameSize(this.frameSize);

        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(this.viewWidth, this.viewHeight);
        canvasParams.addRule(13);

        // Each row is the full width minus the padding, and half the height minus the padding. For
        // example, with viewHeight 1000 and blurPadding 20, each row is 480 px tall and the second
        // row starts at 480.
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(this.viewWidth - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        firstParams.addRule(10);
        firstImage.setLayoutParams(firstParams);

        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(this.viewWidth - this.blurPadding, (this.viewHeight / 2) - this.blurPadding);
        secondParams.setMargins(0, (this.viewHeight / 2) - this.blurPadding, 0, 0);
        centerLeftImage.setLayoutParams(secondParams);

        captureLayout.addView(firstImage);
        captureLayout.addView(centerLeftImage);

        if (this.hasChanged) {
            firstImage.setZoom(this.currentZoom, this.firstPivot.x, this.firstPivot.y);
            centerLeftImage.setZoom(this.currentZoom, this.mirrorScrollPosition.x, this.mirrorScrollPosition.y);
        } else {
            firstImage.setZoom(this.currentZoom);
            centerLeftImage.setZoom(this.currentZoom);
        }

        backgroundLayout.addView(captureLayout);
        setupListeners();
        // Only the first two tiles exist in this layout, so only their listener setups are run.
        setupTouchListeners2();
    }
}
