package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;

public class MyMirrorActivity extends AppCompatActivity implements View.OnClickListener {
    int viewWidth, viewHeight;
    int blurPadding, id;
    float offsetX, offsetY;
    boolean mirrorEnabled;
    int currentMode;
    float currentZoom;
    float[] matrixValues = new float[9];
    Bitmap[] mirrorBitmaps;
    RelativeLayout mainLayout, captureLayout, backgroundLayout;
    ImageView previewImage;

    TouchImageView centerImage, centerLeftImage, firstImage, fourthTouchImage, fifthTouchImage, fifthImage, imageBottomRight, eighthTouchImage, bottomImage;
    Button actionButton;
    private BubbleTextView activeTextView;
    public static com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView selectedSticker = null;


    /**
     * Sets up the touch and image update listeners on centerImage, the pane the other mirror panes
     * follow.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListeners3() {
        centerImage.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(17)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the center image ends editing on the selected sticker and on the
                // active text view before the gesture is handled.
                if (selectedSticker != null) {
                    selectedSticker.setInEdit(false);
                }
                if (activeTextView != null) {
                    activeTextView.setInEdit(false);
                }
                int action = event.getAction();
                // A raw action of 0 is ACTION_DOWN and 1 is ACTION_UP. Other actions, such as
                // moves, only fall through and consume the event.
                if (action != 0) {
                    if (action == 1 && mirrorEnabled) {
                        // The blurred background is rebuilt half a second after release,
                        // presumably so the capture includes the pane's final position once the
                        // gesture settles. A new Handler is created on each release, and nothing
                        // removes pending callbacks, so quick repeated taps queue several
                        // rebuilds.
                        new Handler().postDelayed(new MirrorBackgroundUpdater(), 500L);
                    }
                } else if (mirrorEnabled) {
                    // On touch down, the background is replaced at once with a blurred capture of
                    // captureLayout. This only happens while mirroring is enabled.
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                    return true;
                }
                return true;
            }

            // Repeats the ACTION_DOWN blur rebuild so it can be posted as a delayed task.
            class MirrorBackgroundUpdater implements Runnable {
                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(), blurBitmap(getApplicationContext(), captureView(captureLayout))));
                }
            }
        });
        centerImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onImageUpdated() {
                // Whenever the center image changes, its zoom, and in some modes its translation,
                // is copied to the mirrored panes for the current mode. Modes without a case only
                // record the zoom and hide the panels.
                switch (currentMode) {
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        break;
                    case 14:
                        // The matrix has to be read before offsetX is computed, because the offset
                        // adds the center image's live translation.
                        centerImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        // Horizontal offset for the split mirror layouts: the pane image width
                        // minus a quarter of the view width plus half the padding, shifted by the
                        // center image's current X translation (matrix index 2). With an image
                        // width of 600, a view width of 1080, a padding of 20 and a translation of
                        // -50, that gives 600 - 270 + 10 - 50 = 290.
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4) + (blurPadding / 2)) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetX(offsetX);
                        break;
                    case 15:
                        centerImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4) + (blurPadding / 2)) + matrixValues[2];
                        firstImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetX(offsetX);
                        break;
                    case 16:
                    case 23:
                    case 24:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        break;
                    case 17:
                        centerImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4) + (blurPadding / 2)) + matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 18:
                        centerImage.getImageMatrix().getValues(matrixValues);
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        offsetX = (firstImage.getImageWidth() - (viewWidth / 4) + (blurPadding / 2)) + matrixValues[2];
                        centerLeftImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 19:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        // Reading the matrix after the zoom calls still gives the center image's
                        // translation, since only the other panes are updated by setZoom.
                        centerImage.getImageMatrix().getValues(matrixValues);
                        // These layouts use half the view size and the full padding, unlike the
                        // quarter-width formula in modes 14 to 18. With an image width of 600, a
                        // view width of 1080, a padding of 20 and a translation of -50, that gives
                        // 600 - 540 + 20 - 50 = 30. Matrix index 5 is the Y translation, used the
                        // same way for offsetY.
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        offsetY = ((firstImage.getImageHeight() - (viewHeight / 2) + blurPadding) + matrixValues[5]);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 20:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        offsetY = ((firstImage.getImageHeight() - (viewHeight / 2) + blurPadding) + matrixValues[5]);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 21:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        offsetY = ((firstImage.getImageHeight() - (viewHeight / 2) + blurPadding) + matrixValues[5]);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 22:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        offsetY = ((firstImage.getImageHeight() - (viewHeight / 2) + blurPadding) + matrixValues[5]);
                        firstImage.setOffsetY(offsetY);
                        centerLeftImage.setOffsetX(offsetX);
                        centerLeftImage.setOffsetY(offsetY);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 25:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        centerImage.getImageMatrix().getValues(matrixValues);
                        offsetX = ((firstImage.getImageWidth() - (viewWidth / 2) + blurPadding) + matrixValues[2]);
                        // Mode 25 shifts firstImage and fourthTouchImage. Modes 19 to 22 shift
                        // centerLeftImage on X instead.
                        firstImage.setOffsetX(offsetX);
                        fourthTouchImage.setOffsetX(offsetX);
                        break;
                    case 26:
                    case 27:
                        firstImage.setZoom(centerImage);
                        centerLeftImage.setZoom(centerImage);
                        fourthTouchImage.setZoom(centerImage);
                        // Modes 26 and 27 sync all eight sibling panes, with zoom only and no
                        // offset.
                        fifthTouchImage.setZoom(centerImage);
                        fifthImage.setZoom(centerImage);
                        imageBottomRight.setZoom(centerImage);
                        eighthTouchImage.setZoom(centerImage);
                        bottomImage.setZoom(centerImage);
                        break;
                    default:
                        // The default path repeats the trailing steps and returns early, so both
                        // paths end by storing the zoom and hiding the panels.
                        currentZoom = centerImage.getCurrentZoom();
                        hideOperationPanels();
                        return;
                }

                currentZoom = centerImage.getCurrentZoom();
                hideOperationPanels();
            }
        });
    }

}
