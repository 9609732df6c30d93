package com.torsatix.app.model;

/**
 * A goods line of an order.
 */
public class OrderGoodsModel extends OrderGoodsBaseModel {
    private String id;

    public String getId() {
        return id;
    }
}
