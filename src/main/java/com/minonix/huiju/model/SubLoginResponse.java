/*
 * Groups a LoginResult and an AccountUser in public fields with no accessors; toString nests each
 * object's own output.
 */
package com.minonix.huiju.model;

public class SubLoginResponse {
    public LoginResult login_result;
    public AccountUser user;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SubLoginResponse{");
        sb.append("login_result=").append(login_result);
        sb.append(", user=").append(user);
        sb.append('}');
        return sb.toString();
    }
}
