/*
 * Holds a gallery entry's name, fixed at construction, and a selected flag that can be changed
 * later.
 */
package com.quadedor.photo3deditor.text3d.number.photoframe3d.effectmodule;

public class ModelGallery {
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The false initializer runs first and is then overwritten by the constructor argument.
     */
    private boolean selected = false;

    public String getName() {
        return name;
    }


    public ModelGallery(String title, boolean selection) {
        this.name = title;
        this.selected = selection;
    }
}
