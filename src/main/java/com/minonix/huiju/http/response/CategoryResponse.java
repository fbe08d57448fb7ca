/*
 * Server reply that holds the list of goods categories, and getData returns null until that list
 * is filled.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.GoodsCategory;

import java.util.List;

public class CategoryResponse extends BaseResponse {

    private List<GoodsCategory> data;

    public List<GoodsCategory> getData() {
        return data;
    }
}
