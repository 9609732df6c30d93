package com.torsatix.app.http;

import android.text.TextUtils;

public class UrlConstants {


    public static final String BASE_URL_DEBUG = "http://dev.appbuy.example/dev-api/";
    public static final String BASE_URL_RELEASE = "https://server.appbuy.example/";
    public static final String BASE_TEST_URL = "http://admin.appbuy.example/";
    /**
     * Selects the API host; the H5 pages below do not follow it. The system property
     * "api.base.url" points the app at another host (the backend stand-in here).
     */
    public static final String BASE_URL = System.getProperty("api.base.url", BASE_URL_RELEASE);

    public static final String IMAGE_BASE_URL = "https://image-bucket.appbuy.example/";

    //服务协议
    public static final String H5_URL_USER_AGREEMENT = BASE_TEST_URL + "#/h5/systemSetupInfo/field=platform_user_agreement";
    //隐私政策
    public static final String H5_URL_USER_PRIVACY = BASE_TEST_URL + "#/h5/systemSetupInfo/field=platform_privacy_policy";
    //使用帮助
    public static final String H5_URL_HELP = BASE_TEST_URL + "#/h5/systemSetupInfo/field=use_help";
    //关于平台
    public static final String H5_URL_ABOUT = BASE_TEST_URL + "#/h5/systemSetupInfo/field=about_platform";

    /**
     * Append an id to the end, for example H5_URL_GOODS + "12".
     */
    public static final String H5_URL_GOODS = BASE_TEST_URL + "#/h5/goodsInfo/";
    public static final String H5_URL_NOTICE = BASE_TEST_URL + "#/h5/noticeInfo/";

    public static String getUrlByHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // server address without the trailing slash
        String baseUrl = BASE_URL_RELEASE.substring(0, BASE_URL_RELEASE.length() - 1);
        return baseUrl + url;
    }
}
