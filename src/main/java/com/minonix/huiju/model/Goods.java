/*
 * Full product record that extends BaseGoods with quantity, detail attributes, a specification
 * map, comment statistics and the comment list itself. The string constants give fixed codes for
 * weighing, packing, payment methods, free delivery and returns; being Strings, they must be
 * compared with equals. Collections start empty and are replaced wholesale by their setters, while
 * getters return the live objects. Order.finishCommentAll reads isHasComment on each item.
 */
package com.minonix.huiju.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Goods extends BaseGoods {
    /**
     * A fixed version id keeps serialized Goods readable after rebuilds, as long as field changes
     * stay compatible.
     */
    private static final long serialVersionUID = 5234024788855351353L;
    public static final String CODE_WEIGHT = "1001";              //称重
    public static final String CODE_PACKAGE = "1002";             //打包
    public static final String CODE_PAYMENT_HDFK = "2001";        //货到付款
    public static final String CODE_PAYMENT_ZXZF = "2002";        //在线支付
    public static final String CODE_FREE_SHIPPING = "2004";       //免配送
    public static final String CODE_BACK = "2005";                //退换货

    /**
     * Keyed by string. Since a HashMap keeps one value per key, putting a duplicate key replaces
     * the earlier spec.
     */
    private Map<String, GoodsDetailSpec> goodsSpecMap = new HashMap<String, GoodsDetailSpec>();         //规格Map

    private int amount;                                        // 商品数量
    private List<String> goodsDescList = new ArrayList<String>();      //商品详情的描述
    private String goodsDetailBrand;                           //商品详情中的品牌
    private String goodsDetailCategory;                        // 商品详情中的类别
    private String goodsDetailOrigin;                          //商品详情中的原产地
    /**
     * count and totalStar are set independently. Nothing here recomputes the average from
     * comments, so they can disagree with the comments list.
     */
    private int count;                                         //评论的个数
    private float totalStar;                              //平均评论分数
    private String promotionPrice;                          //商品活动的价格
    /**
     * Boolean, so null means unknown; Order.finishCommentAll treats null the same as false.
     */
    private Boolean hasComment;                             // 商品是否被评论
    private List<GoodsComments> comments = new ArrayList<GoodsComments>();               //商品的评论列表

    public int getAmount() {
        return amount;
    }

    public List<GoodsComments> getComments() {
        return comments;
    }

    public int getCount() {
        return count;
    }

    public List<String> getGoodsDescList() {
        return goodsDescList;
    }

    public String getGoodsDetailBrand() {
        return goodsDetailBrand;
    }

    public String getGoodsDetailCategory() {
        return goodsDetailCategory;
    }

    public String getGoodsDetailOrigin() {
        return goodsDetailOrigin;
    }

    public Map<String, GoodsDetailSpec> getGoodsSpecMap() {
        return goodsSpecMap;
    }


    public String getPromotionPrice() {
        return promotionPrice;
    }

    public float getTotalStar() {
        return totalStar;
    }

    /**
     * Returns the wrapper as-is, so callers that negate it must check for null first, as
     * finishCommentAll does.
     */
    public Boolean isHasComment() {
        return hasComment;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setComments(List<GoodsComments> comments) {
        this.comments = comments;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodsDescList(List<String> goodsDescList) {
        this.goodsDescList = goodsDescList;
    }

    public void setGoodsDetailBrand(String goodsDetailBrand) {
        this.goodsDetailBrand = goodsDetailBrand;
    }

    public void setGoodsDetailCategory(String goodsDetailCategory) {
        this.goodsDetailCategory = goodsDetailCategory;
    }

    public void setGoodsDetailOrigin(String goodsDetailOrigin) {
        this.goodsDetailOrigin = goodsDetailOrigin;
    }

    public void setGoodsSpecMap(Map<java.lang.String, GoodsDetailSpec> goodsSpecMap) {
        this.goodsSpecMap = goodsSpecMap;
    }

    public void setHasComment(Boolean hasComment) {
        this.hasComment = hasComment;
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public void setTotalStar(float totalStar) {
        this.totalStar = totalStar;
    }


}
