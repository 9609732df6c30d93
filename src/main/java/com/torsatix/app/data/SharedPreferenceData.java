/*
 * Gives the rest of the app static getters and setters for values kept in one SharedPreferences
 * store, named by ValueKey.SHARE_PREFERENCE_NAME. The token and the privacy flag go through
 * SharedPreferencesUtil's string and boolean helpers. The user, app config, login account and
 * search history are stored as objects through getPreferences and putPreferences, which take the
 * application context from AppApplication. Each getter reads back under the same key its setter
 * writes.
 */
package com.torsatix.app.data;

import com.torsatix.app.AppApplication;
import com.torsatix.app.model.AppConfigModel;
import com.torsatix.app.model.LoginAccountModel;
import com.torsatix.app.model.UserInfo;
import com.torsatix.app.utils.SharedPreferencesUtil;

import java.util.List;

public class SharedPreferenceData {
    private static final long LOOK_HISTORY_SAVE_TIME = 7 * 24 * 60 * 60 * 1000;

    /**
     * 存储token
     */
    public static String getToken() {
        // Uses the context-free string helper, unlike the object getters below.
        return SharedPreferencesUtil.getString(ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_TOKEN);
    }

    public static void setToken(String token) {
        SharedPreferencesUtil.putString(ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_TOKEN, token);
    }

    /**
     * 存储登录用户
     */
    public static UserInfo getUser() {
        // The stored object is cast to UserInfo, so a value of another type saved under the user
        // key throws ClassCastException here; AppApplication.getInstance must already return the
        // application.
        return (UserInfo) SharedPreferencesUtil.getPreferences(AppApplication.getInstance().getApplicationContext(), ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_USER);
    }

    public static void setUser(UserInfo user) {
        SharedPreferencesUtil.putPreferences(AppApplication.getInstance().getApplicationContext(), ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_USER, user);
    }

    /**
     * 存储App配置
     */
    public static AppConfigModel getConfig() {
        // Same cast pattern as getUser, so the config key must only ever hold an AppConfigModel.
        return (AppConfigModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance().getApplicationContext(), ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_CONFIG);
    }

    public static void setConfig(AppConfigModel config) {
        SharedPreferencesUtil.putPreferences(AppApplication.getInstance().getApplicationContext(), ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_CONFIG, config);
    }

    /**
     * 存储登录账号
     */
    public static LoginAccountModel getAccount() {
        return (LoginAccountModel) SharedPreferencesUtil.getPreferences(AppApplication.getInstance().getApplicationContext(), ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_ACCOUNT);
    }

    public static void setAccount(LoginAccountModel account) {
        SharedPreferencesUtil.putPreferences(AppApplication.getInstance().getApplicationContext(), ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_ACCOUNT, account);
    }

    /**
     * 存储搜索历史
     */
    public static List<String> getSearchHistory() {
        // The cast to List<String> is unchecked, so element types are not verified here; a wrong
        // element type only fails later, where an element is read as a String.
        return (List<String>) SharedPreferencesUtil.getPreferences(AppApplication.getInstance().getApplicationContext(), ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_SEARCH_HISTORY);
    }

    public static void setSearchHistory(List<String> searchHistory) {
        SharedPreferencesUtil.putPreferences(AppApplication.getInstance().getApplicationContext(), ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_SEARCH_HISTORY, searchHistory);
    }

    /**
     * 存储隐私协议同意状态
     */
    public static void setPrivacyState(boolean isCheck) {
        SharedPreferencesUtil.putBoolean(ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_PRIVACY, isCheck);
    }

    public static boolean getPrivacyState() {
        // Before setPrivacyState has ever run, this returns whatever
        // SharedPreferencesUtil.getBoolean yields for a missing key.
        return SharedPreferencesUtil.getBoolean(ValueKey.SHARE_PREFERENCE_NAME, ValueKey.SHARE_PREFERENCE_PRIVACY);
    }
}
