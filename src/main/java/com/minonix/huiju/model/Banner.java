package com.minonix.huiju.model;

/**
 * Banner entry made of an image and a link. Only imageUrl has a setter, and a new Banner has both
 * fields null.
 */
public class Banner {
    private String imageUrl;        //图片url
    private String url;             //点击打开的链接

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
