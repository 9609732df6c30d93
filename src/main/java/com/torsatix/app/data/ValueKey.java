/*
 * Holds the preference file name, the preference keys used by SharedPreferenceData, and broadcast
 * action strings.
 */
package com.torsatix.app.data;

public class ValueKey {
    /**
     * Not final, so assigning it at runtime makes every later SharedPreferenceData read and write
     * go to another store.
     */
    public static String SHARE_PREFERENCE_NAME = "xiaozhanyounong";
    public static final String SHARE_PREFERENCE_CONFIG = "sp_config";//配置信息
    public static final String SHARE_PREFERENCE_ACCOUNT = "sp_account";//保存的登录账号
    public static final String SHARE_PREFERENCE_USER = "sp_user";//保存的登录用户
    public static final String SHARE_PREFERENCE_TOKEN = "sp_token";//保存的token
    public static final String SHARE_PREFERENCE_SEARCH_HISTORY = "sp_search_his";//搜索历史
    public static final String SHARE_PREFERENCE_PRIVACY = "sp_privacy";//同意隐私协议

    /**
     * Broadcast action names; the sender and the receiver must use the same string.
     */
    public static final String BROAD_CAST_LOGIN_SUCCESS = "bd_login_success";//登录成功
    public static final String BROAD_CAST_CATE = "bd_cate";//切换分类
    public static final String BROAD_CAST_ORDER_COMMIT = "bd_order_commit";//提交订单
    public static final String BROAD_CAST_WX_PAY = "bd_wx_pay";//微信付款


}
