package com.torsatix.app.adapter;

/**
 * One order type entry on the mine page: icon, name and the order status code it opens.
 */
public class OrderTypeModel {
    private int resId;
    private String name;
    private String type;

    public OrderTypeModel(int resId, String name, String type) {
        this.resId = resId;
        this.name = name;
        this.type = type;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
