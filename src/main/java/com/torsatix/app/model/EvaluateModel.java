/*
 * Holds a read-only evaluation record. Its user and orderGoods fields are both Serializable types,
 * UserInfo and an OrderGoodsBaseModel subclass, so the whole record can be serialized inside
 * GoodsModel.
 */
package com.torsatix.app.model;

import java.io.Serializable;

/**
 * One evaluation. Serializable, because GoodsModel holds a list of them.
 */
public class EvaluateModel implements Serializable {
    private UserInfo user;
    private String content;
    private String create_time;
    private String image;
    /**
     * The order goods line this evaluation belongs to, carrying the goods, attribute,
     * specification and quantity that were bought.
     */
    private OrderGoodsModel orderGoods;

    public UserInfo getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImage() {
        return image;
    }

    public OrderGoodsModel getOrderGoods() {
        return orderGoods;
    }
}
