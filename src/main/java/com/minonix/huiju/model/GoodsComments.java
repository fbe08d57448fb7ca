/*
 * Read-only comment on a goods item with its text, author, time and rating. The time is kept as
 * text and is never parsed here.
 */
package com.minonix.huiju.model;

import java.io.Serializable;

public class GoodsComments implements Serializable {
    private String content;         //评论内容
    private String author;          //评论人
    private String time;            //评论时间
    /**
     * The rating is a primitive float, so a missing rating reads as 0.
     */
    private float star;             //评分

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public float getStar() {
        return star;
    }

    public String getTime() {
        return time;
    }
}
