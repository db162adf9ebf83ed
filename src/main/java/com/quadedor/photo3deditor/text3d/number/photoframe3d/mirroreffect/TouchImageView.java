/*
 * The image matrix is always baseScale times normalizedScale followed by a translation.
 * fitImageToView recomputes baseScale whenever the view size, the picture or the scale type
 * changes, then reapplies either a pending zoom or the current zoom centred. place builds the
 * matrix from scratch, while pinch and pan gestures post changes onto it, and fixTrans clamps the
 * translation after each change. The touch listener feeds every event to the scale detector, pans
 * on one finger, and then calls the user's listener and the move listener.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.mirroreffect;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView the user can pan (one finger) and pinch-zoom (two fingers). Zoom is relative to
 * the picture fitted by its scale type (CENTER_CROP or FIT_CENTER); positions are the point of
 * the picture at the view centre, as fractions 0..1 of its width and height.
 */
public class TouchImageView extends ImageView {
    /**
     * normalizedScale runs from 1, the fitted picture, to 3, three times that; zooming out below
     * the fit is never allowed.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    /**
     * The field is assigned only after the superclass constructor returns, so any overridden
     * setter run from that constructor would see null; fitImageToView checks for this.
     */
    private Matrix matrix;
    /**
     * Scratch array for reading and writing the matrix values.
     */
    private final float[] m = new float[9];
    private float normalizedScale = 1f;
    /**
     * Maps drawable pixels to view pixels at zoom 1. Zero means not yet fitted (no picture or no
     * size), and then gestures are ignored and setZoom waits.
     */
    private float baseScale;
    private ScaleType mScaleType = ScaleType.FIT_CENTER;
    private int viewWidth, viewHeight;
    /**
     * The picture's size in view pixels at zoom 1.
     */
    private float matchViewWidth, matchViewHeight;
    // A zoom asked for before the view was laid out or had a picture; applied once it has both.
    private float pendingScale = -1f, pendingFocusX, pendingFocusY;
    private ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    private OnTouchListener userTouchListener;
    private OnTouchImageViewListener touchImageViewListener;

    public interface OnTouchImageViewListener {
        void onMove();
    }

    public TouchImageView(Context context) {
        super(context);
        matrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        super.setClickable(true);
        // Drawing always goes through the image matrix; the setScaleType override below only
        // records which fit rule to use.
        super.setScaleType(ScaleType.MATRIX);
        // The call goes to super because this class's setOnTouchListener stores the user's
        // listener instead of installing it.
        super.setOnTouchListener(new PrivateOnTouchListener());
    }

