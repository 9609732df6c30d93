/*
 * Built in code rather than parsed: all three fields are set once in the constructor and only read
 * afterwards.
 */
package com.torsatix.app.model;

import com.torsatix.app.data.PlatEnum;

/**
 * One share target: name, icon and platform.
 */
public class SharePlatModel {
    private String name;
    /**
     * An int resource id, not an image URL string like the parsed models use.
     */
    private int resId;
    private PlatEnum plat;

    public SharePlatModel(String name, int resId, PlatEnum plat) {
        this.name = name;
        this.resId = resId;
        this.plat = plat;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public PlatEnum getPlat() {
        return plat;
    }
}
