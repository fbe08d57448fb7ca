/*
 * Fills the goods detail screen from the first item of a goods list response. The item supplies
 * the header data and the description images for the adapter, and is stored as activity.goods,
 * which add to cart needs. Any error shows the error view.
 */
package com.minonix.huiju.activity.main;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.GoodsListResponse;
import com.minonix.huiju.model.Goods;

class GoodsDetailLoadCallback extends ResponseHandler<GoodsListResponse> {
    final GoodsDetailActivity activity;

    GoodsDetailLoadCallback(GoodsDetailActivity activity, Class claxx) {
        super(claxx);
        this.activity = activity;
    }

    @Override public void onSuccess(GoodsListResponse obj) {
        // A null or empty list leaves the screen unchanged, without calling showContent.
        if (obj.getData() != null && obj.getData().size() > 0) {
            Goods goods = obj.getData().get(0);
            activity.headerView.loadData(goods);
            activity.adapter.setItems(goods.getGoodsDescImgList());
            activity.goods = goods;
            activity.showContent();
        }
    }

    @Override public void onError(BaseResponse error) {
        activity.showError();
    }
}
