/*
 * Holds read-only slide data: fields have no setters, so only JSON parsing fills them.
 */
package com.torsatix.app.model;

/**
 * One home banner slide.
 */
public class BannerModel {
    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
