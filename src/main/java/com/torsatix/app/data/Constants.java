/*
 * Holds app-wide constants: timeouts in milliseconds, the page size, string status codes for
 * orders and after-sale orders, response codes, and storage paths.
 */
package com.torsatix.app.data;

import android.os.Environment;

public class Constants {
    /**
     * 60 * 1000 = 60000 ms; both location intervals use the same value.
     */
    public static final int HTTP_CONNECT = 60 * 1000;//60秒
    public static final int LOCATION_INTERVAL_SHORT = 60 * 1000;//定位短间隔
    public static final int LOCATION_INTERVAL_LONG = 60 * 1000;

    public static final String WX_ID = "YOUR_WX_APP_ID";

    public static final int RE_GET_CODE_TIME = 60;//重新获取验证码时间
    public static final float ELEVATION_TOOLBAR = 3;//单位dp
    public static final int PAGE_LIMIT = 10;//分页数量

    public static final String ORDER_STATUS_PAYING = "1";//待付款
    public static final String ORDER_STATUS_SENDING = "2";//待发货
    public static final String ORDER_STATUS_RECEIVING = "3";//待收货
    public static final String ORDER_STATUS_EVALUATING = "4";//待评论
    public static final String ORDER_STATUS_FINISHED = "5";//已完成
    public static final String ORDER_STATUS_CANCEL = "6";//已取消
    public static final String ORDER_STATUS_SERVICING = "7";//售后
    /**
     * After-sale status codes reuse "0" to "2", which overlaps order statuses "1" and "2", so a
     * code has meaning only once you know which kind of order it belongs to.
     */
    public static final String SERVICE_ORDER_STATUS_PROCESSING = "0";//售后订单状态：处理中
    public static final String SERVICE_ORDER_STATUS_REFUNDED = "1";//售后订单状态：退款中
    public static final String SERVICE_ORDER_STATUS_CANCEL = "2";//售后订单状态：已取消

    /**
     * Response codes are strings, so they must be compared with equals, not ==.
     */
    public static final String REQUEST_CODE_SUCCESS = "200";
    public static final String REQUEST_CODE_FAILED = "1";
    public static final String REQUEST_CODE_INVALID_TOKEN = "401";
    public static final String REQUEST_CODE_EXCEPTION = "-1";

    public static final String MESSAGE_CODE = "SMS_243442830";//短信模版

    /**
     * Resolved once, when the class loads, from the external storage directory; the three paths
     * below also start with "/xzyn/" but carry no storage root.
     */
    public static final String SAVE_ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/xzyn/";
    public static final String IMAGE_CACHE_PATH = "/xzyn/cache/";//图片缓存地址
    public static final String IMAGE_SAVE_PATH = "/xzyn/save/";//图片保存地址
    public static final String APK_SAVE_PATH = "/xzyn/apk/";//apk保存地址
}
