package com.torsatix.app.model;

/**
 * One tracking entry; status is the descriptive text.
 */
public class ExpressInfo {
    private String time;
    private String status;

    public ExpressInfo(String time, String status) {
        this.time = time;
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
