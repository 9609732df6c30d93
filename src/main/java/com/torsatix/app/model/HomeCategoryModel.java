package com.torsatix.app.model;

/**
 * One category entry on the home page.
 */
public class HomeCategoryModel {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
