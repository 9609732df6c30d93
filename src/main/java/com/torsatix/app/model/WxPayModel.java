/*
 * Holds read-only WeChat pay fields. All of them are strings kept exactly as received, since they
 * are passed on unchanged.
 */
package com.torsatix.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters, copied into the SDK's PayReq.
 */
public class WxPayModel {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key package is a Java keyword, so the field is named packageValue and mapped
     * through SerializedName; getPackageValue supplies PayReq's package value.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
