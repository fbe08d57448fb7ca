/*
 * Holds the same comment page, count and star total as CommentsListResponse, but has no more flag
 * and does not extend BaseResponse, so it carries no error number or message.
 */
package com.minonix.huiju.http.response;

import com.minonix.huiju.model.GoodsComments;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表的实体类
 */
public class CommentsResponse{

    //本页评论条数
    private int count;

    /**
     * Starts as an empty list rather than null.
     */
    private List<GoodsComments> data = new ArrayList<GoodsComments>();

    private float totalStar;


    public int getCount() {
        return count;
    }

    public List<GoodsComments> getData() {
        return data;
    }

    public float getTotalStar() {
        return totalStar;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<GoodsComments> data) {
        this.data = data;
    }

    public void setTotalStar(float totalStar) {
        this.totalStar = totalStar;
    }
}
