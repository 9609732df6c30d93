package com.torsatix.app.model;

/**
 * A goods line in the cart; id is the cart row id.
 */
public class CartModel extends OrderGoodsBaseModel {
    private String id;

    public String getId() {
        return id;
    }
}
