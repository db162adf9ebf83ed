/*
 * Supplies a fixed palette to an AdapterView as square colored ImageView cells. The constructor
 * fills the list once. getCount, getItem and getView then read it by position, and each cell's
 * view id is set to its position.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.sticker.canvas;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends BaseAdapter {
    private List<Integer> colors = new ArrayList();
    private Context context;
    /**
     * Cell width and height in pixels, read from the color_colum_Width dimension.
     */
    int columnWidth;

    /**
     * Every position reports id 0, so callers must use the position, not the id.
     */
    public long getItemId(int i) {
        return 0;
    }

    public ColorPickerAdapter(Context context2) {
        this.context = context2;
        this.columnWidth = (int) context2.getResources().getDimension(R.dimen.color_colum_Width);
        // There are six hue ramps of 16 entries each, stepping by 16 (ascending 0..240, descending
        // 255..15), so no ramp reaches its far end. The grey ramp from 255 down by 11 adds 24
        // entries ending at 2, for 120 colors in total.
        for (int i = 0; i <= 255; i += 16) {
            this.colors.add(Integer.valueOf(Color.rgb(255, i, 0)));
        }
        for (int i2 = 255; i2 >= 0; i2 -= 16) {
            this.colors.add(Integer.valueOf(Color.rgb(i2, 255, 0)));
        }
        for (int i3 = 0; i3 <= 255; i3 += 16) {
            this.colors.add(Integer.valueOf(Color.rgb(0, 255, i3)));
        }
        for (int i4 = 255; i4 >= 0; i4 -= 16) {
            this.colors.add(Integer.valueOf(Color.rgb(0, i4, 255)));
        }
        for (int i5 = 0; i5 <= 255; i5 += 16) {
            this.colors.add(Integer.valueOf(Color.rgb(i5, 0, 255)));
        }
        for (int i6 = 255; i6 >= 0; i6 -= 16) {
            this.colors.add(Integer.valueOf(Color.rgb(255, 0, i6)));
        }
        for (int i7 = 255; i7 >= 0; i7 -= 11) {
            this.colors.add(Integer.valueOf(Color.rgb(i7, i7, i7)));
        }
    }

    public int getCount() {
        return this.colors.size();
    }

    public Integer getItem(int i) {
        return this.colors.get(i);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageView imageView;
        if (view == null) {
            imageView = new ImageView(this.context);
            int i2 = this.columnWidth;
            imageView.setLayoutParams(new AbsListView.LayoutParams(i2, i2));
        } else {
            imageView = (ImageView) view;
        }
        imageView.setBackgroundColor(this.colors.get(i));
        imageView.setId(i);
        return imageView;
    }
}
