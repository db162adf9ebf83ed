package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * An item on the sticker layer: it can be shown selected, and reports its data to a listener when
 * a touch on it ends.
 */
public abstract class DecorateView extends View {
    protected BaseData data;
    protected boolean decorateViewSelected;
    OnDecorateViewTouchUp onDecorateViewTouchUp;

    public DecorateView(Context context) {
        super(context);
    }

    public void setOnDecorateViewTouchUp(OnDecorateViewTouchUp listener) {
        onDecorateViewTouchUp = listener;
    }

    public void setDecorateViewSelected(boolean selected) {
        decorateViewSelected = selected;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports only when the last finger lifts; data stays null unless a subclass sets it.
        if (event.getAction() == MotionEvent.ACTION_UP && onDecorateViewTouchUp != null) {
            onDecorateViewTouchUp.onTouchUp(data);
        }
        // Consuming every event, including the down, is what lets the up event arrive here.
        return true;
    }

    public interface OnDecorateViewTouchUp {
        void onTouchUp(BaseData data);
    }
}
