package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.DecorateView;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.TextData;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.InterfaceClass.SingleTap;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.InterfaceClass.ViewSelectedListener;

/**
 * Draws a TextData's text with its paint at its position, over its background colour, inside the
 * same box for each alignment. While the text is selected it is outlined, with the remove bitmap
 * at the top-left corner and the scale bitmap at the bottom-right corner.
 */
public class CanvasTextView extends DecorateView {
    TextData textData;
    Bitmap removeBitmap;
    Bitmap scaleBitmap;
    ViewSelectedListener viewSelectedListener;
    RemoveTextListener removeTextListener;
    SingleTap singleTap;
    boolean textSelected;
    Paint framePaint = new Paint();
    Paint backgroundPaint = new Paint();
    Rect bounds = new Rect();

    /**
     * The sticker is stored both as textData and in DecorateView's data field, so both refer to
     * the same TextData.
     */
    public CanvasTextView(Activity activity, TextData textData, Bitmap removeBitmap, Bitmap scaleBitmap,
                          ViewSelectedListener viewSelectedListener,
                          RemoveTextListener removeTextListener, SingleTap singleTap) {
        super(activity);
        this.textData = textData;
        this.data = textData;
        this.removeBitmap = removeBitmap;
        this.scaleBitmap = scaleBitmap;
        this.viewSelectedListener = viewSelectedListener;
        this.removeTextListener = removeTextListener;
        this.singleTap = singleTap;
        // The selection outline is 2 px and white, stroked without fill.
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
    }

    public void setTextSelected(boolean selected) {
        textSelected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = textData.text;
        // The bounds come relative to the baseline origin, with a negative top. Offsetting by (x,
        // y) places them: a top of -30 and a bottom of 8 at y = 100 give rows 70..108.
        textData.paint.getTextBounds(text, 0, text.length(), bounds);
        bounds.offset((int) textData.x, (int) textData.y);
        // The background is drawn before the text so the text sits on top; a transparent colour
        // draws nothing visible.
        backgroundPaint.setColor(textData.getBackgroundColor());
        canvas.drawRect(bounds, backgroundPaint);
        // drawText places the text's start, centre or end at the x it gets; the box starts at textData.x for each
        Paint.Align align = textData.paint.getTextAlign();
        // With a width of 120 at x = 50, CENTER draws at 110 and RIGHT at 170. Both put the glyphs
        // over 50..170, the same as LEFT at 50.
        float shift = align == Paint.Align.CENTER ? 0.5f : align == Paint.Align.RIGHT ? 1f : 0f;
        canvas.drawText(text, textData.x + shift * textData.paint.measureText(text), textData.y, textData.paint);
        // The frame shows when either this view's own flag or the inherited decorateViewSelected
        // is set.
        if (textSelected || decorateViewSelected) {
            canvas.drawRect(bounds, framePaint);
            if (removeBitmap != null) {
                // Each handle is centred on its corner, so half of it lies outside the box. A null
                // bitmap just leaves that handle out.
                canvas.drawBitmap(removeBitmap, bounds.left - removeBitmap.getWidth() / 2f, bounds.top - removeBitmap.getHeight() / 2f, null);
            }
            if (scaleBitmap != null) {
                canvas.drawBitmap(scaleBitmap, bounds.right - scaleBitmap.getWidth() / 2f, bounds.bottom - scaleBitmap.getHeight() / 2f, null);
            }
        }
    }
}
