package com.torsatix.app.model;

/**
 * Login and register result; only the token is read.
 */
public class RegisterModel {
    private String token;

    public String getToken() {
        return token;
    }
}
