/*
 * Keeps one bitmap and a Matrix that maps bitmap pixels to view pixels. onDraw paints through that
 * matrix and, in edit, outlines the mapped corners and puts a handle on three of them. A touch
 * down is tested in a fixed order (delete handle, top handle, resize handle, then the bitmap
 * itself) and sets the mode that later move events follow. A drag adds each finger step to the
 * matrix, while a resize rebuilds the matrix from the copy saved at touch down. Centring waits
 * until the view has both a bitmap and a non-zero size, whichever comes last.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.Other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap sticker laid over the photo, filling its parent: it can be dragged, and while in edit
 * it shows a frame with three handles: delete (top left), bring to top (bottom left) and
 * scale/rotate (bottom right). Touches outside the sticker pass on to the views below.
 */
public class StickerView extends View {
    /**
     * Converted to pixels in the constructor with the screen density, so 12 dp at density 3 gives
     * a 36 px radius.
     */
    private static final float HANDLE_RADIUS_DP = 12f;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * Set once the bitmap has been centred, so later size changes keep where the user moved it.
     */
    private boolean placed = false;
    private boolean inEdit = true;
    private OperationListener operationListener;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;
    /**
     * Chosen at touch down; move events act only in DRAG or RESIZE, and up or cancel put it back
     * to NONE.
     */
    private int mode = MODE_NONE;
    private float lastX, lastY;
    /**
     * The finger's distance and angle from the sticker centre at the resize touch down, the
     * reference that every move is measured against.
     */
    private float startDistance, startAngle;
    /**
     * The matrix as it was at resize touch down; each move starts again from it, so scale and
     * rotation do not compound from event to event.
     */
    private final Matrix startMatrix = new Matrix();

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleRadius = HANDLE_RADIUS_DP * context.getResources().getDisplayMetrics().density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2f);
        deletePaint.setColor(Color.RED);
        topPaint.setColor(Color.GREEN);
        resizePaint.setColor(Color.BLUE);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        matrix.reset();
        // Clearing the flag makes the new bitmap centre now if the view already has a size, or at
        // the next onSizeChanged otherwise.
        placed = false;
        placeInCentre();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** Centres the bitmap once the view has a size. */
    private void placeInCentre() {
        if (placed || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // For example, a 200 by 100 bitmap in a 1080 by 1920 view is translated by 440 and 910.
        matrix.setTranslate((getWidth() - bitmap.getWidth()) / 2f, (getHeight() - bitmap.getHeight()) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre();
    }

    /** The bitmap's corners on screen: top left, top right, bottom right, bottom left. */
    private float[] corners() {
        float[] pts = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(pts);
        return pts;
    }

    private PointF centre() {
        float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(c);
        return new PointF(c[0], c[1]);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (inEdit) {
            float[] p = corners();
            for (int i = 0; i < 4; i++) {
                // j wraps from 3 back to 0, so the fourth line closes the outline from bottom left
                // to top left.
                int j = (i + 1) % 4;
                canvas.drawLine(p[2 * i], p[2 * i + 1], p[2 * j], p[2 * j + 1], framePaint);
            }
            canvas.drawCircle(p[0], p[1], handleRadius, deletePaint);
            canvas.drawCircle(p[6], p[7], handleRadius, topPaint);
            canvas.drawCircle(p[4], p[5], handleRadius, resizePaint);
        }
    }

    private boolean onHandle(float x, float y, float hx, float hy) {
        // The hit area is 1.5 handle radii, so with a 36 px radius any touch within 54 px of the
        // handle centre counts.
        return Math.hypot(x - hx, y - hy) <= handleRadius * 1.5f;
    }

    private boolean onSticker(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, covers no area, so no
        // touch counts as on the sticker.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        // Maps the touch back into bitmap pixels, so a plain rectangle test stays right after
        // rotation and scaling.
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[1] >= 0 && pt[0] <= bitmap.getWidth() && pt[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Declining every touch without a bitmap lets the touch reach the views below.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float[] p = corners();
                // Handles are checked only in edit and before the body, so a handle that overlaps
                // the bitmap wins. On a small sticker whose handles overlap, delete is checked
                // first and wins.
                if (inEdit && onHandle(x, y, p[0], p[1])) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && onHandle(x, y, p[6], p[7])) {
                    mode = MODE_NONE;
                    // Moves this view to the end of its parent's children, so it draws above its
                    // siblings and gets touches first.
                    bringToFront();
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (inEdit && onHandle(x, y, p[4], p[5])) {
                    mode = MODE_RESIZE;
                    PointF c = centre();
                    startDistance = (float) Math.hypot(x - c.x, y - c.y);
                    // The angle is measured in degrees from the centre of the bitmap as currently
                    // placed.
                    startAngle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
                    startMatrix.set(matrix);
                    return true;
                }
                if (onSticker(x, y)) {
                    mode = MODE_DRAG;
                    lastX = x;
                    lastY = y;
                    if (operationListener != null) {
                        operationListener.onEdit(this);
                    }
                    return true;
                }
                mode = MODE_NONE;
                // Returning false on a down means this view gets no more events of the gesture, so
                // the touch falls through to the views below.
                return false;
            }
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (mode == MODE_RESIZE && startDistance > 0) {
                    matrix.set(startMatrix);
                    float[] c = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
                    // The centre is taken through startMatrix, not matrix, so it stays a fixed
                    // pivot for the whole gesture.
                    startMatrix.mapPoints(c);
                    // Example: at touch down the finger was 100 px from the centre at 0 degrees;
                    // now it is 150 px away at 90 degrees. That gives a scale of 1.5 and a
                    // rotation of 90 about the centre, applied to the saved matrix.
                    float scale = (float) Math.hypot(x - c[0], y - c[1]) / startDistance;
                    float angle = (float) Math.toDegrees(Math.atan2(y - c[1], x - c[0])) - startAngle;
                    matrix.postScale(scale, scale, c[0], c[1]);
                    matrix.postRotate(angle, c[0], c[1]);
                    invalidate();
                }
                return mode != MODE_NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether this gesture was handled, then clears the mode for the next
                // down.
                boolean handled = mode != MODE_NONE;
                mode = MODE_NONE;
                return handled;
        }
        // Other actions, such as a second finger going down, are claimed only while a drag or
        // resize is running.
        return mode != MODE_NONE;
    }

    /**
     * Told when the delete handle is tapped, when the sticker is touched (to select it for edit),
     * and when the bring-to-top handle is tapped.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
