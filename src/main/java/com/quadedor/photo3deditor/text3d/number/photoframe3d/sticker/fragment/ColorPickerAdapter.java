/*
 * Supplies a palette whose first entry is the constructor's color, followed by 120 colors that run
 * hue-first or grey-first depending on that color. getView draws position 0 as a none choice and
 * marks the position stored by setSelectedColor with a done image. A caller therefore selects by
 * position and calls setSelectedColor to redraw.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;
import com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends BaseAdapter {
    /**
     * Holds a position, not a color. A value of 0 means nothing is marked, and position 0 is never
     * marked anyway.
     */
    int selectedColor = 0;
    private List<Integer> colors = new ArrayList();
    private Context context;

    /**
     * All positions report id 0, so callers must use the position.
     */
    public long getItemId(int i) {
        return 0;
    }

    public ColorPickerAdapter(Context context2, int i) {
        this.context = context2;
        this.colors.add(Integer.valueOf(i));
        context2.getResources().getDimension(R.dimen.color_colum_Width);
        // The argument doubles as a mode switch. A value of -1 (Color.WHITE) gives hue ramps then
        // greys, matching the canvas adapter; any other value gives greys first and the hues in
        // reverse order.
        if (i == -1) {
            for (int i2 = 0; i2 <= 255; i2 += 16) {
                this.colors.add(Integer.valueOf(Color.rgb(255, i2, 0)));
            }
            for (int i3 = 255; i3 >= 0; i3 -= 16) {
                this.colors.add(Integer.valueOf(Color.rgb(i3, 255, 0)));
            }
            for (int i4 = 0; i4 <= 255; i4 += 16) {
                this.colors.add(Integer.valueOf(Color.rgb(0, 255, i4)));
            }
            for (int i5 = 255; i5 >= 0; i5 -= 16) {
                this.colors.add(Integer.valueOf(Color.rgb(0, i5, 255)));
            }
            for (int i6 = 0; i6 <= 255; i6 += 16) {
                this.colors.add(Integer.valueOf(Color.rgb(i6, 0, 255)));
            }
            for (int i7 = 255; i7 >= 0; i7 -= 16) {
                this.colors.add(Integer.valueOf(Color.rgb(255, 0, i7)));
            }
            for (int i8 = 255; i8 >= 0; i8 -= 11) {
                this.colors.add(Integer.valueOf(Color.rgb(i8, i8, i8)));
            }
            return;
        }
        for (int i9 = 255; i9 >= 0; i9 -= 11) {
            this.colors.add(Integer.valueOf(Color.rgb(i9, i9, i9)));
        }
        for (int i10 = 255; i10 >= 0; i10 -= 16) {
            this.colors.add(Integer.valueOf(Color.rgb(255, 0, i10)));
        }
        for (int i11 = 0; i11 <= 255; i11 += 16) {
            this.colors.add(Integer.valueOf(Color.rgb(i11, 0, 255)));
        }
        for (int i12 = 255; i12 >= 0; i12 -= 16) {
            this.colors.add(Integer.valueOf(Color.rgb(0, i12, 255)));
        }
        for (int i13 = 0; i13 <= 255; i13 += 16) {
            this.colors.add(Integer.valueOf(Color.rgb(0, 255, i13)));
        }
        for (int i14 = 255; i14 >= 0; i14 -= 16) {
            this.colors.add(Integer.valueOf(Color.rgb(i14, 255, 0)));
        }
        for (int i15 = 0; i15 <= 255; i15 += 16) {
            this.colors.add(Integer.valueOf(Color.rgb(255, i15, 0)));
        }
    }

    /**
     * Triggers a redraw so every visible cell re-evaluates its marker.
     */
    public void setSelectedColor(int i) {
        this.selectedColor = i;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.colors.size();
    }

    public Integer getItem(int i) {
        return this.colors.get(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh layout is inflated on every call and the recycled view is ignored, so no stale
        // marker carries over between positions.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_color, null);
        ImageView imageView = (SquareImageView) inflate.findViewById(R.id.img_bg);
        ImageView imageView2 = (SquareImageView) inflate.findViewById(R.id.img_src);
        int color;
        // Position 0 ignores the stored color and always shows the none image on a white (-1)
        // background.
        if (i == 0) {
            imageView2.setImageResource(R.drawable.color_none);
            color = -1;
        } else {
            int i2 = this.selectedColor;
            // With no selection, the img_src image is left as the layout inflated it.
            if (i2 != 0) {
                if (i2 == i) {
                    imageView2.setImageResource(R.drawable.done_color);
                } else {
                    imageView2.setImageResource(android.R.color.transparent);
                }
            }
            imageView.setImageResource(android.R.color.transparent);
            color = this.colors.get(i).intValue();
        }
        imageView.setBackgroundColor(color);
        imageView.setId(i);
        return inflate;
    }
}
