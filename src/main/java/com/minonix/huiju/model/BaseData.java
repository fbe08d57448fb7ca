/*
 * Base for models that share a boxed id, which subclasses can set but outside callers can only
 * read.
 */
package com.minonix.huiju.model;

import java.io.Serializable;

public class BaseData implements Serializable {
    protected Integer id;

    public Integer getId() {
        return id;
    }
}
