package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerGalleryFragment;

public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    Bitmap[] mirrorBitmaps;
    int blurPadding;
    boolean mirrorEnabled;
    TouchImageView eighthTouchImage;
    RelativeLayout previewLayout;
    TouchImageView fifthImage;
    TouchImageView imageBottomRight;
    ImageView backgroundImageView;
    Button actionButton;
    TouchImageView firstImage;
    TouchImageView fifthTouchImage;
    TouchImageView fourthTouchImage;
    float offsetY;
    TouchImageView bottomImage;
    int viewHeight;
    RelativeLayout backgroundLayout;
    TouchImageView centerLeftImage;
    int viewWidth;
    RelativeLayout captureLayout;
    int currentMode;
    int selectedImageIndex;
    private BubbleTextView activeTextView;
    public static com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView selectedSticker;
    TouchImageView centerImage;

    int pendingMode;
    float currentZoom;
    boolean hasChanged;

    ImageView previewImage;
    float offsetX;
    float[] matrixValues = new float[9];
   public class StickerLibHelper {
       StickerGalleryFragment galleryFragment;

       StickerGalleryFragment.StickerGalleryListener galleryListener;

       public void showStickerGallery(FragmentActivity activity, ViewGroup parentLayout, int containerViewId) {
           // Returns without doing anything if there is no activity or layout to attach the
           // gallery to.
           if (activity == null || parentLayout == null) return;
           FragmentManager fragmentManager = activity.n();
           // Looks up the fragment by its tag, so a gallery that is already attached is reused
           // instead of being added twice.
           galleryFragment = (StickerGalleryFragment) fragmentManager.a("myStickerFragmentTag");
           if (galleryFragment == null) {
               galleryFragment = new StickerGalleryFragment();
               FragmentTransaction transaction = fragmentManager.a();
               transaction.a(containerViewId, galleryFragment, "myStickerFragmentTag");
               transaction.b();
               // The listener is set only when the fragment is first created. A reused fragment
               // keeps the listener it already has.
               galleryFragment.setStickerGalleryListener(getStickerListener(activity, parentLayout));
           } else {
               fragmentManager = activity.n();
               FragmentTransaction transaction = fragmentManager.a();
               transaction.c(galleryFragment);
               transaction.b();
           }
           // The count is refreshed every time the gallery is shown, so it reflects stickers added
           // since the last time.
           galleryFragment.setStickerCount(countStickerViews(parentLayout));
       }

       /**
        * Counts only direct children of the sticker StickerView type. Nested views and other
        * sticker classes are not counted. An empty layout returns 0.
        */
       int countStickerViews(ViewGroup parentLayout) {
           int childCount = parentLayout.getChildCount();
           if (childCount <= 0) return 0;

           int stickerCount = 0;
           for (int i = 0; i < childCount; i++) {
               if (parentLayout.getChildAt(i) instanceof com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.StickerView) {
                   stickerCount++;
               }
           }
           return stickerCount;
       }

       StickerGalleryFragment.StickerGalleryListener getStickerListener(FragmentActivity activity, ViewGroup parentLayout) {
           // Returns null for missing arguments, and the fragment then gets no listener.
           if (activity == null || parentLayout == null) return null;

           // Built once and cached, so repeated calls hand the same listener to the fragment.
           if (galleryListener == null) {
               galleryListener = new StickerGalleryFragment.StickerGalleryListener() {
                   @Override
                   public void onStickerSelected(String stickerPath) {
                       // The sticker is added before the container is hidden. Visibility 8 is
                       // View.GONE, so the container no longer takes up layout space.
                       addStickerFromPath(stickerPath);
                       ((FrameLayout) findViewById(R.id.sticker_grid_fragment_container)).setVisibility(8);
                   }
               };
           }
           return galleryListener;
       }
   }

   public class TextLibHelper {
   }


    @SuppressLint("ClickableViewAccessibility")
    public void setupMainTouchListeners() {
        fourthTouchImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View view, MotionEvent event) {

                com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView currentSticker =
                        MyMirrorActivity.selectedSticker;
                // Any sticker or text being edited leaves edit mode as soon as the photo is
                // touched, whatever the action.
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }

                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }

                // The blur is only redrawn when mirrorEnabled is set. On down, the current capture
                // layout is blurred into the background straight away.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mirrorEnabled) {
                            backgroundLayout.setBackground(
                                    new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mirrorEnabled) {
                            // Another blur runs 500 ms after the finger lifts, so the background
                            // shows the settled position rather than the frame at touch-down.
                            final int delayMillis = 500;
                            new Handler().postDelayed(new DelayedRefreshRunnable(), delayMillis);
                        }
                        break;
                }
                // Every event is consumed, including ones with no matching case, so no touch
                // reaches views underneath.
                return true;
            }

            // Runs on a new Handler's thread, which is the UI thread when the touch arrives there.
            // It rebuilds the blurred background from captureLayout.
            class DelayedRefreshRunnable implements Runnable {
                @Override
                public void run() {
                    backgroundLayout.setBackground(
                            new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            }
        });
        fourthTouchImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                float matrixOffset;

                // Keep the mirrored views in step with this view's zoom and scroll position
                switch (currentMode) {

                    case 15:
                        // matrixValues is one shared field reused by every listener. It is
                        // refilled here before each use, so values left over from another view
                        // never leak into this calculation.
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);

                        // Zoom is copied to the mirrored views before any offsets are set. The
                        // offset below reads firstImage.getImageWidth(), which depends on the zoom
                        // just applied.
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        // Horizontal offset for the mirrored copies, built from this view's scaled
                        // width, a quarter of the view width, half the blur padding and the matrix
                        // X translation (matrixValues[2]). For example, an image width of 800,
                        // viewWidth 1080, blurPadding 20 and a translation of -100 give 800 - 270
                        // + 10 - 100 = 440. viewWidth / 4 and blurPadding / 2 are integer
                        // divisions, so a blurPadding of 25 adds 12, not 12.5.
                        matrixOffset = firstImage.getImageWidth()
                                - viewWidth / 4 + blurPadding / 2
                                + matrixValues[2];
                        offsetX = matrixOffset;
                        firstImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetX(offsetX);
                        break;
                    case 14:
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        matrixOffset = firstImage.getImageWidth()
                                - viewWidth / 4 + blurPadding / 2
                                + matrixValues[2];
                        offsetX = matrixOffset;
                        firstImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetX(offsetX);
                        break;

                    case 17:
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        matrixOffset = firstImage.getImageWidth()
                                - viewWidth / 4 + blurPadding / 2
                                + matrixValues[2];
                        offsetX = matrixOffset;
                        firstImage.setOffsetX(offsetX);
                        // Modes 17 and 18 shift centerImage rather than centerLeftImage. This is
                        // the only difference from modes 14 and 15.
                        centerImage.setOffsetX(offsetX);
                        break;
                    case 18:
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        matrixOffset = firstImage.getImageWidth()
                                - viewWidth / 4 + blurPadding / 2
                                + matrixValues[2];
                        offsetX = matrixOffset;
                        firstImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        break;
                    case 19:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        // In this group the matrix is read after the zoom is copied. getImageWidth
                        // and getImageHeight then reflect the new zoom when the offsets are
                        // computed.
                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        // Uses half the view size and the full blur padding, unlike the
                        // quarter-width layouts above. For example, width 800, viewWidth 1080,
                        // blurPadding 20 and a translation of -100 give 800 - 540 + 20 - 100 =
                        // 180. The Y offset works the same way with the height and
                        // matrixValues[5].
                        float outerOffsetX = firstImage.getImageWidth() -
                                viewWidth / 2 + blurPadding + matrixValues[2];
                        offsetX = outerOffsetX;
                        float outerOffsetY = firstImage.getImageHeight() -
                                viewHeight / 2 + blurPadding + matrixValues[5];
                        offsetY = outerOffsetY;
                        // firstImage follows on both axes. centerLeftImage follows only
                        // vertically, and centerImage only horizontally.
                        firstImage.setOffsetX(offsetX);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetY(offsetY);
                        centerImage.setOffsetX(offsetX);

                        break;
                    case 20:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        outerOffsetX = firstImage.getImageWidth() - viewWidth / 2 + blurPadding
                                + matrixValues[2];
                        offsetX = outerOffsetX;
                        outerOffsetY = firstImage.getImageHeight() -
                                viewHeight / 2 + blurPadding + matrixValues[5];
                        offsetY = outerOffsetY;

                        firstImage.setOffsetX(offsetX);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetY(offsetY);
                        centerImage.setOffsetX(offsetX);

                        break;
                    case 21:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        outerOffsetX = firstImage.getImageWidth() -
                                viewWidth / 2 + blurPadding
                                + matrixValues[2];
                        offsetX = outerOffsetX;
                        outerOffsetY = firstImage.getImageHeight() -
                                viewHeight / 2 + blurPadding + matrixValues[5];
                        offsetY = outerOffsetY;

                        firstImage.setOffsetX(offsetX);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetY(offsetY);
                        centerImage.setOffsetX(offsetX);

                        break;
                    case 22:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        outerOffsetX = firstImage.getImageWidth() - viewWidth / 2 + blurPadding
                                + matrixValues[2];
                        offsetX = outerOffsetX;
                        outerOffsetY = firstImage.getImageHeight() -
                                viewHeight / 2 + blurPadding + matrixValues[5];
                        offsetY = outerOffsetY;

                        firstImage.setOffsetX(offsetX);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetY(offsetY);
                        centerImage.setOffsetX(offsetX);

                        break;
                    case 23:
                    // These modes share zoom only. No offsets are pushed, so panning this view
                    // does not move the other copies.
                    case 16:
                    case 24:
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);
                        break;
                    case 25:

                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fourthTouchImage.getImageMatrix().getValues(matrixValues);
                        outerOffsetX = firstImage.getImageWidth() - viewWidth / 2 +
                                blurPadding + matrixValues[2];
                        offsetX = outerOffsetX;

                        // Mode 25 moves centerLeftImage and centerImage horizontally but leaves
                        // firstImage's offset unchanged.
                        centerLeftImage.setOffsetX(offsetX);
                        centerImage.setOffsetX(offsetX);
                        break;
                    case 26:
                    case 27:
                        // Modes 26 and 27 use eight views that all follow this view's zoom. The
                        // secondary listener mirrors this list from fifthTouchImage, so any view
                        // added here must be added there too.
                        firstImage.setZoom(fourthTouchImage);
                        centerLeftImage.setZoom(fourthTouchImage);
                        centerImage.setZoom(fourthTouchImage);

                        fifthTouchImage.setZoom(fourthTouchImage);
                        fifthImage.setZoom(fourthTouchImage);
                        imageBottomRight.setZoom(fourthTouchImage);
                        eighthTouchImage.setZoom(fourthTouchImage);
                        bottomImage.setZoom(fourthTouchImage);
                        break;
                }

                // The zoom is stored after every move, in every mode, including modes that match
                // no case.
                currentZoom = fourthTouchImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupSecondaryTouchListeners() {

        // Same touch behaviour as the main listener, applied to fifthTouchImage.
        fifthTouchImage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            public boolean onTouch(View view, MotionEvent event) {

                com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView currentSticker =
                        MyMirrorActivity.selectedSticker;
                if (currentSticker != null) {
                    currentSticker.setInEdit(false);
                }

                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mirrorEnabled) {

                            backgroundLayout.setBackground(new BitmapDrawable(getResources(),
                                    blurBitmap(getApplicationContext(), captureView(captureLayout))));
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mirrorEnabled) {

                            final int delay = 500;
                            new Handler().postDelayed(new DelayedRefreshRunnableSecondary(), delay);
                        }
                        break;
                }
                return true;
            }

            class DelayedRefreshRunnableSecondary implements Runnable {
                @Override
                public void run() {
                    backgroundLayout.setBackground(
                            new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            }
        });
        fifthTouchImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onMove() {
                // Only modes 26 and 27 sync views from fifthTouchImage. In other modes a move
                // changes only the stored zoom and hides the panels.
                switch (currentMode) {
                    case 26:
                    case 27:

                        firstImage.setZoom(fifthTouchImage);
                        centerLeftImage.setZoom(fifthTouchImage);
                        centerImage.setZoom(fifthTouchImage);
                        // fourthTouchImage is synced here too, so in these modes a move on either
                        // view keeps all eight aligned.
                        fourthTouchImage.setZoom(fifthTouchImage);
                        fifthImage.setZoom(fifthTouchImage);
                        imageBottomRight.setZoom(fifthTouchImage);
                        eighthTouchImage.setZoom(fifthTouchImage);
                        bottomImage.setZoom(fifthTouchImage);
                        break;
                }
                currentZoom = fifthTouchImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }

}
