/*
 * Holds a list of HotKeywords that the constructor creates empty, so callers can iterate it
 * without a null check unless setData passes null.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.HotKeywords;

import java.util.ArrayList;
import java.util.List;

public class HotKeywordsResponse extends BaseResponse {

    private List<HotKeywords> data;

    public HotKeywordsResponse() {
        data = new ArrayList<HotKeywords>();
    }

    public List<HotKeywords> getData() {
        return data;
    }

    public void setData(List<HotKeywords> data) {
        this.data = data;
    }
}
