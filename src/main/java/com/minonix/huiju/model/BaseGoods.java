/*
 * Base record for sellable items, extending BaseData with a name, an icon reference, price text
 * and two image lists; Goods and ServiceGoods build on it. Getters return the stored list objects
 * themselves, so changes made through them alter this item.
 */
package com.minonix.huiju.model;

import java.util.ArrayList;
import java.util.List;

public class BaseGoods extends BaseData {
    private String iconUrl;                                      //商品图标url
    private String name;                                         //商品名
    /**
     * Price stays text; no numeric parsing or rounding happens here.
     */
    private String price;                                        //商品价格
    /**
     * Both lists start empty, so their getters return non-null until a setter stores null.
     */
    private List<String> imgList = new ArrayList<String>();      //商品详情中的图片
    private List<String> goodsDescImgList = new ArrayList<>();//描述图片列表
    public List<String> getGoodsDescImgList() {
        return goodsDescImgList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }


    public void setGoodsDescImgList(List<String> goodsDescImgList) {
        this.goodsDescImgList = goodsDescImgList;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // goodsDescImgList is not printed.
        final StringBuilder sb = new StringBuilder("BaseGoods{");
        sb.append("iconUrl='").append(iconUrl).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", price='").append(price).append('\'');
        sb.append(", imgList=").append(imgList);
        sb.append('}');
        return sb.toString();
    }
}
