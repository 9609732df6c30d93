package com.torsatix.app.model;

import java.util.Map;

/**
 * Wraps the map Alipay's payV2 returns; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Copies the three keys out of the map; a missing key leaves its field null, and a null map
     * throws NullPointerException.
     */
    public PayResult(Map<String, String> map) {
        resultStatus = map.get("resultStatus");
        result = map.get("result");
        memo = map.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * Prints all three fields, showing null for any key that was absent.
     */
    @Override
    public String toString() {
        return "resultStatus=" + resultStatus + ", memo=" + memo + ", result=" + result;
    }
}
