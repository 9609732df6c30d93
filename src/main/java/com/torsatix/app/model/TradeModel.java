/*
 * Holds a transaction record filled from JSON; amount and create_time stay strings, so format or
 * parse them where they are used.
 */
package com.torsatix.app.model;

/**
 * One balance transaction; type is "1", "2" or "3".
 */
public class TradeModel {
    private String type;
    private String amount;
    private String create_time;

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }
}