    @Override
    public void setScaleType(ScaleType type) {
        // MATRIX goes to the superclass; any other type is kept as the fit rule and the picture is
        // refitted, while drawing stays MATRIX.
        if (type == ScaleType.MATRIX) {
            super.setScaleType(type);
        } else {
            mScaleType = type;
            fitImageToView();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    /** The user's listener runs after the view's own pan and zoom handling. */
    @Override
    public void setOnTouchListener(OnTouchListener l) {
        userTouchListener = l;
    }

    public void setOnTouchImageViewListener(OnTouchImageViewListener l) {
        touchImageViewListener = l;
    }

    /** Back to the fitted picture, unzoomed and centred. */
    public void prepare() {
        normalizedScale = 1f;
        pendingScale = -1f;
        fitImageToView();
    }

    public float getCurrentZoom() {
        return normalizedScale;
    }

    public float getImageWidth() {
        return matchViewWidth * normalizedScale;
    }

    public float getImageHeight() {
        return matchViewHeight * normalizedScale;
    }

    public void setZoom(float scale) {
        setZoom(scale, 0.5f, 0.5f);
    }

    public void setZoom(TouchImageView img) {
        PointF center = img.getScrollPosition();
        // Copies another view's zoom and centre point, so both views show the same part of their
        // pictures.
        setZoom(img.getCurrentZoom(), center.x, center.y);
    }

    public void setZoom(float scale, float focusX, float focusY) {
        // Before fitting, the request is stored and applied later by fitImageToView; a second call
        // made before then overwrites the first.
        if (baseScale == 0 || viewWidth == 0 || viewHeight == 0) {
            pendingScale = scale;
            pendingFocusX = focusX;
            pendingFocusY = focusY;
            return;
        }
        place(scale, focusX, focusY);
    }

    /** Moves the picture so the given point (fractions of its size) sits at the view centre. */
    public void setPosition(float focusX, float focusY) {
        setZoom(normalizedScale, focusX, focusY);
    }

    public PointF getScrollPosition() {
        if (baseScale == 0 || viewWidth == 0 || viewHeight == 0) {
            // While a zoom is waiting, this reports the pending centre, or the middle when nothing
            // is pending.
            return pendingScale > 0 ? new PointF(pendingFocusX, pendingFocusY) : new PointF(0.5f, 0.5f);
        }
        matrix.getValues(m);
        // Example: a view 1000 wide showing a picture 2000 wide, translated by -500, gives (500 +
        // 500) / 2000 = 0.5, the middle.
        return new PointF((viewWidth * 0.5f - m[Matrix.MTRANS_X]) / getImageWidth(),
                (viewHeight * 0.5f - m[Matrix.MTRANS_Y]) / getImageHeight());
    }

    /** Scrolls the picture so that its left edge lies offset pixels left of the view's. */
    public void setOffsetX(float offset) {
        matrix.getValues(m);
        // The translation is set directly and fixTrans then pulls it back into range, so an offset
        // larger than the picture minus the view stops at the edge.
        m[Matrix.MTRANS_X] = -offset;
        matrix.setValues(m);
        fixTrans();
        setImageMatrix(matrix);
    }

    /** Scrolls the picture so that its top edge lies offset pixels above the view's. */
    public void setOffsetY(float offset) {
        matrix.getValues(m);
        m[Matrix.MTRANS_Y] = -offset;
        matrix.setValues(m);
        fixTrans();
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    private void fitImageToView() {
        if (matrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0) {
            baseScale = 0;
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        float sx = viewWidth / dw;
        float sy = viewHeight / dh;
        // CENTER_CROP takes the larger ratio so the picture covers the view; other types take the
        // smaller so it fits inside. A 2000 by 1000 picture in a 1000 by 1000 view gives 1 for
        // crop (sides cut off) and 0.5 for fit (1000 by 500).
        baseScale = mScaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        matchViewWidth = baseScale * dw;
        matchViewHeight = baseScale * dh;
        // A pending zoom is used once and then cleared; otherwise the current zoom is kept and the
        // picture recentred.
        if (pendingScale > 0) {
            float scale = pendingScale;
            pendingScale = -1f;
            place(scale, pendingFocusX, pendingFocusY);
        } else {
            place(normalizedScale, 0.5f, 0.5f);
        }
    }

    private void place(float scale, float focusX, float focusY) {
        normalizedScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        matrix.setScale(baseScale * normalizedScale, baseScale * normalizedScale);
        // Puts the focus point at the view centre. With a view 1000 wide, a picture 2000 wide and
        // focusX 0.25, the translation is 500 - 500 = 0.
        matrix.postTranslate(viewWidth * 0.5f - focusX * getImageWidth(), viewHeight * 0.5f - focusY * getImageHeight());
        fixTrans();
        setImageMatrix(matrix);
    }

    /** Keeps the picture covering the view (or inside it, when smaller). */
    private void fixTrans() {
        matrix.getValues(m);
        float fixX = fixTrans(m[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = fixTrans(m[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Returns the correction to add to the translation. Content smaller than the view must stay
     * inside it (0 to view minus content); larger content must cover it (view minus content to 0).
     * For example, view 1000, content 1500 and trans -600 give a minimum of -500 and a correction
     * of 100.
     */
    private float fixTrans(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // With no fitted picture the gesture is consumed but changes nothing.
            if (baseScale == 0) {
                return true;
            }
            float origScale = normalizedScale;
            normalizedScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, normalizedScale * detector.getScaleFactor()));
            // Only the ratio that survived the clamp is applied, so at a zoom limit the factor is
            // 1 and the picture stays still.
            float factor = normalizedScale / origScale;
            // The pivot is the point between the fingers, so that spot stays under them.
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            fixTrans();
            return true;
        }
    }

    private class PrivateOnTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The scale detector sees every event first so it can follow two-finger gestures.
            scaleDetector.onTouchEvent(event);
            PointF curr = new PointF(event.getX(), event.getY());
            if (baseScale != 0) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        last.set(curr);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Pans only with one finger and no pinch in progress, so a pinch's finger
                        // motion does not also pan the picture.
                        if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                            matrix.postTranslate(curr.x - last.x, curr.y - last.y);
                            fixTrans();
                        }
                        last.set(curr);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        last.set(curr);
                        break;
                }
                // Applied after every event, because onScale changes the matrix without setting it
                // on the view.
                setImageMatrix(matrix);
            }
            if (userTouchListener != null) {
                userTouchListener.onTouch(v, event);
            }
            if (touchImageViewListener != null) {
                touchImageViewListener.onMove();
            }
            // Always consumes the event; the user listener's return value does not change this.
            return true;
        }
    }
}
