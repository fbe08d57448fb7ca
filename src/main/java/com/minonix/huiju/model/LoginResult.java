/*
 * Serializable login outcome holding a user id, a token and its timeout, all as strings;
 * SubLoginResponse pairs it with an AccountUser. toString prints every field in quotes.
 */
package com.minonix.huiju.model;

import java.io.Serializable;

public class LoginResult implements Serializable {
    private String uid;
    private String token;
    /**
     * The timeout is kept as text and never parsed here, so its unit and format are up to whatever
     * sets it.
     */
    private String tokentimeout;

    public String getToken() {
        return token;
    }

    public String getTokentimeout() {
        return tokentimeout;
    }

    public String getUid() {
        return uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokentimeout(String tokentimeout) {
        this.tokentimeout = tokentimeout;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LoginResult{");
        sb.append("uid='").append(uid).append('\'');
        sb.append(", token='").append(token).append('\'');
        sb.append(", tokentimeout='").append(tokentimeout).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
