/*
 * One hot search word, read-only.
 */
package com.minonix.huiju.model;

public class HotKeywords {
    private String name;            //热词

    public String getName() {
        return name;
    }
}
