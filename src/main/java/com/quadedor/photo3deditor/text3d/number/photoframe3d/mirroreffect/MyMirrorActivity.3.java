package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;

public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout bottomPanel;
    RelativeLayout bottomPanel2;
    RelativeLayout adjustPanel;
    RelativeLayout alignCenterLayout;
    RelativeLayout alignLeftLayout;
    Button actionButton;
    TouchImageView bottomImage;
    Bitmap blurredBitmap;
    RelativeLayout backgroundLayout;
    RelativeLayout blurScaleLayout;
    Bitmap cachedBitmap;
    int currentMode;
    float currentZoom;
    TouchImageView centerLeftImage;
    TouchImageView centerImage;
    ImageView blurButtonIcon;
    private BubbleTextView activeTextView;

    TouchImageView eighthTouchImage;
    TouchImageView fifthTouchImage;
    TouchImageView fourthTouchImage;
    TouchImageView firstImage;
    TouchImageView fifthImage;
    TouchImageView imageBottomRight;
    RelativeLayout captureLayout;
    boolean mirrorEnabled;
    Bitmap sourceBitmap;
    public static  StickerView selectedSticker = null;

    int viewWidth;
    int viewHeight;
    int screenWidth;
    int screenHeight;

    /**
     * Shows the picture in the tile layout for mode id. The layout helper must run before the
     * bitmaps are set so that each needed tile view is in place. Ids 0 to 27 are handled. Any
     * other id does nothing and leaves currentMode as it was.
     */
    private void applyPhotoLayout(int id) {

        // When cachedBitmap is set it replaces sourceBitmap, so every tile below uses it. When it
        // is null, the sourceBitmap already in place is used.
        if(cachedBitmap != null){
            sourceBitmap = cachedBitmap;
        }
        switch (id) {
            case 0:
                currentMode = 0;
                // Modes 0 to 4 use the two-mirror layout and fill only firstImage and
                // centerLeftImage. They differ in which of the two tiles gets a flipped copy and
                // which flip mode is used.
                setupTwoMirrors();

                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(sourceBitmap, 2));
                return;

            case 1:
                currentMode = 1;
                setupTwoMirrors();
                firstImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));
                centerLeftImage.setImageBitmap(sourceBitmap);
                return;
            case 2:
                currentMode = 2;
                setupTwoMirrors();

                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);

                return;
            case 3:
                currentMode = 3;
                setupTwoMirrors();
                Bitmap bitmap =  Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(bitmap);
                centerLeftImage.setImageBitmap(bitmap);

                return;
            case 4:

                currentMode = 4;
                setupTwoMirrors();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));
                return;
            case 5:
                currentMode = 5;
                // Modes 5 to 8 use the same two image views as modes 0 to 4, but placed by
                // layoutTwoTiles.
                layoutTwoTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));
                return;
            case 6:
                currentMode = 6;
                layoutTwoTiles();
                firstImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));
                centerLeftImage.setImageBitmap(sourceBitmap);
                return;
            case 7:
                currentMode = 7;
                layoutTwoTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                return;
            case 8:
                currentMode = 8;
                layoutTwoTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));
                return;
            case 9:
                currentMode = 9;
                // Modes 9 and 10 set three views, all with the same bitmap. Mode 10 uses one
                // flipped copy for all three.
                setupThreeMirrorsHorizontal();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);

                return;
            case 10:
                currentMode = 10;
                setupThreeMirrorsHorizontal();
                Bitmap bitmap1 = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(bitmap1);
                centerLeftImage.setImageBitmap(bitmap1);
                centerImage.setImageBitmap(bitmap1);

                return;
            case 11:
                currentMode = 11;
                // Modes 11 to 13 use the vertical three-mirror layout. Mode 13 flips only the
                // middle image view.
                setupThreeMirrorsVertical();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);

                return;
            case 12:
                currentMode = 12;
                setupThreeMirrorsVertical();
                Bitmap bitmap2 = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(bitmap2);
                centerLeftImage.setImageBitmap(bitmap2);
                centerImage.setImageBitmap(bitmap2);

                return;
            case 13:
                currentMode = 13;
                setupThreeMirrorsVertical();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));
                centerImage.setImageBitmap(sourceBitmap);

                return;
            case 14:
                currentMode = 14;
                // Modes 14 to 18 fill four views and alternate between the source and one
                // flip-mode-2 copy. The order of the pairs sets which sides mirror each other.
                layoutFourWide();
                Bitmap bitmap3 =Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(bitmap3);
                fourthTouchImage.setImageBitmap(bitmap3);

                return;
            case 15:
                currentMode = 15;
                layoutFourWide();
                Bitmap bitmap4 = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(bitmap4);
                centerLeftImage.setImageBitmap(bitmap4);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(sourceBitmap);

                return;
            case 16:
                currentMode = 16;
                layoutFourWide();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(sourceBitmap);
                return;

            case 17:
                currentMode = 17;
                layoutFourWide();
                Bitmap bitmap5 = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(bitmap5);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(bitmap5);

                return;
            case 18:
                currentMode = 18;
                layoutFourWide();
                Bitmap bitmap6 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(bitmap6);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(bitmap6);
                fourthTouchImage.setImageBitmap(sourceBitmap);

                return;
            case 19:
                currentMode = 19;
                // Modes 19 to 25 share layoutSixTiles but set only four views here. Some tiles
                // chain two flips, first mode 1 then mode 2 or the other way round, to combine
                // both flips.
                layoutSixTiles();

                // The flipped copy is kept in a variable so it can be reused as the input for the
                // second flip on fourthTouchImage.
                Bitmap flippedVert= Constant.flip(this.sourceBitmap, 1);

                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));
                centerImage.setImageBitmap(flippedVert);
                fourthTouchImage.setImageBitmap(Constant.flip(flippedVert, 2));
                return;
            case 20:
                currentMode = 20;
                layoutSixTiles();
                Bitmap flippedHorizA = Constant.flip(this.sourceBitmap, 2);
                firstImage.setImageBitmap(flippedHorizA);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(Constant.flip(flippedHorizA, 1));
                fourthTouchImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));

                return;
            case 21:
                currentMode = 21;
                layoutSixTiles();
                Bitmap flippedVertA = Constant.flip(this.sourceBitmap, 1);

                firstImage.setImageBitmap(flippedVertA);
                centerLeftImage.setImageBitmap(Constant.flip(flippedVertA, 2));
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(Constant.flip(this.sourceBitmap, 2));

                return;
            case 22:
                currentMode = 22;
                layoutSixTiles();
                Bitmap bitmap8 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(Constant.flip(bitmap8, 1));
                centerLeftImage.setImageBitmap(Constant.flip(this.sourceBitmap, 1));
                centerImage.setImageBitmap(bitmap8);
                fourthTouchImage.setImageBitmap(sourceBitmap);

                return;
            case 23:
                currentMode = 23;
                layoutSixTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(sourceBitmap);
                return;

            case 24:
                currentMode = 24;
                layoutSixTiles();
                Bitmap bitmap9 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(bitmap9);
                centerLeftImage.setImageBitmap(bitmap9);
                centerImage.setImageBitmap(bitmap9);
                fourthTouchImage.setImageBitmap(bitmap9);

                return;

            case 25:
                currentMode = 25;
                layoutSixTiles();
                Bitmap bitmap10 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(bitmap10);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(bitmap10);

                return;
            case 26:
                currentMode = 26;
                // Modes 26 and 27 are the only nine-tile modes. The touch listeners sync zoom
                // across all nine views only in these two modes.
                layoutNineTiles();
                Bitmap bitmap11 = Constant.flip(this.sourceBitmap, 2);

                firstImage.setImageBitmap(bitmap11);
                centerLeftImage.setImageBitmap(bitmap11);
                centerImage.setImageBitmap(bitmap11);

                fourthTouchImage.setImageBitmap(bitmap11);
                fifthTouchImage.setImageBitmap(bitmap11);
                fifthImage.setImageBitmap(bitmap11);
                imageBottomRight.setImageBitmap(bitmap11);
                eighthTouchImage.setImageBitmap(bitmap11);
                bottomImage.setImageBitmap(bitmap11);

                return;
            case 27:
                currentMode = 27;
                layoutNineTiles();
                firstImage.setImageBitmap(sourceBitmap);
                centerLeftImage.setImageBitmap(sourceBitmap);
                centerImage.setImageBitmap(sourceBitmap);
                fourthTouchImage.setImageBitmap(sourceBitmap);
                fifthTouchImage.setImageBitmap(sourceBitmap);
                fifthImage.setImageBitmap(sourceBitmap);
                imageBottomRight.setImageBitmap(sourceBitmap);
                eighthTouchImage.setImageBitmap(sourceBitmap);
                bottomImage.setImageBitmap(sourceBitmap);
                return;
            default:
                return;
        }
    }

    // Sizes the mirror frame for the chosen aspect ratio, limited by the screen width or the free height.
    private void applyAspectRatio(int ratio) {
        // This local copy has the same value as the field. Cases 2, 4, 6, 8 and 10 read the local
        // and case 0 reads the field, so the result is the same either way.
        int screenWidth = this.screenWidth;
        // About 245 dp of screen height is kept free, and the rest is the height limit for the
        // portrait ratios. For example, at 3 px per dp, 1920 − 735 gives 1185 px.
        int availableHeight = screenHeight - Constant.dpToPx(245);
        switch (ratio) {
            // Even cases and 0 fit the frame to the screen width. Odd cases fit it to
            // availableHeight. Any other ratio leaves viewWidth and viewHeight unchanged.
            case 0:
                viewHeight = viewWidth = this.screenWidth;
                return;
            case 1:
                viewHeight = availableHeight;
                // Multiplication comes first here, so 1185 * 2 / 3 = 790. The other cases divide
                // first and then multiply, which can round down further.
                viewWidth = availableHeight * 2 / 3;
                return;
            case 2:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 3 * 2;
                return;
            case 3:
                // Dividing first truncates. For example, 1185 / 4 * 3 = 296 * 3 = 888, which is 1
                // px less than 888.75 would round to.
                viewWidth = availableHeight / 4 * 3;
                viewHeight = availableHeight;
                return;
            case 4:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 4 * 3;
                return;
            case 5:
                viewWidth = availableHeight / 5 * 3;
                viewHeight = availableHeight;
                return;
            case 6:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 5 * 3;
                return;
            case 7:
                viewWidth = availableHeight / 7 * 5;
                viewHeight = availableHeight;
                return;
            case 8:
                viewWidth = screenWidth;
                // For a width of 1080, 1080 / 7 * 5 = 154 * 5 = 770 px, while the exact value is
                // about 771.4 px.
                viewHeight = screenWidth / 7 * 5;
                return;
            case 9:
                viewWidth = availableHeight / 16 * 9;
                viewHeight = availableHeight;
                return;
            case 10:
                viewWidth = screenWidth;
                viewHeight = screenWidth / 16 * 9;
                return;
            default:
                return;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupPhotoView6Touch() {
        fifthImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event, not only the down event, takes any selected sticker and the
                // active text out of edit mode.
                if(selectedSticker != null){
                    selectedSticker.setInEdit(false);
                }
                if(activeTextView != null){
                    activeTextView.setInEdit(false);
                }
                // getAction is compared without masking. Secondary-pointer down and up events
                // therefore match neither case and do not refresh the background.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                       if(mirrorEnabled){
                           // On touch down, captureLayout is captured and blurred at once, on this
                           // thread, to serve as the backdrop. This runs only when mirrorEnabled
                           // is set.
                           backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                       }
                        break;

                    case MotionEvent.ACTION_UP:
                        if(mirrorEnabled){

                            // A new Handler is created on each release and bound to the current
                            // thread's looper. Several quick releases queue several refreshes, and
                            // each of them runs.
                            Handler handler = new Handler();
                            Runnable refreshRunnable = new MirrorRefreshTaskA();
                            // The recapture waits 500 ms so that it shows the image after the
                            // gesture has settled, not the frame at the moment of release.
                            handler.postDelayed(refreshRunnable, 500);
                        }

                        break;
                }
                // Returning true consumes every event, so this view receives the whole gesture.
                return true;
            }

            class MirrorRefreshTaskA implements Runnable {

                @Override
                public void run() {
                    // This repeats the touch-down capture and blur. It runs on the Handler's
                    // thread after the delay.
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            };
        });

        fifthImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onImageUpdated() {
                // Other views copy this view's zoom only in the nine-tile modes 26 and 27. The
                // source view is left out of the list so it does not set its own zoom.
                if (currentMode == 26 || currentMode == 27) {
                    firstImage.setZoom(fifthImage);
                    centerLeftImage.setZoom(fifthImage);
                    centerImage.setZoom(fifthImage);
                    fourthTouchImage.setZoom(fifthImage);
                    fifthTouchImage.setZoom(fifthImage);
                    imageBottomRight.setZoom(fifthImage);
                    eighthTouchImage.setZoom(fifthImage);
                     bottomImage.setZoom(fifthImage);

                }

                // The last view to change records its zoom whatever the mode, so currentZoom
                // always follows the most recent update.
                currentZoom = fifthImage.getCurrentZoom();
                // This runs on every image update, so panels close while the user pans or zooms.
                hideOperationPanels();
            }
        });
    }
    @SuppressLint("ClickableViewAccessibility")
    public void setupPhotoView7Touch() {
        imageBottomRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View v, MotionEvent event) {
                if(selectedSticker != null){
                    selectedSticker.setInEdit(false);
                }

                if(activeTextView != null){
                    activeTextView.setInEdit(false);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if(mirrorEnabled){
                            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if(mirrorEnabled){

                            Handler handler = new Handler();
                            Runnable refreshRunnable = new MirrorRefreshTaskB();
                            handler.postDelayed(refreshRunnable, 500);
                        }

                        break;
                }
                return true;
            }

            class MirrorRefreshTaskB implements Runnable {

                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            };
        });

        imageBottomRight.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onImageUpdated() {
                if (currentMode == 26 || currentMode == 27) {
                    firstImage.setZoom(imageBottomRight);
                    centerLeftImage.setZoom(imageBottomRight);
                    centerImage.setZoom(imageBottomRight);
                    fourthTouchImage.setZoom(imageBottomRight);
                    fifthTouchImage.setZoom(imageBottomRight);
                    fifthImage.setZoom(imageBottomRight);
                    eighthTouchImage.setZoom(imageBottomRight);
                    bottomImage.setZoom(imageBottomRight);

                }

                currentZoom = imageBottomRight.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupPhotoView8Touch() {
        eighthTouchImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(selectedSticker != null){
                    selectedSticker.setInEdit(false);
                }
                if(activeTextView != null){
                    activeTextView.setInEdit(false);
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if(mirrorEnabled){
                            backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                        if(mirrorEnabled){

                            Handler handler = new Handler();
                            Runnable refreshRunnable = new MirrorRefreshTaskC();
                            handler.postDelayed(refreshRunnable, 500);
                        }

                        break;
                }
                return true;
            }

            class MirrorRefreshTaskC implements Runnable {

                @Override
                public void run() {

                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            };
        });

        eighthTouchImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onImageUpdated() {
                if (currentMode == 26 || currentMode == 27) {
                    firstImage.setZoom(eighthTouchImage);
                    centerLeftImage.setZoom(eighthTouchImage);
                    centerImage.setZoom(eighthTouchImage);
                    fourthTouchImage.setZoom(eighthTouchImage);
                    fifthTouchImage.setZoom(eighthTouchImage);
                    fifthImage.setZoom(eighthTouchImage);
                    imageBottomRight.setZoom(eighthTouchImage);
                    bottomImage.setZoom(eighthTouchImage);

                }

                currentZoom=eighthTouchImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }


}
