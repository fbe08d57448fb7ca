/*
 * Holds one page of goods comments with its count, an overall star value and a flag telling
 * whether more pages follow.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.GoodsComments;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表
 */
public class CommentsListResponse extends BaseResponse {

    //本页评论条数
    private int count;

    /**
     * Starts as an empty list rather than null; setData can replace it.
     */
    private List<GoodsComments> data = new ArrayList<GoodsComments>();

    private float totalStar;

    /**
     * False by default, so a page counts as the last one unless the flag is set.
     */
    private boolean more;

    public int getCount() {
        return count;
    }

    public List<GoodsComments> getData() {
        return data;
    }

    public float getTotalStar() {
        return totalStar;
    }

    public boolean isMore() {
        return more;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<GoodsComments> data) {
        this.data = data;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setTotalStar(float totalStar) {
        this.totalStar = totalStar;
    }
}
