/*
 * Read-only category record of id, name and icon url, with no setters, so its values come from
 * whatever fills the reply.
 */
package com.minonix.huiju.model;

public class GoodsCategory {
    private Integer id;             //分类id
    private String name;            //分类名
    private String url;             //分类图标url

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
