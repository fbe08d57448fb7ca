/*
 * Serializable holder of four string values (code, id, newcode and validtm), set and read only
 * through accessors, with no validation or conversion between them.
 */
package com.minonix.huiju.model;

import java.io.Serializable;

public class AuthcodesData implements Serializable {
    private String code;
    private String id;
    private String newcode;
    /**
     * validtm is kept as raw text. Nothing here parses it into a time, so callers must interpret
     * its format themselves.
     */
    private String validtm;


    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getNewcode() {
        return newcode;
    }

    public String getValidtm() {
        return validtm;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewcode(String newcode) {
        this.newcode = newcode;
    }

    public void setValidtm(String validtm) {
        this.validtm = validtm;
    }
}
