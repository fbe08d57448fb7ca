/*
 * Receives the hot keyword response and passes a successful one to the activity to fill its
 * keyword views. onError does nothing, so the keyword views keep whatever they last showed.
 */
package com.minonix.huiju.activity.main;

import com.minonix.common.http.ResponseHandler;
import com.minonix.huiju.http.response.BaseResponse;
import com.minonix.huiju.http.response.HotKeywordsResponse;

class HotKeywordsCallback extends ResponseHandler<HotKeywordsResponse> {

    final SearchGoodsActivity activity;

    HotKeywordsCallback(SearchGoodsActivity activity, Class mClass) {
        super(mClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(HotKeywordsResponse response) {
        activity.showHotKeywords(response);
    }

    @Override
    public void onError(BaseResponse response) {}
}
