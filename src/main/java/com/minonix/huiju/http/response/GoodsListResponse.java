/*
 * Holds one page of goods and a flag saying whether more pages follow. The constructor creates an
 * empty list, so getData is non-null by default, and more defaults to false.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.Goods;

import java.util.ArrayList;
import java.util.List;

public class GoodsListResponse extends BaseResponse {

    private List<Goods> data;
    //是否有更多product
    private boolean more;

    public GoodsListResponse() {
        data = new ArrayList<Goods>();
    }

    public List<Goods> getData() {
        return data;
    }

    public boolean isMore() {
        return more;
    }

    public void setData(List<Goods> data) {
        this.data = data;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
