package com.torsatix.app.model;

import java.io.Serializable;

/**
 * One key/value parameter row of a goods item.
 */
public class GoodsParameterModel implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
