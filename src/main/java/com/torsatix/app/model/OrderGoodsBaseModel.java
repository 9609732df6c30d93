/*
 * Unlike the read-only models, every field here has a setter, so a line can be put together on the
 * client and then handed on. CartModel and OrderGoodsModel extend it, each adding its own id.
 */
package com.torsatix.app.model;

import java.io.Serializable;

/**
 * A goods line to buy: goods, attribute, specification and quantity. Serializable, because
 * lists of it are passed to OrderCommitActivity.
 */
public class OrderGoodsBaseModel implements Serializable {
    private String goods_id;
    /**
     * attribute and goods_specification_id are the keys sent to the server; goods and
     * goodsSpecification are the full objects. No setter keeps a key and its object in step.
     */
    private String attribute;
    private String goods_specification_id;
    /**
     * An int here, while CommitGoodsModel takes quantity as a String, so it has to be converted
     * when an order is built.
     */
    private int quantity;
    private GoodsModel goods;
    private GoodsSpecModel goodsSpecification;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getGoods_specification_id() {
        return goods_specification_id;
    }

    public void setGoods_specification_id(String goods_specification_id) {
        this.goods_specification_id = goods_specification_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public GoodsModel getGoods() {
        return goods;
    }

    public void setGoods(GoodsModel goods) {
        this.goods = goods;
    }

    public GoodsSpecModel getGoodsSpecification() {
        return goodsSpecification;
    }

    public void setGoodsSpecification(GoodsSpecModel goodsSpecification) {
        this.goodsSpecification = goodsSpecification;
    }
}
