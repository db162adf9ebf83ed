package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.BubbleTextView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other.StickerView;

// Mirror effect editor screen.
public class  MyMirrorActivity extends AppCompatActivity implements  View.OnClickListener {

    public static StickerView selectedSticker;
    ImageView previewImage;
    ImageView frameImage;
    RelativeLayout addTextureLayout;
    RelativeLayout mainLayout;
    RelativeLayout captureLayout;
    TouchImageView bottomImage;
    TouchImageView centerLeftImage;
    TouchImageView centerImage;
    int screenWidth;
    int viewWidth;
    int viewHeight;
    float [] matrixValues = new float[9];
    private BubbleTextView currentTextImage;
    boolean mirrorEnabled;
    int currentMode;
    TouchImageView fourthTouchImage;
    TouchImageView firstImage;


    Bitmap[] mirrorBitmaps;
int blurPadding;
    RelativeLayout backgroundLayout;
    TouchImageView imageBottomRight;
    TouchImageView fifthImage;
    TouchImageView eighthTouchImage;
    TouchImageView fifthTouchImage;
    float currentZoom;
   float  offsetX;
  float  offsetY;
  PointF firstPivot;
  PointF mirrorScrollPosition;


    // Sets up the touch listeners of the mirror preview images and keeps their
    // zoom and scroll positions in step.
    @SuppressLint("ClickableViewAccessibility")
    public void setupListeners(){
        // Every zoom or pan of firstImage lands here, and the preview images of the current mode
        // copy its zoom. currentMode picks which images follow and on which axis; a mode with no
        // case, such as any value above 27, copies nothing but still records the zoom and
        // positions below.
        firstImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onImageUpdated() {


                switch (currentMode){

                    case 0:
                        // The matrix has to be read before offsetX is worked out, because index 2
                        // of the 3x3 values is the horizontal translation that the offset adds in.
                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        // For a two-way horizontal mirror the partner scrolls to the point
                        // reflected about the middle of the view. With an image width of 800,
                        // viewWidth 600, blurPadding 10 and a translation of -100, offsetX is 800
                        // - 300 + 10 - 100 = 410. viewWidth/2 is integer division, so an odd width
                        // loses half a pixel.
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        centerLeftImage.scrollToX(offsetX);

                        break;

                    case 1:
                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        centerLeftImage.scrollToX(offsetX);

                        break;
                    case 2:
                    // These modes copy zoom only, so the mirrored images keep their own scroll
                    // positions.
                    case 3:
                    case 7:

                        centerLeftImage.setZoom(firstImage);

                        break;

                    case 4:

                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        centerLeftImage.scrollToX(offsetX);

                        break;
                    case 5:

                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        // In the vertical modes index 5 of the matrix, the vertical translation,
                        // is used together with the image height and half of viewHeight, so the
                        // partner follows on the Y axis.
                        offsetY =firstImage.getImageHeight()- viewHeight/2+blurPadding +matrixValues[5];
                        centerLeftImage.scrollToY(offsetY);


                        break;
                    case 6:

                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetY =firstImage.getImageHeight()- viewHeight/2+blurPadding +matrixValues[5];
                        centerLeftImage.scrollToY(offsetY);


                        break;
                    case 8:

                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        offsetY =firstImage.getImageHeight()- viewHeight/2+blurPadding +matrixValues[5];
                        centerLeftImage.scrollToY(offsetY);

                        break;


                    // In these modes two images copy the zoom and none is scrolled.
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:

                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);

                        break;
                    case 14:

                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        firstImage.getImageMatrix().getValues(matrixValues);

                        fourthTouchImage.setZoom(firstImage);
                        // Here a quarter of the width and half the padding go in, in place of the
                        // half widths used above. With width 800, viewWidth 600, blurPadding 10
                        // and a translation of -100, offsetX is 800 - 150 + 5 - 100 = 555.
                        // blurPadding/2 is integer division as well.
                        offsetX = firstImage.getImageWidth() - viewWidth / 4 + blurPadding / 2 + matrixValues[2];
                        centerImage.scrollToX(offsetX);
                        fourthTouchImage.scrollToX(offsetX);


                        break;

                    case 15:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        firstImage.getImageMatrix().getValues(matrixValues);

                        fourthTouchImage.setZoom(firstImage);
                        offsetX = firstImage.getImageWidth() - viewWidth / 4 + blurPadding / 2 + matrixValues[2];
                        centerImage.scrollToX(offsetX);
                        fourthTouchImage.scrollToX(offsetX);


                        break;
                    // This case scrolls centerLeftImage, while 14 and 15 scroll centerImage. Both
                    // use the quarter-width offset.
                    case 17:

                        firstImage.getImageMatrix().getValues(matrixValues);

                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        offsetX =firstImage.getImageWidth()- viewWidth/4+blurPadding/2 +matrixValues[2];
                        centerLeftImage.scrollToX(offsetX);
                        fourthTouchImage.scrollToX(offsetX);

                        break;

                    case 18:
                        firstImage.getImageMatrix().getValues(matrixValues);
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        offsetX =firstImage.getImageWidth()- viewWidth/4+blurPadding/2 +matrixValues[2];
                        centerLeftImage.scrollToX(offsetX);
                        fourthTouchImage.scrollToX(offsetX);
                        break;

                    case 23:
                    case 24:
                    case 16:

                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        break;

                    // In these modes one image follows on X, one on Y and fourthTouchImage on
                    // both, so a single drag moves every part of the mirror.
                    case 19:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        firstImage.getImageMatrix().getValues(matrixValues);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        offsetY =firstImage.getImageHeight()- viewHeight/2 +blurPadding+matrixValues[5];

                        centerLeftImage.scrollToX(offsetX);
                        centerImage.scrollToY(offsetY);
                       fourthTouchImage.scrollToX(offsetX);
                        fourthTouchImage.scrollToY(offsetY);

                        break;

                    case 20:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        firstImage.getImageMatrix().getValues(matrixValues);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        offsetY =firstImage.getImageHeight()- viewHeight/2+blurPadding +matrixValues[5];
                        centerLeftImage.scrollToX(offsetX);
                        centerImage.scrollToY(offsetY);
                        fourthTouchImage.scrollToX(offsetX);
                        fourthTouchImage.scrollToY(offsetY);
                        break;

                    case 21:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);

                        firstImage.getImageMatrix().getValues(matrixValues);
                        offsetX =firstImage.getImageWidth()- viewWidth/2 +blurPadding +matrixValues[2];
                        offsetY =firstImage.getImageHeight()- viewHeight/2 +blurPadding +matrixValues[5];
                        centerLeftImage.scrollToX(offsetX);
                        centerImage.scrollToY(offsetY);
                        fourthTouchImage.scrollToX(offsetX);
                        fourthTouchImage.scrollToY(offsetY);
                        break;

                    case 22:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);
                        firstImage.getImageMatrix().getValues(matrixValues);

                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];
                        offsetY =firstImage.getImageHeight()- viewHeight/2 +blurPadding+matrixValues[5];

                        centerLeftImage.scrollToX(offsetX);
                        centerImage.scrollToY(offsetY);
                        fourthTouchImage.scrollToX(offsetX);
                        fourthTouchImage.scrollToY(offsetY);
                        break;

                    // Only X is followed here, by both centerLeftImage and centerImage, using the
                    // half-width offset.
                    case 25:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);
                        firstImage.getImageMatrix().getValues(matrixValues);
                        offsetX =firstImage.getImageWidth()- viewWidth/2+blurPadding +matrixValues[2];

                                centerLeftImage.scrollToX(offsetX);
                        centerImage.scrollToX(offsetX);

                        break;
                    // Eight images copy the zoom and none is scrolled.
                    case 26:
                    case 27:
                        centerLeftImage.setZoom(firstImage);
                        centerImage.setZoom(firstImage);
                        fourthTouchImage.setZoom(firstImage);
                        fifthTouchImage.setZoom(firstImage);
                        fifthImage.setZoom(firstImage);
                        imageBottomRight.setZoom(firstImage);
                        eighthTouchImage.setZoom(firstImage);
                        bottomImage.setZoom(firstImage);

                        break;
                }


               // These are stored after every update, in every mode, so they always hold the last
               // zoom and positions reached. The log lines read firstPivot.x and firstPivot.y, so
               // getScrollPosition has to return a point that is not null.
               currentZoom =  firstImage.getCurrentZoom();
                firstPivot = firstImage.getScrollPosition();
                mirrorScrollPosition = centerLeftImage.getScrollPosition();

                Log.d("image1Scale", "XX: " + firstPivot.x);
                Log.d("image1Scale", "YY: " + firstPivot.y);

            }
        });


        // This listener clears the edit state of any sticker or text and refreshes the blurred
        // background around a drag.
        firstImage.setOnTouchListener(new View.OnTouchListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touching the photo takes any selected sticker or text box out of edit mode, so
                // that its editing controls no longer show.
                if(selectedSticker!=null){
                    selectedSticker.setInEdit(false);
                }

                if(currentTextImage!=null){
                    currentTextImage.setInEdit(false);
                }

                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:


                        // On touch down, captureLayout is captured and blurred once, and the
                        // result is set as the background. This work happens on the main thread
                        // for each press.
                        if(mirrorEnabled){

                            backgroundLayout.setBackground(new BitmapDrawable(getResources(),blurBitmap(getApplicationContext(),captureView(captureLayout))));

                        }


                        break;
                    case MotionEvent.ACTION_UP:

                        if(mirrorEnabled){
                            // After the finger lifts, the blur is done again after 500 ms so that
                            // the background shows the final pan or zoom. Each lift queues its own
                            // refresh, so several quick taps queue several captures.
                            new Handler().postDelayed(new RefreshBackgroundTask(),500);
                        }


                        break;
                }




                // Returning true consumes the event. Any touch handling of firstImage that depends
                // on the event going on to other listeners would not receive it.
                return true;
            }


            // This task repeats the capture and blur from touch down. It reads captureLayout and
            // backgroundLayout at the moment it runs, not when it was posted.
            class RefreshBackgroundTask implements Runnable {





                @Override
                public void run() {
                    backgroundLayout.setBackground(new BitmapDrawable(getResources(),blurBitmap(getApplicationContext(),captureView(captureLayout))));

                }
            }
        });

    }
}
