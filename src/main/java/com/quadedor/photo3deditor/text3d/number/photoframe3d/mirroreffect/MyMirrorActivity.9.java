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
    float offsetX;
    float offsetY;

    Button actionButton;
    TouchImageView bottomImage;
    TouchImageView centerImage;
    TouchImageView centerLeftImage;
    RelativeLayout backgroundLayout;
    RelativeLayout captureLayout;
    float currentZoom;
    TouchImageView eighthTouchImage;
    TouchImageView firstImage;
    TouchImageView fourthTouchImage;
    TouchImageView fifthTouchImage;
    TouchImageView fifthImage;
    TouchImageView imageBottomRight;

    int viewHeight;

    int viewWidth;
    ImageView previewImage;
    float[] matrixValues = new float[9];

    int screenHeight;
    ImageView bannerImageView;
    private BubbleTextView activeTextView;
    public static StickerView selectedSticker;
    int blurPadding;
    int currentMode;
    boolean mirrorEnabled;
    Bitmap[] mirrorBitmaps;

    @SuppressLint({"ClickableViewAccessibility"})
    public void setupTouchListeners2() {
        this.centerLeftImage.setOnTouchListener(new View.OnTouchListener() {

            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the image ends edit mode on the selected sticker and on the active text
                // before any mirror work. Either may be null when nothing is selected.
                StickerView stickerView = selectedSticker;
                if (stickerView != null) stickerView.setInEdit(false);
                if (activeTextView != null) activeTextView.setInEdit(false);
                int action = event.getAction();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. On down, the background is rebuilt
                // at once. On up, it is rebuilt after a delay so the final image position is
                // captured. Other actions fall through and are still consumed.
                if (action != 0) {
                    if (action == 1) {
                        class BackgroundRefreshRunnable implements Runnable {
                            BackgroundRefreshRunnable() {
                            }

                            @Override
                            public void run() {
                                // captureLayout is captured, passed through blurBitmap and set as
                                // the backdrop of backgroundLayout. This runs on the main thread
                                // because the Handler is created from the touch callback.
                                MyMirrorActivity.this.backgroundLayout.setBackground(new BitmapDrawable(MyMirrorActivity.this.getResources(), MyMirrorActivity.blurBitmap(MyMirrorActivity.this.getApplicationContext(), MyMirrorActivity.this.captureView(MyMirrorActivity.this.captureLayout))));
                            }
                        }
                        // The 500 ms delay lets the last matrix change reach the views before
                        // captureLayout is drawn. Each release posts a new runnable, and earlier
                        // ones are not removed.
                        if (mirrorEnabled) new Handler().postDelayed(new BackgroundRefreshRunnable(), 500);

                        return true;
                    }

                } else if (mirrorEnabled) {
                    MyMirrorActivity myMirrorActivity = MyMirrorActivity.this;
                    myMirrorActivity.backgroundLayout.setBackground(new BitmapDrawable(myMirrorActivity.getResources(), MyMirrorActivity.blurBitmap(MyMirrorActivity.this.getApplicationContext(), MyMirrorActivity.this.captureView(MyMirrorActivity.this.captureLayout))));
                }

                // Returning true consumes every event, including moves. The listener must keep
                // returning true on ACTION_DOWN or the rest of the gesture is not delivered.
                return true;
            }
        });
        // This runs whenever centerLeftImage's image matrix changes. It copies the zoom from
        // centerLeftImage to each mirror view used by currentMode. Some modes also set mirror
        // offsets so the copies stay aligned with the source.
        this.centerLeftImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onImageUpdated() {
                // Modes not listed, such as values above 27, copy nothing. currentZoom is still
                // updated and the panels are still hidden.
                switch (currentMode) {
                    case 0:
                        // The matrix is read into the shared matrixValues array before the offset
                        // is computed. Index 2 is the x translation of an android.graphics.Matrix,
                        // so reading it after the zoom copy would still see this view's own
                        // current matrix.
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        // With viewWidth 1080, blurPadding 20, an image width of 700 and an x
                        // translation of -50, offsetX is 700 - 540 + 20 - 50 = 130. viewWidth / 2
                        // is integer division, so an odd width drops half a pixel before the float
                        // addition.
                        offsetX = (centerLeftImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        firstImage.setMirrorOffsetX(offsetX);
                        break;
                    case 1:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetX = (centerLeftImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        firstImage.setMirrorOffsetX(offsetX);
                        break;
                    case 2:
                    case 3:
                    case 7:
                        // These modes only copy the zoom. No offset is recalculated, so the mirror
                        // keeps whatever offset it had.
                        firstImage.setZoom(centerLeftImage);
                        break;
                    case 4:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetX = (centerLeftImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        firstImage.setMirrorOffsetX(offsetX);
                        break;
                    case 5:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        // Vertical layouts use index 5, the y translation, paired with viewHeight.
                        // With viewHeight 1600, blurPadding 20, an image height of 900 and a y
                        // translation of 0, offsetY is 900 - 800 + 20 + 0 = 120.
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setMirrorOffsetY(offsetY);
                        break;
                    case 6:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setMirrorOffsetY(offsetY);
                        break;
                    case 8:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setMirrorOffsetY(offsetY);
                        break;
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        // These modes copy the zoom to two mirror views and set no offset.
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        break;
                    case 14:
                        firstImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        // Layouts in this group split the width into quarters, so both the width
                        // term and the padding are halved. blurPadding / 2 is integer division, so
                        // an odd padding such as 21 contributes 10.
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4)) + ((float) (blurPadding / 2)) + matrixValues[2];
                        centerImage.setMirrorOffsetX(offsetX);
                        fourthTouchImage.setMirrorOffsetX(offsetX);
                        break;
                    case 15:
                        firstImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4)) + ((float) (blurPadding / 2)) + matrixValues[2];
                        centerImage.setMirrorOffsetX(offsetX);
                        fourthTouchImage.setMirrorOffsetX(offsetX);
                        break;
                    case 16:
                    case 23:
                    case 24:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        break;
                    case 17:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4)) + ((float) (blurPadding / 2)) + matrixValues[2];
                        firstImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetX(offsetX);
                        break;
                    case 18:
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4)) + ((float) (blurPadding / 2)) + matrixValues[2];
                        firstImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetX(offsetX);
                        break;
                    case 19:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        // The width term comes from firstImage after it has copied
                        // centerLeftImage's zoom. The translations still come from
                        // centerLeftImage, so one offsetX and one offsetY are shared across all
                        // three mirrored views.
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetY(offsetY);
                        fourthTouchImage.setMirrorOffsetY(offsetY);
                        break;
                    case 20:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetY(offsetY);
                        fourthTouchImage.setMirrorOffsetY(offsetY);
                        break;
                    case 21:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) +
                                matrixValues[5];
                        firstImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetY(offsetY);
                        fourthTouchImage.setMirrorOffsetY(offsetY);
                        break;
                    case 22:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        offsetY = (centerLeftImage.getImageHeight() - (viewHeight / 2)) + ((float) blurPadding) + matrixValues[5];
                        firstImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetX(offsetX);
                        centerImage.setMirrorOffsetY(offsetY);
                        fourthTouchImage.setMirrorOffsetY(offsetY);
                        break;
                    case 25:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        centerLeftImage.getImageMatrix().getValues(matrixValues);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 2)) + ((float) blurPadding) + matrixValues[2];
                        firstImage.setMirrorOffsetX(offsetX);
                        fourthTouchImage.setMirrorOffsetX(offsetX);
                        break;
                    case 26:
                    case 27:
                        firstImage.setZoom(centerLeftImage);
                        centerImage.setZoom(centerLeftImage);
                        fourthTouchImage.setZoom(centerLeftImage);
                        // These modes copy the zoom to all eight mirror views with no offset
                        // changes.
                        fifthTouchImage.setZoom(centerLeftImage);
                        fifthImage.setZoom(centerLeftImage);
                        imageBottomRight.setZoom(centerLeftImage);
                        eighthTouchImage.setZoom(centerLeftImage);
                        bottomImage.setZoom(centerLeftImage);
                        break;
                }
                // The zoom is recorded after every update, whatever the mode, so other code
                // reading currentZoom sees the source view's value.
                currentZoom = centerLeftImage.getCurrentZoom();
                // The operation panels are hidden on every matrix change, so dragging or pinching
                // closes any open panel.
                hideOperationPanels();
            }
        });

    }
}
