/*
 * Turns a stream of touch events into a two-finger rotation angle. The first finger's id is
 * recorded on ACTION_DOWN, and the second finger's id and both starting positions on
 * ACTION_POINTER_DOWN. While both ids are set, each ACTION_MOVE recomputes the angle between the
 * starting line and the current line through the two fingers, stores it and calls the listener,
 * which reads it through getAngle. Lifting or cancelling pointers clears the ids, so later moves
 * stop reporting.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.GlobalClass;

import android.view.MotionEvent;

public class RotationGestureDetector {

    private OnRotationGestureListener mListener;

    private float angle;

    /**
     * A value of -1 means no pointer is tracked, and moves are ignored while either id is -1.
     */
    private int firstPointerId = -1;
    private float firstPointerX;
    private float firstPointerY;
    private float secondPointerX;
    private float secondPointerY;
    private int secondPointerId = -1;


    /**
     * Returns the angle of line (f3,f4)->(f,f2) minus that of line (f7,f8)->(f5,f6), in degrees
     * folded into [-180, 180]. For example, a start of 170 and a current of -170 gives 340, which
     * becomes -20.
     */
    private float calculateAngle(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        float degrees = ((float) Math.toDegrees(((float) Math.atan2((double) (f2 - f4), (double) (f - f3))) - ((float) Math.atan2((double) (f6 - f8), (double) (f5 - f7))))) % 360.0f;
        if (degrees < -180.0f) {
            degrees += 360.0f;
        }
        return degrees > 180.0f ? degrees - 360.0f : degrees;
    }

    public float getAngle() {
        return this.angle;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        OnRotationGestureListener onRotationGestureListener;
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action != 3) {
                        if (action != 5) {
                            if (action != 6) {
                                return true;
                            }
                        } else {
                            int pointerIndex = motionEvent.getActionIndex();
                            this.secondPointerId = motionEvent.getPointerId(pointerIndex);
                            int firstIndex = motionEvent.findPointerIndex(this.firstPointerId);
                            int secondIndex = motionEvent.findPointerIndex(this.secondPointerId);
                            int pointerCount = motionEvent.getPointerCount();
                            // Both pointers must be present in this event. Otherwise flow drops to
                            // the reset below and the second id is cleared.
                            if (firstIndex >= 0 && firstIndex < pointerCount && secondIndex >= 0 && secondIndex < pointerCount) {
                                this.firstPointerX = motionEvent.getX(firstIndex);
                                this.firstPointerY = motionEvent.getY(firstIndex);
                                this.secondPointerX = motionEvent.getX(secondIndex);
                                this.secondPointerY = motionEvent.getY(secondIndex);
                                return true;
                            }
                        }
                    } else {
                        this.firstPointerId = -1;
                    }
                    // Reached on ACTION_CANCEL, ACTION_POINTER_UP and a failed pointer-down.
                    // Lifting any finger while others stay down therefore ends the rotation, even
                    // if it is a third finger.
                    this.secondPointerId = -1;
                } else {
                    if (!(this.firstPointerId == -1 || this.secondPointerId == -1)) {
                        int firstIndex2 = motionEvent.findPointerIndex(this.firstPointerId);
                        int secondIndex2 = motionEvent.findPointerIndex(this.secondPointerId);
                        int pointerCount2 = motionEvent.getPointerCount();
                        if (!(firstIndex2 < 0 || firstIndex2 >= pointerCount2 || secondIndex2 < 0 || secondIndex2 >= pointerCount2)) {
                            float touchX1 = motionEvent.getX(motionEvent.findPointerIndex(this.firstPointerId));
                            float touchY1 = motionEvent.getY(motionEvent.findPointerIndex(this.firstPointerId));
                            // The starting positions are not refreshed during moves. The angle is
                            // therefore the total rotation since the second finger went down, not
                            // a per-event delta.
                            float angle = calculateAngle(this.secondPointerX, this.secondPointerY, this.firstPointerX, this.firstPointerY, motionEvent.getX(motionEvent.findPointerIndex(this.secondPointerId)), motionEvent.getY(motionEvent.findPointerIndex(this.secondPointerId)), touchX1, touchY1);
                            this.angle = angle;
                            onRotationGestureListener = this.mListener;
                            if (onRotationGestureListener != null) {
                                onRotationGestureListener.onRotation(this);
                            }
                        }
                    }
                }
            } else {
                // ACTION_UP clears the first id, which alone is enough to stop move handling.
                this.firstPointerId = -1;
            }
        } else {
            this.firstPointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
        }
        // Every event is reported as consumed.
        return true;
    }

    public interface OnRotationGestureListener {
        void onRotation(RotationGestureDetector rotationGestureDetector);
    }

    public RotationGestureDetector(OnRotationGestureListener onRotationGestureListener) {
        this.mListener = onRotationGestureListener;
    }
}
