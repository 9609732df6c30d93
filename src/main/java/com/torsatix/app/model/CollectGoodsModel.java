package com.torsatix.app.model;

/**
 * One collection record: its own id and the collected goods.
 */
public class CollectGoodsModel {
    private String id;
    private GoodsModel goods;

    public String getId() {
        return id;
    }

    public GoodsModel getGoods() {
        return goods;
    }
}
