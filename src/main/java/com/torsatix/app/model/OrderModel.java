/*
 * Holds an order record with getters only. Amounts and times stay strings as received. The address
 * and orderGoods fields hold Serializable types, so the order goes into Intent extras as one
 * object.
 */
package com.torsatix.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order. Serializable, because it is passed in Intent extras.
 */
public class OrderModel implements Serializable {
    private String id;
    private String order_no;
    private String status;
    /**
     * amount and freight are strings; parse them before any sum or comparison.
     */
    private String amount;
    private String freight;
    private String remark;
    private String create_time;
    private String payment_time;
    private String delivery_time;
    private String receipt_time;
    private String express_no;
    /**
     * The same type as the address list entries, so getCityStr is available to join province, city
     * and area.
     */
    private AddressListModel.AddressModel address;
    /**
     * Goods lines of the order; each OrderGoodsModel adds its own id, which is the id that
     * EvaluateCreateModel sends for an evaluation.
     */
    private List<OrderGoodsModel> orderGoods;

    public String getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public String getFreight() {
        return freight;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public String getReceipt_time() {
        return receipt_time;
    }

    public String getExpress_no() {
        return express_no;
    }

    public AddressListModel.AddressModel getAddress() {
        return address;
    }

    public List<OrderGoodsModel> getOrderGoods() {
        return orderGoods;
    }
}
