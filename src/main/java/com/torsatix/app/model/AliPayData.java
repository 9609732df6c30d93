package com.torsatix.app.model;

/**
 * Alipay order: body is the signed order string handed to PayTask.
 */
public class AliPayData {
    private String body;

    public String getBody() {
        return body;
    }
}
