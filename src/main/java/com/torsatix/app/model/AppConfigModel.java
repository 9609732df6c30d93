/*
 * Holds site-wide configuration values as plain strings, each stored and returned by a getter and
 * setter with no checks or conversion. Because the class is Serializable and every field is a
 * String, a whole instance can be written out and read back as one object. Any field that is never
 * set stays null.
 */
package com.torsatix.app.model;

import java.io.Serializable;

/**
 * Serializable, so SharedPreferenceData can keep the whole config in preferences.
 */
public class AppConfigModel implements Serializable {

    /**
     * "id":"14",
     *                    "site_name":"平台名称",
     *                    "site_logo":"平台图标"logo"
     *                    "search_keyword":"pc商品搜索关键字"
     *                    "goods_status":"商品状态 0下架 1上架 2售罄"
     *                    "refund_reason":"退货原因,多个逗号隔开"
     */
    private String id;
    private String site_name;
    private String site_logo;
    /**
     * Not covered by the field notes above; like the others, it is returned exactly as set.
     */
    private String site_copyright;
    private String platform_phone;
    private String search_keyword;
    /**
     * Kept as a String rather than a number, so callers compare or parse the code themselves.
     */
    private String goods_status;
    /**
     * No getter splits this value; it comes back as one string, exactly as set.
     */
    private String refund_reason;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSite_logo() {
        return site_logo;
    }

    public void setSite_logo(String site_logo) {
        this.site_logo = site_logo;
    }

    public String getSite_copyright() {
        return site_copyright;
    }

    public void setSite_copyright(String site_copyright) {
        this.site_copyright = site_copyright;
    }

    public String getPlatform_phone() {
        return platform_phone;
    }

    public void setPlatform_phone(String platform_phone) {
        this.platform_phone = platform_phone;
    }

    public String getSearch_keyword() {
        return search_keyword;
    }

    public void setSearch_keyword(String search_keyword) {
        this.search_keyword = search_keyword;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public String getRefund_reason() {
        return refund_reason;
    }

    public void setRefund_reason(String refund_reason) {
        this.refund_reason = refund_reason;
    }
}
