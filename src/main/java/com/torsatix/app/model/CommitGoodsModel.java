package com.torsatix.app.model;

/**
 * One goods line to send with createOrder. Gson writes the fields as the JSON keys.
 */
public class CommitGoodsModel {
    private String goods_id;
    private String quantity;
    private String attribute;
    private String goods_specification_id;

    public CommitGoodsModel(String goods_id, String quantity, String attribute, String goods_specification_id) {
        this.goods_id = goods_id;
        this.quantity = quantity;
        this.attribute = attribute;
        this.goods_specification_id = goods_specification_id;
    }
}
