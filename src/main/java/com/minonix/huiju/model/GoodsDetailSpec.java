/*
 * One read-only specification line of a goods detail, made of a name, a value and a description,
 * with no setters.
 */
package com.minonix.huiju.model;

import java.io.Serializable;

public class GoodsDetailSpec implements Serializable {
    private String name;            //规格名
    private String value;           //规格值
    private String desc;            //规格说明

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
