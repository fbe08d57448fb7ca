/*
 * Serializable holder for a user's name and head image reference, set and read through accessors;
 * toString prints both in quotes and shows null for an unset one.
 */
package com.minonix.huiju.model;

import java.io.Serializable;

public class AccountUser implements Serializable {
    private String name;
    private String headimg;

    public String getHeadimg() {
        return headimg;
    }

    public String getName() {
        return name;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AccountUser{");
        sb.append("name='").append(name).append('\'');
        sb.append(", headimg='").append(headimg).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
