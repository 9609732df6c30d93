/*
 * Holds one notice that is filled from JSON and has getters only.
 */
package com.torsatix.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One notice in the message list.
 */
public class NoticeModel {
    private String id;
    private String title;
    /**
     * The JSON key abstract is a Java keyword, so the field is named summary and mapped back
     * through SerializedName.
     */
    @SerializedName("abstract")
    private String summary;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreate_time() {
        return create_time;
    }
}
