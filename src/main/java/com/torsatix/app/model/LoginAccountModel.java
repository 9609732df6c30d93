package com.torsatix.app.model;

import java.io.Serializable;

/**
 * The remembered login account. Serializable, because it is kept in preferences.
 */
public class LoginAccountModel implements Serializable {
    private String account;
    private String pw;

    public LoginAccountModel(String account, String pw) {
        this.account = account;
        this.pw = pw;
    }

    public String getAccount() {
        return account;
    }

    public String getPw() {
        return pw;
    }
}
