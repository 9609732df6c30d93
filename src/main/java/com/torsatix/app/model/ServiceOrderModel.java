/*
 * Holds an after-sale record with getters only. It carries its parent order whole; because
 * OrderModel and everything it holds are Serializable, the record can go into Intent extras as one
 * object.
 */
package com.torsatix.app.model;

import java.io.Serializable;

/**
 * An after-sale record; status is "0", "1" or "2". Serializable, because it is passed in
 * Intent extras.
 */
public class ServiceOrderModel implements Serializable {
    private String id;
    private String aftermarket_no;
    private String status;
    /**
     * refund_quantity and refund_amount are strings, so parse them before doing arithmetic or
     * comparing them with the order's amounts.
     */
    private String refund_quantity;
    private String refund_amount;
    private String goods_status;
    private String refund_reason;
    private String refund_remark;
    /**
     * create_time, refund_time and audit_time are kept as the strings received; this class does no
     * date parsing.
     */
    private String create_time;
    private String refund_time;
    private String audit_time;
    private String refund_path;
    private String reject_reason;
    /**
     * The full order, including its address and goods lines, reached through getOrder.
     */
    private OrderModel order;

    public String getId() {
        return id;
    }

    public String getAftermarket_no() {
        return aftermarket_no;
    }

    public String getStatus() {
        return status;
    }

    public String getRefund_quantity() {
        return refund_quantity;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public String getRefund_remark() {
        return refund_remark;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public String getRefund_path() {
        return refund_path;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public OrderModel getOrder() {
        return order;
    }
}
