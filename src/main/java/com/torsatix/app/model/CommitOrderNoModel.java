package com.torsatix.app.model;

/**
 * createOrder result: the number of the new order.
 */
public class CommitOrderNoModel {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
