package com.torsatix.app.model;

import java.io.Serializable;

/**
 * The logged-in user. Serializable, because it is kept in preferences.
 */
public class UserInfo implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private String mobile;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }
}
