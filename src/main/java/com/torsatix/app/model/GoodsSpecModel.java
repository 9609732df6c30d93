package com.torsatix.app.model;

import java.io.Serializable;

/**
 * One specification of a goods item, with its own price.
 */
public class GoodsSpecModel implements Serializable {
    private String id;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
