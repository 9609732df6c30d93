package com.torsatix.app.model;

/**
 * One sort option; keyStr is sent as the sort parameter, hasImg shows the arrow.
 */
public class SortModel {
    private String name;
    private String keyStr;
    private boolean hasImg;

    public SortModel(String name, String keyStr) {
        this(name, keyStr, true);
    }

    public SortModel(String name, String keyStr, boolean hasImg) {
        this.name = name;
        this.keyStr = keyStr;
        this.hasImg = hasImg;
    }

    public String getName() {
        return name;
    }

    public String getKeyStr() {
        return keyStr;
    }

    public boolean isHasImg() {
        return hasImg;
    }
}
