package com.quadedor.photo3deditor.text3d.number.photoframe3d.model;

/**
 * One app of the server's more-apps list, kept with Gson under the prefs key "done".
 */
public class AppsModel {
    /**
     * The field names are the JSON keys Gson reads and writes; renaming one loses saved data.
     */
    private String name;
    private String url;
    private String logo;
    private String description;

    public AppsModel(String name, String url, String logo, String description) {
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.description = description;
    }

    public String getAppName() {
        return name;
    }

    public String getAppLink() {
        return url;
    }

    public String getIconUrl() {
        return logo;
    }

    public String getDescription() {
        return description;
    }
}
