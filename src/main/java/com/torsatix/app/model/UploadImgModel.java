package com.torsatix.app.model;

/**
 * Upload result: the stored image path.
 */
public class UploadImgModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
