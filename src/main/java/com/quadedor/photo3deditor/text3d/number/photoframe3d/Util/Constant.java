/*
 * Keeps one shared, mutable list of AppsModel entries that any class can read or fill.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.Util;

import com.quadedor.photo3deditor.text3d.number.photoframe3d.model.AppsModel;

import java.util.ArrayList;

public class Constant {
    public static ArrayList<AppsModel> appsList = new ArrayList<>();
}
